/*
 * Supplies the menu entries as a fresh list on each call, reading every title from the context's
 * string resources, so a changed locale shows on the next call. One flag sets the last argument of
 * the numbered entries and also picks whether a login or a logout entry is added.
 */
package com.ixnolio.uims.source;

import android.content.Context;
import android.content.res.Resources;

import com.ixnolio.uims.R;
import com.ixnolio.uims.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuItemsSource {


    /**
     * Builds the menu list in display order. The last argument is true for the negative ids and
     * follows loggedIn for ids 1 to 11.
     */
    public static List<MenuItem> getMenuItems(Context context, boolean loggedIn) {
        Resources resources = context.getResources();

        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(-1, resources.getString(R.string.menuItem_News), 1, true));
        items.add(new MenuItem(-2, resources.getString(R.string.menuItem_AboutUniversity), 1, true));
        items.add(new MenuItem(1, resources.getString(R.string.menuItem_Info), 2, loggedIn));
        items.add(new MenuItem(2, resources.getString(R.string.menuItem_TimeTable), 2, loggedIn));
        items.add(new MenuItem(3, resources.getString(R.string.menuItem_Marks), 2, loggedIn));
        items.add(new MenuItem(4, resources.getString(R.string.menuItem_Exams), 2, loggedIn));
        items.add(new MenuItem(5, resources.getString(R.string.menuItem_ExamsResult), 2, loggedIn));
        items.add(new MenuItem(6, resources.getString(R.string.menuItem_EmailsIncome), 2, loggedIn));
        items.add(new MenuItem(7, resources.getString(R.string.menuItem_EmailsOutgo), 2, loggedIn));
        items.add(new MenuItem(8, resources.getString(R.string.menuItem_SendMail), 2, loggedIn));
        items.add(new MenuItem(9, resources.getString(R.string.menuItem_Courses), 2, loggedIn));
        // Downloaded, id 11, is added before Alerts, id 10, because display order is the order of
        // the add calls, not id order.
        items.add(new MenuItem(11, resources.getString(R.string.menuItem_Downloaded), 2, loggedIn));
        items.add(new MenuItem(10, resources.getString(R.string.menuItem_Alerts), 2, loggedIn));
        items.add(new MenuItem(-5, resources.getString(R.string.menuItem_AboutApp), 1, true));
        // Logged in: logout goes last; otherwise login is placed right after the public items
        if (loggedIn) {
            // Login and logout share id -3, so code keyed on the id alone cannot tell them apart.
            items.add(new MenuItem(-3, resources.getString(R.string.menuItem_Logout), 1, true));
        } else {
            // Inserting at index 2 shifts Info and everything after it down one place. A
            // logged-out list therefore has 15 entries: News, About University, Login, and then
            // the rest.
            items.add(2, new MenuItem(-3, resources.getString(R.string.menuItem_Login), 1, true));
        }

        return items;
    }
}
