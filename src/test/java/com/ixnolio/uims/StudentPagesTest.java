/*
 * Signs a student in, opens MainActivity and walks the drawer to each page, comparing the texts
 * shown with the server's seeded data. open finds a drawer entry by its menu id, scrolls to it and
 * taps it like a user. texts flattens the visible TextViews under a view after idling the looper,
 * so each assertion compares an ordered list of strings. The offline, empty and ended-session
 * cases check toasts and the stopped refresh spinner alongside the empty list.
 */
package com.ixnolio.uims;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixnolio.uims.activities.AboutActivity;
import com.ixnolio.uims.activities.MainActivity;
import com.ixnolio.uims.adapter.MenuListAdapter;
import com.ixnolio.uims.fragment.AboutUniversityFragment;
import com.ixnolio.uims.fragment.AlertDetailsFragment;
import com.ixnolio.uims.fragment.AlertsListFragment;
import com.ixnolio.uims.fragment.InfoFragemnt;
import com.ixnolio.uims.fragment.MarksFragment;
import com.ixnolio.uims.fragment.TimeTableFragment;
import com.ixnolio.uims.model.Alert;
import com.ixnolio.uims.response.LoginResponse;
import com.google.android.material.tabs.TabLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StudentPagesTest extends AppTestBase {

    @Test
    public void infoShowsProfileAndVouchers() throws Exception {
        signIn("S1001", "pass1001");
        // The wait ends once a voucher line shows; the full list is compared only after that.
        Fragment f = open(startMain(), 1);
        assertTrue(f instanceof InfoFragemnt);
        waitFor("the vouchers", () -> texts(f.getView()).contains("تم الدفع:  دينار"));
        // Five profile texts, then three totals, then one label, amount and date for each voucher,
        // in layout order.
        assertEquals(List.of("علي حسن كاظم", "S1001", "علوم الحاسوب", "الشعبة: شعبة أ", "المرحلة: المرحلة الثانية",
                "750000 دينار", "500000 دينار", "250000 دينار", "تم الاستلام:  دينار", "750000", "2024/09/22",
                "تم الدفع:  دينار", "250000", "2024/10/04", "تم الدفع:  دينار", "250000", "2024/11/30"), texts(f.getView()));
    }

    @Test
    public void timetableShowsTheDayOnceSavedAndExpandsRows() throws Exception {
        signIn("S1001", "pass1001");
        MainActivity main = startMain();
        Fragment f;
        // the stand-in answers only after the Sunday tab is shown, so the rows must come with the reply
        synchronized (server) {
            f = open(main, 2);
            assertTrue(f instanceof TimeTableFragment);
            sunday(f);
            // Still empty while the lock is held: nothing is drawn before the reply arrives.
            assertEquals(List.of(), texts(f.getView().findViewById(R.id.list)));
        }
        RecyclerView list = f.getView().findViewById(R.id.list);
        // Six texts are two lectures of three each: subject, start and end.
        waitFor("Sunday's lectures", () -> texts(list).size() == 6);
        assertEquals(List.of("هياكل البيانات", "08:30 AM", "10:00 AM", "قواعد البيانات", "10:30 AM", "12:00 PM"), texts(list));
        // Tapping position 1 expands the second lecture in place, appending its four detail texts
        // after its row.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(List.of("هياكل البيانات", "08:30 AM", "10:00 AM", "قواعد البيانات", "10:30 AM", "12:00 PM",
                "م. زينب عباس", "مختبر 2", "الطابق الثاني", "عملي"), texts(list));
    }

    @Test
    public void marksListEachSubjectsMarksUnderIt() throws Exception {
        signIn("S1001", "pass1001");
        Fragment f = open(startMain(), 3);
        assertTrue(f instanceof MarksFragment);
        RecyclerView list = ((EasyRecyclerView) f.getView().findViewById(R.id.list)).getRecyclerView();
        // Two texts are the two collapsed subject headers.
        waitFor("the subjects", () -> texts(list).size() == 2);
        assertEquals(List.of("هياكل البيانات", "قواعد البيانات"), texts(list));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Expanding the first subject puts its two marks, each name, value and date, between the
        // two headers.
        assertEquals(List.of("هياكل البيانات", "شهري-10", "87.5", "2024/10/04", "شهري-11", "92.0", "2024/11/04", "قواعد البيانات"), texts(list));
    }

    @Test
    public void alertsListThenTapShowsTheAlert() throws Exception {
        signIn("S1001", "pass1001");
        MainActivity main = startMain();
        // Drawer id 10 opens the alerts list; four texts are two alerts of title and date, the
        // later date first.
        Fragment f = open(main, 10);
        assertTrue(f instanceof AlertsListFragment);
        RecyclerView list = ((EasyRecyclerView) f.getView().findViewById(R.id.list)).getRecyclerView();
        waitFor("the alerts", () -> texts(list).size() == 4);
        assertEquals(List.of("عطلة رسمية", "2024/12/27", "بدء الامتحانات الشهرية", "2024/12/24"), texts(list));
        assertEquals(List.of("بدء الامتحانات الشهرية", "تبدأ الامتحانات الشهرية يوم الأحد القادم."), tap(main, list, 1));
        // an alert not saved yet comes from GetAlertByGuid, and the shared view model shows it, not the last one
        main.onBackPressed();
        // With the Alert table emptied, row 0 cannot be read locally, so its text can only come
        // from the server reply.
        SQLite.delete().from(Alert.class).execute();
        assertEquals(List.of("عطلة رسمية", "يعطل الدوام يوم الخميس."), tap(main, list, 0));
    }

    @Test
    public void offlineTimetableShowsTheSavedDay() throws Exception {
        signIn("S1001", "pass1001");
        MainActivity main = startMain();
        Fragment first = open(main, 2);
        sunday(first);
        waitFor("Sunday's lectures", () -> texts(first.getView().findViewById(R.id.list)).size() == 6);
        // A null active network makes every later connectivity check see no connection.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Leaving the timetable first makes the next open build a new timetable screen, which runs
        // its connectivity check.
        open(main, -1);
        Fragment f = open(main, 2);
        // The new timetable warns with a toast but still fills Sunday from what the first visit
        // saved.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        sunday(f);
        waitFor("the saved lectures", () -> texts(f.getView().findViewById(R.id.list)).size() == 6);
    }

    @Test
    public void marksWithNoneShowAnEmptyListNotAnError() throws Exception {
        // S1003 has no marks in the seeded data, so the list must end empty with refreshing
        // stopped, not show an error.
        signIn("S1003", "pass1003");
        Fragment f = open(startMain(), 3);
        EasyRecyclerView list = f.getView().findViewById(R.id.list);
        // The first child of EasyRecyclerView is read as its SwipeRefreshLayout; refreshing off
        // means the reply was handled.
        waitFor("the reply", () -> !((SwipeRefreshLayout) list.getChildAt(0)).isRefreshing());
        assertEquals(List.of(), texts(list));
    }

    @Test
    public void alertsAfterTheSessionEndedTellTheUser() throws Exception {
        LoginResponse r = signIn("S1001", "pass1001");
        MainActivity main = startMain();
        // Logging out with the saved token and student guid ends the session on the server while
        // the app still holds it, so the next portal call fails.
        service().logout(r.getToken(), r.getStudent().getGuid()).execute();
        Fragment f = open(main, 10);
        EasyRecyclerView list = f.getView().findViewById(R.id.list);
        // The failure must surface as the generic error toast, with the spinner stopped and no
        // rows.
        waitFor("the reply", () -> "Something went wrong, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((SwipeRefreshLayout) list.getChildAt(0)).isRefreshing());
        assertEquals(List.of(), texts(list));
    }

    @Test
    public void aboutPagesOpenFromTheDrawer() {
        MainActivity main = startMain();
        // No one signs in here: id -2 swaps in the about-university page, while id -5 starts
        // AboutActivity instead of a fragment.
        Fragment f = open(main, -2);
        assertTrue(f instanceof AboutUniversityFragment);
        assertEquals(List.of("The university portal: news, timetable, marks, exams, mails and lecture files for its students."), texts(f.getView()));
        open(main, -5);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        // contains rather than equals, because the about screen shows other texts around the
        // version line.
        assertTrue(texts(about.getWindow().getDecorView()).contains("Version 1.4.7"));
    }

    /** Taps a row of the alerts list and returns the texts of the alert it opens. */
    private static List<String> tap(MainActivity main, RecyclerView list, int row) {
        // The click commits a fragment transaction; idling runs it so that main_frame holds the
        // details fragment.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment d = main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
        assertTrue(d instanceof AlertDetailsFragment);
        // The expected title is read back from the tapped row, so a details page still showing an
        // earlier alert fails the wait.
        String title = ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.title)).getText().toString();
        // Waiting also for the hidden progress bar makes the returned texts the final ones, not a
        // loading state.
        waitFor("the alert", () -> texts(d.getView()).contains(title) && d.getView().findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return texts(d.getView());
    }

    /** Shows the Sunday tab of the timetable. */
    private static void sunday(Fragment f) {
        TabLayout tabs = f.getView().findViewById(R.id.tabLayout);
        // Each tab carries an Integer day tag and 0 marks Sunday; a tab without a tag would throw
        // NullPointerException when unboxed.
        for (int i = 0; i < tabs.getTabCount(); i++) if ((Integer) tabs.getTabAt(i).getTag() == 0) tabs.getTabAt(i).select();
    }

    /** Taps the drawer entry with this id as a user does and returns the screen it opens. */
    private static Fragment open(MainActivity main, int id) {
        // The drawer's second child holds the menu list.
        RecyclerView list = ((DrawerLayout) main.findViewById(R.id.drawerLayout)).getChildAt(1).findViewById(R.id.list);
        MenuListAdapter a = (MenuListAdapter) list.getAdapter();
        // A linear search of the menu adapter for the entry with this id.
        int pos = 0;
        while (a.getItem(pos).getId() != id) pos++;
        // Scrolling and idling lay the row out; findViewHolderForAdapterPosition returns null for
        // a row that is not laid out.
        list.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        // A second idle lets the fragment transaction from the click run before main_frame is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    /** The texts of the shown views under v, after a layout pass. */
    private static List<String> texts(View v) {
        // Idling first lets pending layout and posted updates land before reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<String> l = new ArrayList<>();
        collect(v, l);
        return l;
    }

    private static void collect(View v, List<String> l) {
        // Invisible or gone subtrees add nothing, and the depth-first walk keeps the children's
        // order.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) l.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), l);
    }
}
