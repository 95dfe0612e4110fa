/*
 * Drives the signed-in app from the drawer's courses entry to a subject's lecture files, and
 * checks what each file row shows as a download is queued, finished, opened, deleted or fetched
 * again. No download really runs: complete plays the system's part by fetching the request's URI
 * from the local portal server, writing those bytes at the request's destination and sending the
 * completion broadcast. Every test begins with start and then openSubject, and reads rows through
 * row and text. Download ids are read from the shadow DownloadManager, where the app's first
 * request gets id 1 because the base class queues one request before each test.
 */
package com.ixnolio.uims;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolio.uims.activities.MainActivity;
import com.ixnolio.uims.adapter.LectureFilesListAdapter;
import com.ixnolio.uims.adapter.MenuListAdapter;
import com.ixnolio.uims.fragment.DownloadedLectureFilesFragment;
import com.ixnolio.uims.fragment.LectureFilesFragment;
import com.ixnolio.uims.fragment.LectureSubjectsFragment;
import com.ixnolio.uims.model.DownloadableItem;
import com.ixnolio.uims.model.LectureFile;
import com.ixnolio.uims.model.LectureFile_Table;
import com.ixnolio.uims.model.LectureSubject;
import com.ixnolio.uims.model.MenuItem;
import com.ixnolio.uims.utils.DateUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** Lecture subjects and files, downloaded files. */
public class CourseJobsTest extends AppTestBase {


    @Test
    public void coursesListSubjectsAndFilesThenDownloadAndOpenAFile() throws Exception {
        MainActivity main = start();
        RecyclerView files = openSubject(main, 1, "قواعد البيانات");
        View row = row(files, 0);
        assertEquals("مخطط الكيانات", text(row, R.id.title));
        assertEquals("png", text(row, R.id.fileType));
        // The expected date comes from the app's own DateUtils.format, so only the row's use of
        // the fixture timestamp is checked.
        assertEquals(DateUtils.format(1734500000000L), text(row, R.id.date));
        // The icon is compared by the drawable resource it was created from, here the image icon
        // for a png file.
        assertEquals(R.drawable.fileicon_image, shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        assertEquals(ContextCompat.getColor(main, R.color.material_red700), ((TextView) row.findViewById(R.id.title)).getCurrentTextColor());
        assertEquals("تحميل", text(row, R.id.downloadFile));

        // Taken before the click because its guid identifies the DownloadableItem record that the
        // click creates.
        LectureFile file = ((LectureFilesListAdapter) files.getAdapter()).getItem(0);
        row.performClick();
        // The click queues a request and stores its id as the record's download reference, which
        // is the key into the shadow DownloadManager.
        long id = DownloadableItem.getForGuid(file.getGuid()).getDownloadReference();
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads(main)).getRequest(id));
        // The request URL joins the student's teacher site domain and the file's relative URL with
        // a single slash.
        assertEquals(mainViewModel(main).getStudent().getTeacherSiteDomain() + "/" + file.getFileUrl(), request.getUri().toString());
        // State 2 goes with the in-progress row: progress bar shown, download button hidden.
        assertEquals(2, DownloadableItem.getForGuid(file.getGuid()).getState());
        // The row is fetched again after each change, because the adapter can rebind or replace
        // the view read earlier.
        row = row(files, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.downloadFile).getVisibility());

        byte[] bytes = complete(main, id);
        // State 3 goes with the finished row that shows the open label.
        assertEquals(3, DownloadableItem.getForGuid(file.getGuid()).getState());
        row = row(files, 0);
        assertEquals("فتح", text(row, R.id.downloadFile));
        // The size comes from the bytes complete wrote; complete set both total size and bytes so
        // far to that same length.
        assertEquals(bytes.length + " B", text(row, R.id.size));
        // A finished row opens its file instead of queuing another download.
        row.performClick();
        assertOpened(main, bytes);
    }

    @Test
    public void downloadedFilesListFinishedDownloadsOpensThemAndDropsDeletedOnes() throws Exception {
        MainActivity main = start();
        RecyclerView files = openSubject(main, 0, "هياكل البيانات");
        // Both rows are queued, getting ids 1 and 2, but only the first row's download is
        // completed below.
        row(files, 0).performClick();
        row(files, 1).performClick();
        byte[] bytes = complete(main, DownloadableItem.getForGuid(((LectureFilesListAdapter) files.getAdapter()).getItem(0).getGuid()).getDownloadReference());

        tapMenu(main, MenuItem.ITEM_DOWNLOADED);
        RecyclerView list = list(screen(main, DownloadedLectureFilesFragment.class));
        // The downloaded list fills asynchronously; a count of 1 shows that the unfinished second
        // download is left out.
        waitFor("the downloaded files", () -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("المحاضرة الثانية: القوائم", text(row, R.id.title));
        row.performClick();
        assertOpened(main, bytes);

        // Request 1 is the first row's download, the one completed above, so deleting its file
        // leaves the list entry pointing at nothing.
        File f = new File(shadowOf(shadowOf(downloads(main)).getRequest(1)).getDestination().getPath());
        assertTrue(f.delete());
        row(list, 0).performClick();
        // The stale entry is removed only once the main looper has run the work that the click
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("الملف غير موجود, قد يكون تم حذفه", ShadowToast.getTextOfLatestToast());
    }

    /** A download that ends while its screen is closed is read back from the system; a vanished file is fetched again. */
    @Test
    public void filesScreenTakesStateFromTheSystemAndRefetchesAMissingFile() throws Exception {
        MainActivity main = start();
        RecyclerView files = openSubject(main, 1, "قواعد البيانات");
        LectureFile file = ((LectureFilesListAdapter) files.getAdapter()).getItem(0);
        row(files, 0).performClick();
        // Back closes the files screen before the download ends, so no files screen is open when
        // the broadcast arrives.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Id 1 is the only download this test has queued.
        complete(main, 1);
        // With the screen closed the record stays at state 2; only reopening the screen brings it
        // up to date.
        assertEquals(2, DownloadableItem.getForGuid(file.getGuid()).getState());

        RecyclerView again = list(screen(main, LectureSubjectsFragment.class));
        // Position 1 is the same subject that openSubject opened above.
        row(again, 1).performClick();
        RecyclerView reopened = list(screen(main, LectureFilesFragment.class));
        // The reopened screen takes the download's status from the system and switches the row to
        // the open label, raising the record to state 3.
        waitFor("the finished state", () -> reopened.getAdapter().getItemCount() == 1 && "فتح".equals(text(row(reopened, 0), R.id.downloadFile)));
        assertEquals(3, DownloadableItem.getForGuid(file.getGuid()).getState());

        // Deleting the finished file leaves a state-3 record with no file behind it.
        assertTrue(new File(shadowOf(shadowOf(downloads(main)).getRequest(1)).getDestination().getPath()).delete());
        row(reopened, 0).performClick();
        // The click finds the file missing, shows this toast and queues a fresh request.
        assertEquals("الملف غير موجود, جاري تحميل الملف", ShadowToast.getTextOfLatestToast());
        // The new request gets id 2, since ids 0 and 1 are already taken, and the record goes back
        // to state 2.
        assertEquals(2, DownloadableItem.getForGuid(file.getGuid()).getDownloadReference());
        assertEquals(2, DownloadableItem.getForGuid(file.getGuid()).getState());
        assertEquals(View.VISIBLE, row(reopened, 0).findViewById(R.id.progressBar).getVisibility());
    }

    /** A lecture push opens the subject's files fresh from the portal: a deleted file goes, a new one is marked. */
    @Test
    public void lecturePushResyncsTheSubjectsFiles() throws Exception {
        openSubject(start(), 0, "هياكل البيانات");
        // The server is static and shared by the class's tests, so the first lecture is kept here
        // and put back in finally.
        JsonObject first = server.lectures().get(0).getAsJsonObject(), added = server.lectures().get(1).getAsJsonObject().deepCopy();
        // The copy of the second lecture gets its own guid, name and later date and then replaces
        // the first, so the portal now lists one new file and drops one.
        added.addProperty("Guid", "e0000000-0000-0000-0000-000000000009");
        added.addProperty("LectureName", "المحاضرة الثالثة");
        added.addProperty("Datex", 1735000000000L);
        server.lectures().set(0, added);
        try {
            // The extras are those a lecture push hands to MainActivity: the notification type and
            // JSON data naming the subject.
            Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("notificationType", "lecture")
                    .putExtra("data", "{\"SubjectGuid\": \"c0000000-0000-0000-0000-000000000001\"}");
            // A fresh activity built from that intent opens straight onto the files screen, with
            // no drawer taps.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
            RecyclerView files = list(screen(main, LectureFilesFragment.class));
            waitFor("the new file", () -> files.getAdapter().getItemCount() == 2 && "المحاضرة الثالثة".equals(text(row(files, 0), R.id.title)));
            assertEquals("المحاضرة الثانية: القوائم", text(row(files, 1), R.id.title));
            // The new file's title is in the red marking color, while the file already known keeps
            // the normal lecture file color.
            assertEquals(ContextCompat.getColor(main, R.color.material_red700), ((TextView) row(files, 0).findViewById(R.id.title)).getCurrentTextColor());
            assertEquals(ContextCompat.getColor(main, R.color.lecture_file_text_color), ((TextView) row(files, 1).findViewById(R.id.title)).getCurrentTextColor());
            // The dropped lecture is gone from the local table, not only from the list.
            assertNull(SQLite.select().from(LectureFile.class).where(LectureFile_Table.guid.eq(UUID.fromString(first.get("Guid").getAsString()))).querySingle());
        } finally {
            // Runs even when an assertion fails, so later tests see the original lectures.
            server.lectures().set(0, first);
        }
    }

    private static MainActivity start() throws Exception {
        // Every test signs in as the same student and so sees the same three subjects.
        signIn("S1001", "pass1001");
        MainActivity main = startMain();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The system numbers downloads from 1; Robolectric's first id is 0.
        return main;
    }

    private static RecyclerView openSubject(MainActivity main, int position, String name) {
        tapMenu(main, MenuItem.ITEM_COURSES);
        RecyclerView subjects = list(screen(main, LectureSubjectsFragment.class));
        // The files screen looks up the subject row, which is stored just after the list shows.
        waitFor("the subjects", () -> subjects.getAdapter().getItemCount() == 3 && SQLite.select().from(LectureSubject.class).queryList().size() == 3);
        // The name check guards the position argument against a change in subject order.
        View row = row(subjects, position);
        assertEquals(name, text(row, R.id.title));
        row.performClick();
        RecyclerView files = list(screen(main, LectureFilesFragment.class));
        // Waits only for a first file; a caller that needs more rows waits again.
        waitFor("the files", () -> files.getAdapter().getItemCount() > 0);
        return files;
    }

    /** Completes a download as the system does: bytes from the stand-in at the request's destination, then the broadcast. */
    private static byte[] complete(MainActivity main, long id) throws Exception {
        // The shadow request holds the URI and destination that the app set when it queued the
        // download.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads(main)).getRequest(id));
        byte[] bytes = new URL(request.getUri().toString()).openStream().readAllBytes();
        File f = new File(request.getDestination().getPath());
        // The destination folder may not exist yet, because the base class's Environment shadow
        // creates no folders.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
        // Size and progress are set before the status so that a query by the app reports a
        // finished download of this length.
        request.setTotalSize(bytes.length);
        request.setBytesSoFar(bytes.length);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Lets the receivers reached by the broadcast run before the bytes are returned for
        // comparison.
        shadowOf(Looper.getMainLooper()).idle();
        return bytes;
    }

    private static void assertOpened(MainActivity main, byte[] bytes) throws Exception {
        // The app wraps its view intent in a chooser; the inner intent is the one checked.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        // A content URI under the app's provider authority is expected rather than a file URI.
        assertEquals("com.ixnolio.uims.ixnolio.provider", view.getData().getAuthority());
        // Reading through the content resolver proves the URI leads back to the downloaded bytes.
        assertArrayEquals(bytes, main.getContentResolver().openInputStream(view.getData()).readAllBytes());
    }

    private static DownloadManager downloads(MainActivity main) {
        return main.getSystemService(DownloadManager.class);
    }

    private static void tapMenu(MainActivity main, int id) {
        // Child 1 of the drawer layout is the panel that holds the menu list.
        RecyclerView menu = ((DrawerLayout) main.findViewById(R.id.drawerLayout)).getChildAt(1).findViewById(R.id.list);
        // indexOf finds the entry by equality with a probe built from the id; if nothing matches,
        // row is asked for position -1 and fails.
        row(menu, ((MenuListAdapter) menu.getAdapter()).getAllData().indexOf(new MenuItem(id, null, 0, true))).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <F extends Fragment> F screen(MainActivity main, Class<F> type) {
        // Fragment changes commit asynchronously, so this waits until main_frame holds the
        // requested type.
        waitFor(type.getSimpleName(), () -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.main_frame)));
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.main_frame));
    }

    private static RecyclerView list(Fragment f) {
        // Rows live in the RecyclerView that the fragment's EasyRecyclerView wraps.
        return ((EasyRecyclerView) f.getView().findViewById(R.id.list)).getRecyclerView();
    }

    /** The laid-out row at position, scrolled into view as a user would. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Letting 100 ms pass on the main looper gets the scrolled row laid out; without that,
        // findViewHolderForAdapterPosition returns null and the next call throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
