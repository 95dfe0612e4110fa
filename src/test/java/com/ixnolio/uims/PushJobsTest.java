/*
 * Feeds hand-built messages to the app's FCM service and follows each posted notification to the
 * screen its tap opens. push builds the RemoteMessage bundle, clears earlier notifications and
 * returns the first one posted. target reads back the intent saved in that notification's
 * PendingIntent, and each test builds the activity it names with that intent. The tests then poll
 * with waitFor for the fragment or text they expect. Portal messages are sent after signIn, and
 * the news message is sent without it.
 */
package com.ixnolio.uims;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixnolio.uims.activities.MainActivity;
import com.ixnolio.uims.activities.NewsNotificationsActivity;
import com.ixnolio.uims.activities.NotificationsActivity;
import com.ixnolio.uims.activities.SplashActivity;
import com.ixnolio.uims.fragment.AlertDetailsFragment;
import com.ixnolio.uims.fragment.ExamDetailsFragment;
import com.ixnolio.uims.fragment.LectureFilesFragment;
import com.ixnolio.uims.fragment.MailReadFragment;
import com.ixnolio.uims.fragment.MarksFragment;
import com.ixnolio.uims.fragment.TimeTableFragment;
import com.ixnolio.uims.utils.FirebaseInstanceIdService;
import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class PushJobsTest extends AppTestBase {
    /**
     * The from value of every portal message here; only the news test uses another topic.
     */
    private static final String SECTION = "/topics/50000000-0000-0000-0000-000000000001";

    @Test
    public void newsTopicMessageOpensTheArticle() {
        // The news message carries id, LangId and title as data plus a notification title, and the
        // posted notification keeps that title.
        Notification n = push("/topics/ixnolio.news", null, "id", "2", "LangId", "1", "title", "مؤتمر علوم الحاسوب");
        assertEquals("مؤتمر علوم الحاسوب", n.extras.getString(Notification.EXTRA_TITLE));
        // The article loads after the activity starts, so the body text is polled rather than
        // checked at once.
        FragmentActivity news = Robolectric.buildActivity(NewsNotificationsActivity.class, target(n)).setup().get();
        waitFor("the article", () -> text(news, R.id.body).contains("يعقد المؤتمر العلمي"));
    }

    @Test
    public void portalMessagesOpenMainOnTheirScreen() throws Exception {
        signIn("S1001", "pass1001");
        // Each row holds a notificationType, its data JSON (empty where the type needs none) and
        // the fragment class MainActivity must show in main_frame.
        Object[][] cases = {
                {"exam", "{\"Guid\":\"f0000000-0000-0000-0000-000000000001\"}", ExamDetailsFragment.class},
                {"schedule", "", TimeTableFragment.class},
                {"lecture", "{\"SubjectGuid\":\"c0000000-0000-0000-0000-000000000001\"}", LectureFilesFragment.class},
                {"alert", "{\"Guid\":\"aa000000-0000-0000-0000-000000000001\"}", AlertDetailsFragment.class},
                {"degree", "", MarksFragment.class},
                {"mail", "{\"CollectionGuid\":\"d0000000-0000-0000-0000-000000000001\"}", MailReadFragment.class}};
        ActivityController<MainActivity> main = null;
        for (Object[] c : cases) {
            // Every portal type, whatever its screen, must be routed through MainActivity.
            Intent open = target(push(SECTION, "إشعار", "notificationType", (String) c[0], "data", (String) c[1]));
            assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
            // The first opens the app; the rest reach the open (singleTop) MainActivity.
            if (main == null) main = Robolectric.buildActivity(MainActivity.class, open).setup();
            else main.newIntent(open);
            MainActivity m = main.get();
            // The lambda captures the row c and casts its third cell back to the expected fragment
            // class.
            waitFor(c[0] + " screen", () -> ((Class<?>) c[2]).isInstance(m.getSupportFragmentManager().findFragmentById(R.id.main_frame)));
            // The exam was never listed before, so its details come from the portal alone.
            if (c[0].equals("exam")) {
                // The view is taken once; the wait then polls its scrollView and title until the
                // exam title from the portal appears.
                View exam = m.getSupportFragmentManager().findFragmentById(R.id.main_frame).requireView();
                waitFor("the exam shown", () -> exam.findViewById(R.id.scrollView).isShown()
                        && ((TextView) exam.findViewById(R.id.title)).getText().toString().equals("الامتحان الشهري الثاني"));
            }
        }
        // A data-only message that is not news shows nothing.
        assertNull(push(SECTION, null, "notificationType", "degree"));
    }

    @Test
    public void launcherOpenedByANotificationKeepsItsTarget() throws Exception {
        signIn("S1001", "pass1001");
        Context app = RuntimeEnvironment.getApplication();
        // The notificationType extra rides on the launcher intent itself, so SplashActivity must
        // pass it on for the marks screen to appear.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("notificationType", "degree");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Three seconds of virtual looper time let the splash run its delayed start of
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // MainActivity is built from the exact intent the splash started, so the extra it
        // forwarded is what gets tested.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        waitFor("the marks screen", () -> main.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof MarksFragment);
    }

    @Test
    public void notificationsActivityShowsTheTypesItHolds() throws Exception {
        signIn("S1001", "pass1001");
        startMain();
        Intent open = target(push(SECTION, "بريد", "notificationType", "mail", "data",
                "{\"CollectionGuid\":\"d0000000-0000-0000-0000-000000000001\"}"));
        // setClass retargets the tap intent at NotificationsActivity and keeps its extras, so that
        // activity must open the mail type too.
        FragmentActivity act = Robolectric.buildActivity(NotificationsActivity.class, open.setClass(RuntimeEnvironment.getApplication(), NotificationsActivity.class)).setup().get();
        waitFor("the mail", () -> act.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof MailReadFragment);
    }

    /** Hands the message to the app's push service as FCM does; returns the notification it posts, or null. */
    private static Notification push(String from, String title, String... data) {
        Bundle b = new Bundle();
        b.putString("from", from);
        if (title != null) {
            // These keys give the RemoteMessage a notification part with this title and body;
            // without them the message carries only data.
            b.putString("gcm.notification.e", "1");
            b.putString("gcm.notification.title", title);
            b.putString("gcm.notification.body", title);
        }
        // data alternates key and value; an odd count throws ArrayIndexOutOfBoundsException on the
        // last key.
        for (int i = 0; i < data.length; i += 2) b.putString(data[i], data[i + 1]);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first leaves only what this message posts, so index 0 below is its
        // notification.
        nm.cancelAll();
        // onMessageReceived is called directly on this thread, so any notification is posted
        // before the lookup below.
        Robolectric.setupService(FirebaseInstanceIdService.class).onMessageReceived(new RemoteMessage(b));
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // null when nothing was posted, which the data-only degree message must produce.
        return all.isEmpty() ? null : all.get(0);
    }

    /** The intent a tap on the notification starts. */
    private static Intent target(Notification n) {
        // Robolectric's shadow reads the intent stored in the PendingIntent without sending it.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private static String text(FragmentActivity a, int id) {
        TextView v = a.findViewById(id);
        // A view not yet in the layout reads as empty text, so waitFor keeps polling instead of
        // throwing.
        return v == null ? "" : v.getText().toString();
    }
}
