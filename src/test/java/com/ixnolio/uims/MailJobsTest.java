/*
 * Drives the signed-in student's mail screens through the main activity's drawer and checks each
 * action twice: on screen, and in the records that server.mails returns for an owner, a sent flag
 * and an archive flag. Each test opens a screen with open, which taps a drawer entry and returns
 * the fragment in the main frame. Rows are bound on demand by item, located by collection GUID
 * with at, and acted on by act, followed by yes for the confirmation dialog. Asynchronous results
 * are polled with waitFor, while idle advances the main looper. Downloads are finished by hand in
 * download, which writes the file and sends the completion broadcast.
 */
package com.ixnolio.uims;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnolio.uims.activities.MainActivity;
import com.ixnolio.uims.adapter.MailsListAdapter;
import com.ixnolio.uims.adapter.MenuListAdapter;
import com.ixnolio.uims.fragment.MailReadFragment;
import com.ixnolio.uims.fragment.MailsFragment;
import com.ixnolio.uims.fragment.SendMailFragment;
import com.ixnolio.uims.fragment.SentMailsFragment;
import com.ixnolio.uims.model.Mail;
import com.ixnolio.uims.model.SubjectTeacher;
import com.ixnolio.uims.utils.Texts;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

public class MailJobsTest extends AppTestBase {
    /**
     * ME is the owner whose inbox and sent lists are read from server.mails, and T1 is the teacher
     * the send form preselects and whose inbox receives sent mail. D1 is a collection in ME's
     * inbox and D4 one in ME's sent list. Lookups compare these case-insensitively, so their
     * letter case does not matter.
     */
    private static final String ME = "a0000000-0000-0000-0000-000000000001", T1 = "b0000000-0000-0000-0000-000000000001",
            D1 = "d0000000-0000-0000-0000-000000000001", D4 = "d0000000-0000-0000-0000-000000000004";
    /**
     * The rotation test reassigns this field to the activity from its own controller, and again
     * after recreate, so the helpers reach the live instance.
     */
    private MainActivity main;

    @Before
    public void signedIn() throws Exception {
        // Signing in comes before startMain, so the activity starts with the session whose mail
        // the tests read back through server.mails for ME.
        signIn("S1001", "pass1001");
        // Storage permission is granted up front because the download steps expect a tap on the
        // attachment to enqueue a request at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = startMain();
    }

    @Test
    public void inboxMarksReadAndUnreadArchivesAndUnarchives() {
        // Drawer entry id 6 opens the inbox; open scans the menu adapter for that id, so the
        // entry's position in the menu does not matter.
        MailsFragment f = (MailsFragment) open(6);
        RecyclerView rv = list(f);
        // This polls until the displayed titles equal the server's inbox titles in the same order,
        // which also waits out the first load.
        waitFor("the inbox", () -> titles(rv).equals(titles(server.mails(ME, false, false))));
        act(f, rv, D1, R.id.markRead);
        // row(false, D1) reads the unarchived inbox record, so a true isRead proves the change
        // reached the server and not only the screen.
        waitFor("read at the stand-in", () -> row(false, D1).get("isRead").getAsBoolean());
        // The read state is visible only through the sender's text colour: grey700 for read and
        // blue800 for unread, compared as packed colour ints.
        waitFor("shown read", () -> sender(rv, D1) == main.getColor(R.color.material_grey700));
        act(f, rv, D1, R.id.markUnread);
        waitFor("unread at the stand-in", () -> !row(false, D1).get("isRead").getAsBoolean());
        waitFor("shown unread", () -> sender(rv, D1) == main.getColor(R.color.material_blue800));

        act(f, rv, D1, R.id.archive);
        // Archiving asks for confirmation; without yes the dialog stays open and nothing is sent.
        yes();
        // row(true, D1) returns null until the record appears among ME's archived inbox mail.
        waitFor("archived at the stand-in", () -> row(true, D1) != null);
        waitFor("gone from the inbox", () -> titles(rv).equals(titles(server.mails(ME, false, false))));
        ((Spinner) f.getView().findViewById(R.id.typeSpinner)).setSelection(1);
        // Spinner position 1 switches the same list to archived mail, where the archive control
        // unarchives instead, as the next steps check.
        waitFor("the archived view", () -> titles(rv).equals(titles(server.mails(ME, false, true))) && at(rv, D1) >= 0);
        act(f, rv, D1, R.id.archive);
        yes();
        // Unarchiving moves the record back to the unarchived set, where row(false, D1) finds it
        // again.
        waitFor("unarchived at the stand-in", () -> row(false, D1) != null);
        waitFor("gone from the archived view", () -> at(rv, D1) < 0 && titles(rv).equals(titles(server.mails(ME, false, true))));

        // The compose button puts SendMailFragment in the main frame once idle lets the fragment
        // transaction run.
        f.getView().findViewById(R.id.newMail).performClick();
        idle();
        assertTrue(top() instanceof SendMailFragment);
    }

    @Test
    public void readingAMailMarksItReadAndOpensItsAttachment() throws Exception {
        // The record is read before the mail is opened, so the expected title comes from the
        // server and not from the screen.
        JsonObject mail = row(false, D1);
        MailsFragment f = (MailsFragment) open(6);
        RecyclerView rv = list(f);
        waitFor("the inbox", () -> at(rv, D1) >= 0);
        // Tapping the row opens MailReadFragment; idle lets that transaction commit before top is
        // read.
        item(rv, at(rv, D1)).performClick();
        idle();
        MailReadFragment r = (MailReadFragment) top();
        TextView title = r.getView().findViewById(R.id.title), detail = r.getView().findViewById(R.id.detail);
        waitFor("the mail", () -> mail.get("Title").getAsString().equals(title.getText().toString()));
        assertTrue(detail.getText().toString().contains("مرفق ملخص المحاضرة الثالثة"));
        // Images in the HTML body become ImageSpans, and the first must point at the MailImages
        // path resolved against the server's base URL.
        ImageSpan[] images = ((Spanned) detail.getText()).getSpans(0, detail.getText().length(), ImageSpan.class);
        assertEquals(server.baseUrl() + "teacher/Content/MailImages/board.png", images[0].getSource());
        // A drawable width above zero shows the image was fetched and placed into the span, which
        // happens asynchronously.
        waitFor("the image", () -> images[0].getDrawable().getBounds().width() > 0);
        // Opening the mail is enough to mark it read on the server; no button is pressed.
        waitFor("read at the stand-in", () -> row(false, D1).get("isRead").getAsBoolean());

        TextView state = r.getView().findViewById(R.id.downloadState);
        // The expected attachment URL is the student's teacher site domain, a slash, then the
        // record's AttachedFile path.
        String url = mainViewModel(main).getStudent().getTeacherSiteDomain() + "/" + mail.get("AttachedFile").getAsString();
        ShadowDownloadManager.ShadowRequest request = download(state, url);
        // After the completion broadcast the label changes to the text asserted here, and the next
        // tap opens the file instead of fetching it.
        assertEquals("فتح الملف", state.getText().toString());
        // Robolectric's MimeTypeMap has no extension mappings until they are added, so txt is
        // registered before the tap that builds the viewer intent.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        state.performClick();
        // The started intent wraps the real ACTION_VIEW intent in EXTRA_INTENT, and the checks
        // read that inner intent.
        Intent view = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.ixnolio.uims.ixnolio.provider", view.getData().getAuthority());
        // The file is shared as a content URI under the app's provider authority, and the URI path
        // ends with the downloaded file's name.
        assertTrue(view.getData().getPath().endsWith("/" + new File(request.getDestination().getPath()).getName()));

        // the file gone, a tap fetches it again, and taps while that runs start nothing more
        new File(request.getDestination().getPath()).delete();
        // The count is taken before the two taps, so the check measures only what they enqueue:
        // two taps while the re-download runs give exactly one new request.
        ShadowDownloadManager dm = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        int requests = dm.getRequestCount();
        state.performClick();
        state.performClick();
        assertEquals(requests + 1, dm.getRequestCount());
    }

    @Test
    public void sendingAMailWithAnAttachmentReachesTheTeacherAndTheSentList() throws Exception {
        // Drawer entry id 8 is the compose screen.
        SendMailFragment s = (SendMailFragment) open(8);
        View v = s.getView();
        Spinner subjects = v.findViewById(R.id.subjectSpinner), teachers = v.findViewById(R.id.teacherSpinner);
        // The three subjects and the preselected teacher both load asynchronously, so the test
        // waits for both.
        waitFor("the subjects", () -> subjects.getAdapter().getCount() == 3 && teachers.getSelectedItem() != null);
        assertEquals(T1, ((SubjectTeacher) teachers.getSelectedItem()).getGuid());
        // With title and body still empty, the send is refused on the device with the fill-fields
        // toast.
        v.findViewById(R.id.send).performClick();
        assertEquals(main.getString(R.string.mail_send_fill_fields), ShadowToast.getTextOfLatestToast());

        // System.nanoTime makes the title unique, so find picks out this mail even when T1's inbox
        // already holds mail sent by other tests.
        String title = "Homework " + System.nanoTime();
        ((TextView) v.findViewById(R.id.title)).setText(title);
        ((TextView) v.findViewById(R.id.detail)).setText("Is it due <Monday>?\nThanks");
        // Attach opens a dialog whose choose_files button starts ACTION_GET_CONTENT for a result.
        v.findViewById(R.id.attach).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_files).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // No real picker runs, so its result is passed straight to onActivityResult as request
        // code 7555 with a file URI for the new file.
        s.onActivityResult(7555, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("answer.txt", "my answer".getBytes()))));
        assertEquals("answer.txt", ((TextView) v.findViewById(R.id.fileName)).getText().toString());
        v.findViewById(R.id.send).performClick();

        // The success toast appears only once the send has finished.
        waitFor("mail sent", () -> main.getString(R.string.mail_sent).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject got = find(server.mails(T1, false, false), "Title", title);
        // The body arrives HTML-escaped: "Is it due <Monday>?\nThanks" has its angle brackets
        // turned into entities and its newline into a br tag, giving the string asserted.
        assertEquals("Is it due &lt;Monday&gt;?<br>Thanks", got.get("DetailsHTML").getAsString());
        // The uploaded bytes are served back under the server's teacher path, which shows the
        // attachment was stored intact.
        assertEquals("my answer", fetch(server.baseUrl() + "teacher/" + got.get("AttachedFile").getAsString()));
        idle();
        // After a successful send the compose screen no longer sits on top.
        assertFalse(top() instanceof SendMailFragment);

        SentMailsFragment f = (SentMailsFragment) open(7);
        RecyclerView rv = list(f);
        // The teacher's copy and the sender's sent-list entry share this CollectionGuid, so it
        // locates the same mail in both.
        String collection = got.get("CollectionGuid").getAsString();
        waitFor("the sent list", () -> at(rv, collection) >= 0);
        item(rv, at(rv, collection)).performClick();
        idle();
        MailReadFragment r = (MailReadFragment) top();
        waitFor("the sent mail", () -> title.equals(((TextView) r.getView().findViewById(R.id.title)).getText().toString()));
        // The sender's own record supplies the expected download URL as stored, and download
        // completes that request.
        download(r.getView().findViewById(R.id.downloadState), find(server.mails(ME, true, false), "CollectionGuid", collection).get("AttachedFile").getAsString());
    }

    @Test
    public void aRejectedPickAndARotationKeepTheAttachmentShownAndSendIt() throws Exception {
        // The test builds its own controller so the activity can be recreated later, and main is
        // pointed at this instance.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        main = c.get();
        // The test waits for the student profile to load before opening the compose screen.
        waitFor("the profile", () -> mainViewModel(main).getStudent() != null);
        SendMailFragment s = (SendMailFragment) open(8);
        String title = "Rotated " + System.nanoTime();
        ((TextView) s.getView().findViewById(R.id.title)).setText(title);
        ((TextView) s.getView().findViewById(R.id.detail)).setText("body");
        // The first pick, a small file, is accepted as the attachment.
        s.onActivityResult(7555, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("notes.txt", "my notes".getBytes()))));
        // over 20 MB: refused, and the file chosen before stays the attachment
        s.onActivityResult(7555, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("big.txt", new byte[20 * 1024 * 1024 + 1]))));
        assertEquals("حجم الملف اكبر من 20MB", ShadowToast.getTextOfLatestToast());
        // recreate stands in for a configuration change; main must be re-read because a new
        // activity instance replaces the old one.
        c.recreate();
        main = c.get();
        idle();
        View v = top().getView();
        assertTrue(top() instanceof SendMailFragment);
        // The restored SendMailFragment still shows the attachment row, with the first file's
        // name.
        assertEquals(View.VISIBLE, v.findViewById(R.id.attachmentContainer).getVisibility());
        assertEquals("notes.txt", ((TextView) v.findViewById(R.id.fileName)).getText().toString());
        waitFor("the teachers", () -> ((Spinner) v.findViewById(R.id.teacherSpinner)).getSelectedItem() != null);
        v.findViewById(R.id.send).performClick();
        waitFor("mail sent", () -> main.getString(R.string.mail_sent).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject got = find(server.mails(T1, false, false), "Title", title);
        // The teacher receives the first file's bytes, so the attachment survived both the refused
        // pick and the recreation, and the title was kept as well.
        assertEquals("my notes", fetch(server.baseUrl() + "teacher/" + got.get("AttachedFile").getAsString()));
    }

    @Test
    public void sentMailsArchiveUnarchiveAndDelete() {
        // Drawer entry id 7 is the sent list.
        SentMailsFragment f = (SentMailsFragment) open(7);
        RecyclerView rv = list(f);
        waitFor("the sent list", () -> titles(rv).equals(titles(server.mails(ME, true, false))) && at(rv, D4) >= 0);
        act(f, rv, D4, R.id.archive);
        yes();
        // Archived sent mail shows up under mails(ME, true, true).
        waitFor("archived at the stand-in", () -> find(server.mails(ME, true, true), "CollectionGuid", D4) != null);
        waitFor("gone from the list", () -> at(rv, D4) < 0 && titles(rv).equals(titles(server.mails(ME, true, false))));
        ((Spinner) f.getView().findViewById(R.id.typeSpinner)).setSelection(1);
        // Spinner position 1 switches to archived sent mail.
        waitFor("the archived view", () -> at(rv, D4) >= 0);
        act(f, rv, D4, R.id.archive);
        yes();
        // Unarchiving returns the record to the unarchived sent set.
        waitFor("unarchived at the stand-in", () -> find(server.mails(ME, true, false), "CollectionGuid", D4) != null);
        waitFor("gone from the archived view", () -> at(rv, D4) < 0);
        ((Spinner) f.getView().findViewById(R.id.typeSpinner)).setSelection(0);
        // Spinner position 0 returns to the unarchived sent list, where D4 must reappear before it
        // can be deleted.
        waitFor("back in the list", () -> at(rv, D4) >= 0);
        act(f, rv, D4, R.id.delete);
        yes();
        // After confirmation the record is gone from the unarchived sent set.
        waitFor("deleted at the stand-in", () -> find(server.mails(ME, true, false), "CollectionGuid", D4) == null);
        waitFor("gone from the list", () -> at(rv, D4) < 0 && titles(rv).equals(titles(server.mails(ME, true, false))));
    }

    @Test
    public void aMailThePortalRefusesKeepsTheForm() {
        SendMailFragment s = (SendMailFragment) open(8);
        View v = s.getView();
        waitFor("the teachers", () -> ((Spinner) v.findViewById(R.id.teacherSpinner)).getSelectedItem() != null);
        // T1's inbox size is taken before the attempt and compared at the end to show that nothing
        // was delivered.
        int delivered = server.mails(T1, false, false).size();
        ((TextView) v.findViewById(R.id.title)).setText("   ");
        ((TextView) v.findViewById(R.id.detail)).setText("body");
        // A title of only spaces ends in the failure toast rather than the fill-fields one.
        v.findViewById(R.id.send).performClick();
        waitFor("the failure", () -> main.getString(R.string.mail_failed).equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertSame(s, top());
        assertEquals("body", ((TextView) v.findViewById(R.id.detail)).getText().toString());
        // The form stays on top with its body kept and the send button enabled again, ready for
        // another try.
        assertTrue(v.findViewById(R.id.send).isEnabled());
        assertEquals(delivered, server.mails(T1, false, false).size());
    }

    @Test
    public void offlineTheInboxShowsTheMailsSeenBefore() {
        // Loading the inbox once while online fills the cache that the offline view reads later.
        RecyclerView online = list(open(6));
        waitFor("the inbox", () -> titles(online).equals(titles(server.mails(ME, false, false))));
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Opening the sent list first makes the next open(6) build the inbox again instead of
        // keeping the current one.
        open(7);
        RecyclerView offline = list(open(6));
        waitFor("the cached inbox", () -> titles(offline).equals(titles(server.mails(ME, false, false))));
        // The offline load also shows the no-connection toast.
        assertEquals(Texts.NO_CONNECTION, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the attachment, checks the request, then completes it as the system would. */
    private ShadowDownloadManager.ShadowRequest download(TextView state, String url) throws Exception {
        state.performClick();
        ShadowDownloadManager dm = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        // Requests are taken as numbered from 0 in order, so the count minus one names the one
        // just enqueued; after three taps that is id 2.
        long id = dm.getRequestCount() - 1;
        ShadowDownloadManager.ShadowRequest request = shadowOf(dm.getRequest(id));
        assertEquals(url, request.getUri().toString());
        File out = new File(request.getDestination().getPath());
        // Nothing is really downloaded here, so the destination's folder is created and the file
        // is written with the bytes fetched from url.
        out.getParentFile().mkdirs();
        Files.writeString(out.toPath(), fetch(url));
        // The status is set before the broadcast, so anything that reads the request while
        // handling the broadcast sees it finished.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // idle runs the broadcast's handling before the request is returned.
        idle();
        return request;
    }

    private Fragment open(int id) {
        // The drawer's second child holds the menu list, and entries are matched by id rather than
        // by position.
        RecyclerView menu = ((DrawerLayout) main.findViewById(R.id.drawerLayout)).getChildAt(1).findViewById(R.id.list);
        int p = 0;
        while (((MenuListAdapter) menu.getAdapter()).getItem(p).getId() != id) p++;
        item(menu, p).performClick();
        idle();
        return top();
    }

    private Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    /** Long-presses the mail's row to select it, then presses a control. */
    private static void act(Fragment f, RecyclerView rv, String collection, int control) {
        // A long press selects the row, which the selection controls then act on.
        item(rv, at(rv, collection)).performLongClick();
        f.getView().findViewById(control).performClick();
        idle();
    }

    private static void yes() {
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
    }

    private static RecyclerView list(Fragment f) {
        return ((EasyRecyclerView) f.getView().findViewById(R.id.list)).getRecyclerView();
    }

    /**
     * scrollToPosition only records the target row. Measuring and laying out at a fixed 1080 by
     * 1920 pixels makes the RecyclerView bind that row, so the view holder lookup returns it.
     */
    private static View item(RecyclerView rv, int p) {
        rv.scrollToPosition(p);
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(p).itemView;
    }

    private static int at(RecyclerView rv, String collection) {
        List<Mail> mails = ((MailsListAdapter) rv.getAdapter()).getAllData();
        // GUIDs are compared case-insensitively; -1 means the mail is not in the adapter.
        for (int i = 0; i < mails.size(); i++) if (collection.equalsIgnoreCase(mails.get(i).getCollectionGuid())) return i;
        return -1;
    }

    private static int sender(RecyclerView rv, String collection) {
        // The sender's text colour is the only sign of read state the tests check.
        return ((TextView) item(rv, at(rv, collection)).findViewById(R.id.sender)).getCurrentTextColor();
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> t = new ArrayList<>();
        // Each row is bound in turn through item, so titles come out in adapter order, matching
        // the order of the server list.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) t.add(((TextView) item(rv, i).findViewById(R.id.title)).getText().toString());
        return t;
    }

    private static List<String> titles(JsonArray mails) {
        List<String> t = new ArrayList<>();
        mails.forEach(m -> t.add(m.getAsJsonObject().get("Title").getAsString()));
        return t;
    }

    private static JsonObject row(boolean archived, String collection) {
        // This returns ME's inbox record for the collection from either the archived or the
        // unarchived set, or null if absent.
        return find(server.mails(ME, false, archived), "CollectionGuid", collection);
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        // Values are compared case-insensitively, and the first match wins.
        for (JsonElement e : a) if (value.equalsIgnoreCase(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        return null;
    }

    private static void idle() {
        // Advances the main looper's clock by 500 ms, running every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

}
