/*
 * Checks the drawer menu that MenuItemsSource builds for a signed-out and a signed-in session. The
 * same eleven portal entries appear in both, after a login entry when signed out and before a
 * final logout entry when signed in.
 */
package com.ixnolio.uims;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixnolio.uims.model.MenuItem;
import com.ixnolio.uims.source.MenuItemsSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuItemsSourceTest {

    @Test
    public void menuOrderAndTitlesFollowTheSession() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> uims = Arrays.asList("My info", "Timetable", "Marks", "Exams", "Exam results", "Inbox",
                "Sent mail", "Send mail", "Lecture files", "Downloaded files", "Alerts");

        List<String> out = new ArrayList<>(Arrays.asList("News", "About the university", "Log in"));
        out.addAll(uims);
        out.add("About the app");
        assertEquals(out, titles(MenuItemsSource.getMenuItems(context, false)));
        // Index 3 is My info, right after Log in; signed out, the portal entries are listed but
        // disabled.
        assertEquals(false, MenuItemsSource.getMenuItems(context, false).get(3).isEnabled());

        List<String> in = new ArrayList<>(Arrays.asList("News", "About the university"));
        in.addAll(uims);
        in.addAll(Arrays.asList("About the app", "Log out"));
        List<MenuItem> items = MenuItemsSource.getMenuItems(context, true);
        assertEquals(in, titles(items));
        assertEquals(MenuItem.ITEM_LOGIN_LOGOUT, items.get(items.size() - 1).getId());
        // Signed in, Log in drops out, so My info moves to index 2 and is enabled; the last entry,
        // Log out, carries ITEM_LOGIN_LOGOUT.
        assertEquals(true, items.get(2).isEnabled());
    }

    private static List<String> titles(List<MenuItem> items) {
        List<String> titles = new ArrayList<>();
        for (MenuItem item : items) titles.add(item.getTitle());
        return titles;
    }
}
