/*
 * Exercises the exam screens against the local portal server: a running exam's details, answering
 * every question type, uploading and downloading exam files, finishing, the results list,
 * read-only review, a rejected save and offline review from the cache. Screens are reached as a
 * user would reach them, through tapMenu, openList, openDetails and openQuestion, while top runs
 * the main looper before reading main_frame so that pending fragment changes have committed.
 * Effects at the server are read from server.examWork by student and exam guid, and local effects
 * from the ExamControlAnswer and DownloadableItem tables. completeDownload does DownloadManager's
 * part for each download.
 */
package com.ixnolio.uims;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixnolio.uims.activities.MainActivity;
import com.ixnolio.uims.adapter.MenuListAdapter;
import com.ixnolio.uims.fragment.ExamControlFragment;
import com.ixnolio.uims.fragment.ExamDetailsFragment;
import com.ixnolio.uims.model.DownloadableItem;
import com.ixnolio.uims.model.DownloadableItem_Table;
import com.ixnolio.uims.model.ExamControlAnswer;
import com.ixnolio.uims.model.ExamControlAnswer_Table;
import com.ixnolio.uims.model.MenuItem;
import com.ixnolio.uims.utils.FileProvider;
import com.ixnolio.uims.utils.Texts;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.karumi.dexter.DexterActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Exams list, exam details, answering questions, results. */
public class ExamJobsTest extends AppTestBase {

    /**
     * E1 is the running exam's guid; S1 and S2 are the keys under which the server keeps the work
     * of S1001 and S1002, as the examWork lookups after each sign-in show.
     */
    private static final String E1 = "f0000000-0000-0000-0000-000000000001", S1 = "a0000000-0000-0000-0000-000000000001",
            S2 = "a0000000-0000-0000-0000-000000000002";

    @Test
    public void examsDrawerListsRunningExamAndOpensItsDetails() throws Exception {
        signIn("S1001", "pass1001");
        MainActivity main = startMain();
        // openExam opens the list's first row, and its title check confirms that this is the named
        // exam.
        ExamDetailsFragment d = openExam(main, MenuItem.ITEM_EXAMS, "الامتحان الشهري الثاني");
        View v = d.getView();
        assertEquals("الطالب: علي حسن كاظم", text(v, R.id.studentName));
        assertEquals("فعال", text(v, R.id.state));
        String left = text(v, R.id.remainingTime);
        // Only checks that a countdown is shown, since its value depends on the current time.
        assertFalse(left.isEmpty() || left.equals("0"));
        assertEquals("ما بنية البيانات التي تعمل بمبدأ LIFO؟", text(item(list(v), 0), R.id.title));
        assertEquals("الدرجة: 3", text(item(list(v), 1), R.id.mark));
    }

    @Test
    public void examDetailsUploadsPickedFileOpensAttachmentAndFinishes() throws Exception {
        // Signing in as S1002 keeps this test's upload and finish under S2, apart from the S1 work
        // that the other tests read.
        signIn("S1002", "pass1002");
        MainActivity main = startMain();
        ExamDetailsFragment d = openExam(main, MenuItem.ITEM_EXAMS, "الامتحان الشهري الثاني");
        View v = d.getView();
        // pick a file as the system picker hands it back, then upload it
        v.findViewById(R.id.chooseFileButton).performClick();
        // The choose button opens a sheet whose choose_files entry starts the system picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_files).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        // The picker's answer is handed straight to the fragment under request code 7555, carrying
        // a file URI in the app's cache; the file name shown next proves the fragment took it.
        d.onActivityResult(7555, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("sheet.pdf", "my sheet".getBytes()))));
        assertEquals("sheet.pdf", text(v, R.id.fileName));
        v.findViewById(R.id.uploadFileButton).performClick();
        // Done once the server has stored the upload and the screen has cleared the picked name.
        waitFor("the upload", () -> server.examWork(S2, E1).has("upload") && text(v, R.id.fileName).isEmpty());
        // The name the server stored is fetched from the exam files folder and must hold the
        // picked bytes.
        assertEquals("my sheet", fetch(server.baseUrl() + "Content/ExamFiles/" + server.examWork(S2, E1).get("upload").getAsString()));

        // download the exam's attachment, complete it as DownloadManager would, then open it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Write access to external storage was granted just above, before the attachment download
        // is queued.
        assertEquals("تحميل الملف", text(v, R.id.downloadState));
        v.findViewById(R.id.downloadState).performClick();
        // completeDownload finds the app's DownloadableItem record by this exact address.
        String url = server.baseUrl() + "files/exams/" + E1 + "/questions.txt";
        completeDownload(main, url);
        waitFor("the download state", () -> text(v, R.id.downloadState).equals("فتح الملف"));
        v.findViewById(R.id.downloadState).performClick();
        Intent view = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Builds the app's own FileProvider from the manifest entry for the URI's authority, so
        // the query below runs with the provider's real metadata.
        FileProvider provider = Robolectric.buildContentProvider(FileProvider.class).create(main.getPackageManager()
                .resolveContentProvider(view.getData().getAuthority(), PackageManager.GET_META_DATA)).get();
        try (Cursor file = provider.query(view.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            // The provider reports the attachment's file name and the byte length of the text
            // fetched from the server.
            assertEquals("questions.txt", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(fetch(url).getBytes(StandardCharsets.UTF_8).length, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }

        // finish: confirmed in the dialog, ended at the portal and on screen
        v.findViewById(R.id.finishExam).performClick();
        // The finish button asks first; yes confirms, and the server's done flag, then the screen
        // state, are awaited.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor("the finish", () -> server.examWork(S2, E1).get("done").getAsBoolean());
        waitFor("the finished screen", () -> text(v, R.id.state).equals("منتهي"));
        // Once finished, both the finish and upload buttons are gone.
        assertEquals(View.GONE, v.findViewById(R.id.finishExam).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.uploadFileButton).getVisibility());
    }

    @Test
    public void answersEveryQuestionTypeAndDownloadsTheFileBack() throws Exception {
        signIn("S1001", "pass1001");
        MainActivity main = startMain();
        ExamDetailsFragment d = openExam(main, MenuItem.ITEM_EXAMS, "الامتحان الشهري الثاني");
        // 130 copies of an 8-character piece make 1040 characters holding 130 ampersands, which
        // must reach the server unchanged.
        String longText = "الجذر & ".repeat(130);

        View q = openQuestion(main, d, 0);                    // one choice
        // Single-choice options are chosen through their text view, multiple-choice ones through
        // itemText.
        item(list(q), 0).findViewById(R.id.text).performClick();
        save(main, q);
        q = openQuestion(main, d, 1);                         // multiple choice
        item(list(q), 0).findViewById(R.id.itemText).performClick();
        // Items 0 and 2 are ticked; the server keeps their texts in list order.
        item(list(q), 2).findViewById(R.id.itemText).performClick();
        save(main, q);
        q = openQuestion(main, d, 2);                         // long text: the hand-built post
        ((EditText) q.findViewById(R.id.editText)).setText(longText);
        save(main, q);
        q = openQuestion(main, d, 3);                         // number
        ((EditText) q.findViewById(R.id.editText)).setText("9");
        save(main, q);
        q = openQuestion(main, d, 4);                         // file, through the picker
        // Kept before the picker runs, because the picked file is delivered to this fragment.
        ExamControlFragment c = (ExamControlFragment) top(main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        q.findViewById(R.id.chooseFile).performClick();
        // The chooseFile click starts Dexter's permission activity; building it from that intent
        // runs the permission check, after which the picker sheet shows.
        Robolectric.buildActivity(DexterActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        waitFor("the picker sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_files).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        // The same request code 7555 delivers the file to the question's fragment, which shows its
        // name.
        c.onActivityResult(7555, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("solution.pdf", "solution".getBytes()))));
        assertEquals("solution.pdf", text(q, R.id.fileTitle));
        save(main, q);

        // The server keeps each answer under its control guid as an array of strings.
        JsonObject answers = server.examWork(S1, E1).getAsJsonObject("answers");
        // The server names the uploaded file itself, so the expected file answer is read back
        // instead of written out.
        String fn = answers.getAsJsonArray("f1000000-0000-0000-0000-000000000005").get(0).getAsString();
        assertEquals("[\"المكدس\"]", answers.get("f1000000-0000-0000-0000-000000000001").toString());
        assertEquals("[\"المصفوفة\",\"القائمة المترابطة\"]", answers.get("f1000000-0000-0000-0000-000000000002").toString());
        assertEquals(longText, answers.getAsJsonArray("f1000000-0000-0000-0000-000000000003").get(0).getAsString());
        assertEquals("[\"9\"]", answers.get("f1000000-0000-0000-0000-000000000004").toString());
        // The local table has one row per sent text for each control, in the same order.
        assertEquals(List.of("المصفوفة", "القائمة المترابطة"), stored("f1000000-0000-0000-0000-000000000002"));
        assertEquals(List.of(longText), stored("f1000000-0000-0000-0000-000000000003"));
        assertEquals(List.of(fn), stored("f1000000-0000-0000-0000-000000000005"));
        int blue = main.getColor(R.color.material_blue500);
        // After saving, all five question numbers carry the blue tint.
        for (int i = 0; i < 5; i++)
            assertEquals(blue, ViewCompat.getBackgroundTintList(item(list(d.getView()), i).findViewById(R.id.number)).getDefaultColor());

        // the submitted file comes back from the exam-files address
        q = openQuestion(main, d, 4);
        // Reopened, the file question shows the server's file name and a download action.
        assertEquals(fn, text(q, R.id.fileTitle));
        assertEquals("تحميل الملف", text(q, R.id.openFile));
        q.findViewById(R.id.openFile).performClick();
        // The URL must match exactly what the app recorded, because completeDownload looks the
        // record up by it.
        completeDownload(main, server.baseUrl() + "/Content/ExamFiles/" + fn);
        // A final copy of q, so the lambda can use it.
        View fq = q;
        waitFor("the file state", () -> text(fq, R.id.openFile).equals("فتح الملف"));
    }

    @Test
    public void resultsListShowsMarksAndReviewIsReadOnlyWithRightAnswers() throws Exception {
        signIn("S1001", "pass1001");
        MainActivity main = startMain();
        RecyclerView results = openList(main, MenuItem.ITEM_EXAMS_RESULTS);
        // This student has a result for one exam only.
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("9", text(item(results, 0), R.id.mark));
        ExamDetailsFragment d = openDetails(main, results, "الامتحان الشهري الأول");
        View v = d.getView();
        assertEquals("الدرجة: 9", text(v, R.id.state));
        assertEquals("أحسنت", text(v, R.id.note));
        // An exam shown as a result offers no finish button.
        assertEquals(View.GONE, v.findViewById(R.id.finishExam).getVisibility());

        View q = openQuestion(main, d, 0);                    // one choice: the right item in green
        assertEquals(View.GONE, q.findViewById(R.id.saveBtn).getVisibility());
        View right = item(list(q), 0);
        assertEquals("SELECT", text(right, R.id.text));
        // In review the right option's circle is tinted green and its radio takes no clicks.
        assertEquals(main.getColor(R.color.material_green700),
                ViewCompat.getBackgroundTintList(right.findViewById(R.id.circle)).getDefaultColor());
        assertFalse(right.findViewById(R.id.radio).isClickable());
        // Returns to the details screen before the next question is opened.
        main.getSupportFragmentManager().popBackStack();
        q = openQuestion(main, d, 1);                         // number: own answer, right answer, mark
        assertEquals("2", text(q, R.id.editText));
        // Review shows the student's answer of 2 next to the right answer of 1.
        assertEquals("1", text(q, R.id.correctAnswer));
        assertEquals(View.GONE, q.findViewById(R.id.saveBtn).getVisibility());
    }

    @Test
    public void answerIsCheckedBeforeSendingAndKeptOnScreenWhenThePortalRejectsIt() throws Exception {
        signIn("S1001", "pass1001");
        MainActivity main = startMain();
        ExamDetailsFragment d = openExam(main, MenuItem.ITEM_EXAMS, "الامتحان الشهري الثاني");
        View q = openQuestion(main, d, 0);
        // With no option chosen, the app refuses with a toast before anything is sent.
        q.findViewById(R.id.saveBtn).performClick();
        assertEquals("يرجى اختيار اجابة", ShadowToast.getTextOfLatestToast());
        // an expired session: the portal answers StateCode 2
        String before = server.examWork(S1, E1).toString();
        ((UIMSApp) main.getApplication()).getSession().setToken("expired");
        // The server's work was snapshotted and the session token replaced just above, so this
        // save reaches the portal and is rejected.
        item(list(q), 1).findViewById(R.id.text).performClick();
        q.findViewById(R.id.saveBtn).performClick();
        waitFor("the failure", () -> "فشل الحفظ".equals(ShadowToast.getTextOfLatestToast()));
        // After the rejection the question stays open with its save button, no answer is stored
        // locally and the server's work is unchanged.
        assertTrue(top(main) instanceof ExamControlFragment);
        assertEquals(View.VISIBLE, q.findViewById(R.id.saveBtn).getVisibility());
        assertEquals(List.of(), stored("f1000000-0000-0000-0000-000000000001"));
        assertEquals(before, server.examWork(S1, E1).toString());
    }

    @Test
    public void resultsAndTheirReviewShowFromTheCacheWhenOffline() throws Exception {
        signIn("S1001", "pass1001");
        MainActivity main = startMain();
        // Opening the result once while online fills the cache that the offline view reads.
        openExam(main, MenuItem.ITEM_EXAMS_RESULTS, "الامتحان الشهري الأول");
        // A null active network is what the app reads as being offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Moves to another entry first, so the tap on results that follows builds that list with
        // no network.
        tapMenu(main, MenuItem.ITEM_EXAMS);
        RecyclerView results = openList(main, MenuItem.ITEM_EXAMS_RESULTS);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("9", text(item(results, 0), R.id.mark));
        ExamDetailsFragment d = openDetails(main, results, "الامتحان الشهري الأول");
        // The details screen reports the lost connection yet still shows the cached mark and all 3
        // questions.
        assertEquals(Texts.NO_CONNECTION, ShadowToast.getTextOfLatestToast());
        assertEquals("الدرجة: 9", text(d.getView(), R.id.state));
        assertEquals(3, list(d.getView()).getAdapter().getItemCount());
    }

    // ---- helpers ----

    private static Fragment top(MainActivity main) {
        // Runs pending main-thread work first, so any fragment change queued by a click has
        // committed.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(View v) {
        View l = v.findViewById(R.id.list);
        // Exam and result lists wrap their RecyclerView in an EasyRecyclerView; a question's
        // option list is a plain RecyclerView.
        return l instanceof EasyRecyclerView ? ((EasyRecyclerView) l).getRecyclerView() : (RecyclerView) l;
    }

    /** The item's view, after laying the whole list out as a screen would. */
    private static View item(RecyclerView rv, int pos) {
        shadowOf(Looper.getMainLooper()).idle();
        // Lays the list out 1080 pixels wide and at most 20000 high, so every row has a view
        // holder; a row past that height would have none and the lookup would throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void tapMenu(MainActivity main, int id) {
        RecyclerView menu = ((DrawerLayout) main.findViewById(R.id.drawerLayout)).getChildAt(1).findViewById(R.id.list);
        List<MenuItem> items = ((MenuListAdapter) menu.getAdapter()).getAllData();
        // Clicks, by position, every drawer entry whose id matches.
        for (int i = 0; i < items.size(); i++) if (items.get(i).getId() == id) item(menu, i).performClick();
    }

    /** Taps the drawer entry and waits for its list to fill. */
    private static RecyclerView openList(MainActivity main, int id) {
        tapMenu(main, id);
        RecyclerView list = list(top(main).getView());
        // The list fills asynchronously, so this waits for a first row.
        waitFor("the exams list", () -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static ExamDetailsFragment openExam(MainActivity main, int menuId, String title) {
        return openDetails(main, openList(main, menuId), title);
    }

    private static ExamDetailsFragment openDetails(MainActivity main, RecyclerView exams, String title) {
        // Always opens the first row; the caller's title then confirms which exam it was.
        item(exams, 0).performClick();
        ExamDetailsFragment d = (ExamDetailsFragment) top(main);
        // The screen counts as loaded only when both the title and at least one question are
        // present.
        waitFor("the exam details", () -> text(d.getView(), R.id.title).equals(title)
                && list(d.getView()).getAdapter() != null && list(d.getView()).getAdapter().getItemCount() > 0);
        return d;
    }

    private static View openQuestion(MainActivity main, ExamDetailsFragment d, int pos) {
        // The question's title is read before the click so that the control screen can be matched
        // against it.
        String question = text(item(list(d.getView()), pos), R.id.title);
        item(list(d.getView()), pos).performClick();
        Fragment c = top(main);
        assertTrue(c instanceof ExamControlFragment);
        waitFor("the question", () -> text(c.getView(), R.id.title).equals(question));
        return c.getView();
    }

    private static void save(MainActivity main, View question) {
        question.findViewById(R.id.saveBtn).performClick();
        // A successful save returns to the details screen; the toast then confirms it.
        waitFor("the saved answer", () -> top(main) instanceof ExamDetailsFragment);
        assertEquals("تم الحفظ", ShadowToast.getTextOfLatestToast());
    }

    private static List<String> stored(String control) {
        // Texts of the locally stored answers for one control, an empty list when none was saved.
        return SQLite.select().from(ExamControlAnswer.class).where(ExamControlAnswer_Table.examControlId.eq(UUID.fromString(control)))
                .queryList().stream().map(ExamControlAnswer::getText).collect(Collectors.toList());
    }

    /** Checks the request the app queued and recorded for url, then does what DownloadManager does. */
    private static void completeDownload(MainActivity main, String url) throws Exception {
        // The app's record for url gives the download id; with no record, querySingle yields null
        // and this line throws.
        long id = SQLite.select().from(DownloadableItem.class).where(DownloadableItem_Table.url.eq(url)).querySingle().getDownloadReference();
        DownloadManager.Request request = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
        // The queued request must point at the same address the record holds.
        assertEquals(url, shadowOf(request).getUri().toString());
        File out = new File(shadowOf(request).getDestination().getPath());
        // Parent folders are created, since the destination's folder may not exist yet.
        out.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream()) {
            Files.write(out.toPath(), in.readAllBytes());
        }
        // No looper run follows the broadcast, so callers wait for the screen to change.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    }
}
