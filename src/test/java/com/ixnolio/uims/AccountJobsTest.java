/*
 * Drives the account flows end to end under Robolectric against the portal server held by the base
 * class. Activities are built directly, and the drawer is tapped through its RecyclerView. Results
 * are checked in four places: the app's session, the token key of the default preferences, the
 * drawer titles, and the Student and Topic tables. Asynchronous effects are awaited with waitFor,
 * while effects expected during a tap are asserted right after it.
 */
package com.ixnolio.uims;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolio.uims.activities.LoginActivity;
import com.ixnolio.uims.activities.MainActivity;
import com.ixnolio.uims.adapter.MenuListAdapter;
import com.ixnolio.uims.fragment.NewsFragment;
import com.ixnolio.uims.model.MenuItem;
import com.ixnolio.uims.model.Student;
import com.ixnolio.uims.model.Topic;
import com.ixnolio.uims.response.LoginResponse;
import com.ixnolio.uims.utils.Utils;
import com.ixnolio.uims.widgets.EditText;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** Log in, the session at launch, log out, push token and topics, forced update. */
public class AccountJobsTest extends AppTestBase {

    @Test
    public void launchWithSessionRefreshesProfileAndTopics() throws Exception {
        // A topic that is not one of the student's groups is saved before launch. The final check
        // can then prove that launch replaces the topic table rather than adding to it, because
        // the set must equal the five group guids exactly.
        LoginResponse r = signIn("S1002", "pass1002");
        new Topic("stale-topic").save();
        MainActivity main = startMain();
        assertEquals("S1002", mainViewModel(main).getStudent().getStudentCode());
        assertTrue(titles(main).contains(main.getString(R.string.menuItem_Logout)));
        waitFor("the student's topics", () -> topics().equals(groups(r.getStudent())));
    }

    @Test
    public void launchWithEndedSessionLogsOut() throws Exception {
        LoginResponse r = signIn("S1001", "pass1001");
        // Ending the session at the portal before launch leaves a stored token the portal no
        // longer accepts. The test expects launch to notice this and log out on its own.
        service().logout(r.getToken(), r.getStudent().getGuid()).execute();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the logout", () -> app().getSession() == null);
        assertFalse(prefs().contains("token"));
        assertTrue(titles(main).contains(main.getString(R.string.menuItem_Login)));
        assertNull(mainViewModel(main).getStudent());
    }

    @Test
    public void loginFromDrawer() {
        MainActivity main = startMain();
        // Menu id -3 is the entry that shows Login when signed out and Logout when signed in;
        // logoutFromDrawer taps the same id.
        tap(main, -3);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        EditText user = login.findViewById(R.id.username), pass = login.findViewById(R.id.password);
        // The first two clicks, with both fields empty and then with no password, must show no
        // toast. The shownToastCount of 1 below counts only the wrong-password message.
        login.findViewById(R.id.loginButton).performClick();
        user.setText("S1001");
        login.findViewById(R.id.loginButton).performClick();
        pass.setText("wrong");
        login.findViewById(R.id.loginButton).performClick();
        waitFor("the invalid-login message", () -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.loginInvalid), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(login.isFinishing());

        pass.setText("pass1001");
        login.findViewById(R.id.loginButton).performClick();
        waitFor("the login", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNotNull(app().getSession());
        assertTrue(prefs().contains("token"));
        // The two activities are built separately, so the login result is handed to main by hand,
        // as the framework would on return.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        waitFor("the profile", () -> mainViewModel(main).getStudent() != null);
        assertTrue(titles(main).contains(main.getString(R.string.menuItem_Logout)));
        Student saved = SQLite.select().from(Student.class).querySingle();
        assertEquals("S1001", saved.getStudentCode());
        waitFor("the topics", () -> topics().equals(groups(saved)));
    }

    @Test
    public void logoutFromDrawer() throws Exception {
        LoginResponse r = signIn("S1001", "pass1001");
        r.getStudent().save();
        MainActivity main = startMain();
        // Five topics, one per group guid, must be present before logging out, or the empty-topics
        // check at the end would pass trivially.
        waitFor("the topics", () -> topics().size() == 5);
        tap(main, -3);
        // Session, preference, drawer and fragment are checked at once with no wait, so they must
        // change during the tap itself. The portal logout and the cache wipe are awaited below.
        assertNull(app().getSession());
        assertFalse(prefs().contains("token"));
        assertTrue(titles(main).contains(main.getString(R.string.menuItem_Login)));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof NewsFragment);
        waitFor("the portal session to end", () -> !server.hasSession(r.getToken()));
        waitFor("the cache wipe", () -> SQLite.select().from(Student.class).queryList().isEmpty());
        assertTrue(topics().isEmpty());
    }

    @Test
    public void pushTokenReachesPortal() throws Exception {
        LoginResponse r = signIn("S1001", "pass1001");
        MainActivity main = startMain();
        String device = Utils.getDeviceId(main);
        // The test checks only that the token arrives at the portal, keyed by student guid and
        // device id. The observer does nothing with the returned value.
        mainViewModel(main).sendToken(device, "fcm-token-1").observe(main, x -> {});
        waitFor("the token at the portal", () -> "fcm-token-1".equals(server.fcmToken(r.getStudent().getGuid().toString(), device)));
    }

    @Test
    public void oldVersionShowsUpdateDialog() throws Exception {
        signIn("S1001", "pass1001");
        // A second PortalServer on the same data file, differing only in its last argument, takes
        // the app's requests here. The finally block stops it and points uims.server back at the
        // shared server so later tests reach it.
        PortalServer strict = new PortalServer(0, System.getProperty("portal.data", "stubs/portal-data.json"), 48);
        System.setProperty("uims.server", strict.baseUrl());
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNotNull(dialog.findViewById(R.id.update));
            dialog.findViewById(R.id.close).performClick();
            assertFalse(dialog.isShowing());
            // Closing the update dialog ends the activity but keeps the session, so the user stays
            // signed in.
            assertTrue(main.isFinishing());
            assertNotNull(app().getSession());
        } finally {
            strict.stop();
            System.setProperty("uims.server", server.baseUrl());
        }
    }

    private static UIMSApp app() { return (UIMSApp) RuntimeEnvironment.getApplication(); }

    private static SharedPreferences prefs() { return PreferenceManager.getDefaultSharedPreferences(app()); }

    private static Set<String> topics() {
        return SQLite.select().from(Topic.class).queryList().stream().map(Topic::getTopic).collect(Collectors.toSet());
    }

    private static Set<String> groups(Student s) {
        // Guids are lowercased to match the topic strings, which are compared exactly. Because the
        // result is a set, two equal guids would give fewer than five entries.
        return Stream.of(s.getSectionGuid(), s.getCollegeGuid(), s.getDepartmentGuid(), s.getStageGuid(), s.getUniversityGuid())
                .map(g -> g.toString().toLowerCase()).collect(Collectors.toSet());
    }

    private static RecyclerView drawer(MainActivity main) {
        // The drawer's second child holds the menu list, so this lookup depends on the drawer
        // layout's child order.
        return ((DrawerLayout) main.findViewById(R.id.drawerLayout)).getChildAt(1).findViewById(R.id.list);
    }

    private static List<String> titles(MainActivity main) {
        return ((MenuListAdapter) drawer(main).getAdapter()).getAllData().stream().map(MenuItem::getTitle).collect(Collectors.toList());
    }

    /** Taps the drawer entry with the menu id, as a user does. */
    private static void tap(MainActivity main, int id) {
        RecyclerView list = drawer(main);
        List<MenuItem> items = ((MenuListAdapter) list.getAdapter()).getAllData();
        // Searches linearly for the id. If no entry has it, items.get throws
        // IndexOutOfBoundsException.
        int pos = 0;
        while (items.get(pos).getId() != id) pos++;
        list.scrollToPosition(pos);
        // Idling after the scroll lets the RecyclerView bind a holder at pos; without it,
        // findViewHolderForAdapterPosition returns null. The idle after the click runs the work
        // the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
