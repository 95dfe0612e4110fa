/*
 * Holds one menu entry: an integer id, a display title, a type and an enabled flag, all fixed at
 * construction because there are no setters. Equality and hashing use the id alone.
 */
package com.ixnolio.uims.model;

public class MenuItem {
    /**
     * All ids here, -1 to -5 and 1 to 11, are distinct. equals and hashCode rely on this, because
     * two items with the same id count as equal whatever their titles.
     */
    public static final int ITEM_NEWS = -1;
    public static final int ITEM_ABOUT_UNIVERSITY = -2;
    public static final int ITEM_LOGIN_LOGOUT = -3;
    public static final int ITEM_SETTING = -4;
    public static final int ITEM_ABOUT_APP = -5;
    public static final int ITEM_INFO = 1;
    public static final int ITEM_TIMETABLE = 2;
    public static final int ITEM_MARKS = 3;
    public static final int ITEM_EXAMS = 4;
    public static final int ITEM_EXAMS_RESULTS = 5;
    public static final int ITEM_EMAILS_INCOME = 6;
    public static final int ITEM_EMAILS_OUTGO = 7;
    public static final int ITEM_EMAILS_SEND = 8;
    public static final int ITEM_COURSES = 9;
    public static final int ITEM_ALERTS = 10;
    public static final int ITEM_DOWNLOADED = 11;


    /**
     * Type values are kept apart from the ids, and the constructor does not check that type is one
     * of them.
     */
    public static final int TYPE_FIXED =1;
    public static final int TYPE_UIMS =2;

    private int id;
    private String title;
    private int type;
    private boolean enabled;

    public MenuItem(int id, String title, int type, boolean enabled) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.enabled = enabled;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        // Returning the title lets any code that renders an item through toString show its label.
        return title;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MenuItem && ((MenuItem) obj).id == this.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
