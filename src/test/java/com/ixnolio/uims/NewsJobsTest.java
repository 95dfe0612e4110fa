/*
 * Exercises the news screen against the server and the local cache read through DBFlow: paging to
 * the end, serving the list and articles from the cache when offline, an unreachable site, view
 * counting, sharing, and the image viewers. The helpers list and ids read the adapter of the
 * NewsFragment in the main frame. scrollToEnd keeps scrolling until every page is loaded, and
 * openArticle uses it to find and tap a row. Network state is switched through the shadow
 * ConnectivityManager, and private listeners are called by reflection in place of gestures.
 */
package com.ixnolio.uims;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.github.calvevia.flinglayout.FlingLayout;
import com.ixnolio.uims.activities.ImageViewActivity;
import com.ixnolio.uims.activities.MainActivity;
import com.ixnolio.uims.activities.SlidingImagesActivity;
import com.ixnolio.uims.fragment.NewsFragment;
import com.ixnolio.uims.fragment.NewsReadFragment;
import com.ixnolio.uims.model.Content;
import com.ixnolio.uims.model.Content_Table;
import com.ixnolio.uims.utils.DateUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NewsJobsTest extends AppTestBase {

    @Test
    public void rootScreenPagesThroughTheNewsAndKeepsThem() {
        MainActivity main = startMain();
        // Pages arrive newest first, and id 5 is not in the list, so five articles arrive across
        // the pages.
        assertEquals(List.of(6, 4, 3, 2, 1), scrollToEnd(main));
        // Every loaded page is stored in the cache under language 1, giving 5 rows.
        assertEquals(5, SQLite.select().from(Content.class).where(Content_Table.langId.eq(1)).queryList().size());
    }

    @Test
    public void offlineListAndArticleComeFromTheCacheAndPullToRefreshReloads() throws Exception {
        Content stale = new Content();
        stale.setId(99);
        stale.setLangId(1);
        stale.setTitle("old");
        // This cached row has no match on the server, so seeing it shows that the list came from
        // the cache.
        stale.save();
        online(false);
        MainActivity main = startMain();
        assertEquals(List.of(99), scrollToEnd(main));
        online(true);
        // Pull-to-refresh is started by calling the private mListener of the SwipeRefreshLayout
        // that holds the list's RecyclerView.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(list(main).getRecyclerView().getParent())).onRefresh();
        // The refresh replaces the cached 99 with the first page, which holds two articles.
        waitFor("the first page", () -> ids(main).equals(List.of(6, 4)));
        assertEquals(List.of(6, 4, 3, 2, 1), scrollToEnd(main));
        online(false);
        RecyclerView menu = ((DrawerLayout) main.findViewById(R.id.drawerLayout)).getChildAt(1).findViewById(R.id.list);
        // Offline again, menu position 0 reopens the news, now served from the cache the refresh
        // wrote, so 99 no longer appears.
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(6, 4, 3, 2, 1), scrollToEnd(main));
        int views = server.newsViews(1);
        View read = openArticle(main, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, ((RecyclerView) read.findViewById(R.id.imagesList)).getAdapter().getItemCount());
        // Opened offline, the article still shows its two gallery images, and the server's view
        // count does not change.
        assertEquals(views, server.newsViews(1));
    }

    @Test
    public void unreachableSiteShowsTheErrorView() {
        // The base address is pointed at port 1 on loopback, which the app cannot reach; the
        // finally block restores it so later tests use the server again.
        System.setProperty("uims.server", "http://127.0.0.1:1/");
        try {
            MainActivity main = startMain();
            waitFor("the error view", () -> list(main).getErrorView().isShown());
            assertTrue(ids(main).isEmpty());
        } finally {
            System.setProperty("uims.server", server.baseUrl());
        }
    }

    @Test
    public void tappedArticleShowsCountsItsViewAndShares() {
        MainActivity main = startMain();
        int views = server.newsViews(1);
        View read = openArticle(main, 1);
        assertEquals("افتتاح المكتبة المركزية", text(read, R.id.title));
        assertEquals(DateUtils.formatRead(1735000000), text(read, R.id.date));
        assertTrue(text(read, R.id.body).contains("افتتحت الجامعة"));
        // Opening the article adds one view, and the cached row and the server both end at views +
        // 1.
        waitFor("the stand-in's view count", () -> SQLite.select().from(Content.class).where(Content_Table.id.eq(1)).querySingle().getViews() == views + 1);
        assertEquals(views + 1, server.newsViews(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After the idle the gallery holds the article's two images.
        assertEquals(2, ((RecyclerView) read.findViewById(R.id.imagesList)).getAdapter().getItemCount());
        read.findViewById(R.id.shareIcon).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing starts a chooser whose wrapped send intent carries text ending in the
        // single-article path for id 1.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/articles/view/single?id=1"));
    }

    @Test
    public void articleImagesOpenSwipeDownloadAndFlingAway() throws Exception {
        MainActivity main = startMain();
        View read = openArticle(main, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        read.findViewById(R.id.image).performClick();
        // Started activities are only recorded, so the recorded intent is used to build the viewer
        // activity explicitly.
        ImageViewActivity image = Robolectric.buildActivity(ImageViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(server.baseUrl() + "static/uploads/articles/1/main.png", downloaded(image));
        flingAway(image);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView gallery = read.findViewById(R.id.imagesList);
        // Tapping gallery position 1 opens the sliding viewer on page 1.
        gallery.findViewHolderForAdapterPosition(1).itemView.performClick();
        SlidingImagesActivity sliding = Robolectric.buildActivity(SlidingImagesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pager = sliding.findViewById(R.id.container);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(server.baseUrl() + "/static/uploads/articles/1/1-b.png", downloaded(sliding));
        // Dragging from 20% to 90% of the width moves right, back to page 0.
        swipe(pager, 0.2f, 0.9f);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(server.baseUrl() + "/static/uploads/articles/1/1-a.png", downloaded(sliding));
        flingAway(sliding);
    }

    private static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // This changes the status of the existing active network info rather than removing it, so
        // that info must already exist.
        shadowOf(cm.getActiveNetworkInfo()).setConnectionStatus(on);
    }

    private static EasyRecyclerView list(MainActivity main) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
        // Returns null unless a NewsFragment with a view fills the main frame, which is how
        // callers tell that the news list is not showing.
        return f instanceof NewsFragment && f.getView() != null ? f.getView().findViewById(R.id.list) : null;
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> ids(MainActivity main) {
        // When the news list is not showing, the result is an empty list.
        RecyclerArrayAdapter<Content> a = list(main) == null ? null : (RecyclerArrayAdapter<Content>) list(main).getRecyclerView().getAdapter();
        return a == null ? List.of() : a.getAllData().stream().map(Content::getId).toList();
    }

    /** Scrolls the news list down until no load-more footer is left, and gives the ids it holds. */
    private static List<Integer> scrollToEnd(MainActivity main) {
        waitFor("every page", () -> {
            // An empty list counts as not done, so the first page has time to load.
            if (ids(main).isEmpty()) return false;
            RecyclerView rv = list(main).getRecyclerView();
            // Scrolling to the last item, the load-more footer while one is shown, asks for the
            // next page.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The loop ends once the adapter holds only articles, with no footer or other extra
            // item left.
            return ids(main).size() == rv.getAdapter().getItemCount();
        });
        return ids(main);
    }

    /** Taps the article's row in the news list and gives the article screen's view once filled. */
    private static View openArticle(MainActivity main, int id) {
        // Loading every page first makes sure the article's row exists before its position is
        // looked up.
        int pos = scrollToEnd(main).indexOf(id);
        RecyclerView rv = list(main).getRecyclerView();
        rv.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        // The test waits until the article screen is on top and its title has been filled in.
        waitFor("the article", () -> main.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof NewsReadFragment
                && !text(main.getSupportFragmentManager().findFragmentById(R.id.main_frame).getView(), R.id.title).isEmpty());
        return main.getSupportFragmentManager().findFragmentById(R.id.main_frame).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the viewer's download icon and gives the URL of the request it enqueued. */
    private static String downloaded(Activity a) {
        a.findViewById(R.id.download_icon).performClick();
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        // The newest request is the one numbered count minus one.
        return shadowOf(shadowOf(dm).getRequest(shadowOf(dm).getRequestCount() - 1)).getUri().toString();
    }

    @SuppressWarnings("unchecked")
    private static void flingAway(Activity a) throws Exception {
        // The private dismissListener of the FlingLayout, a Kotlin Function0, is called in place
        // of a fling, and the activity must then be finishing.
        Field f = FlingLayout.class.getDeclaredField("dismissListener");
        f.setAccessible(true);
        ((Function0<?>) f.get(a.findViewById(R.id.flingLayout))).invoke();
        assertTrue(a.isFinishing());
    }

    private static void swipe(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // The touches run along the vertical middle of the view.
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() * from, y, 0));
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, v.getWidth() * (from + (to - from) * i / 10), y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, v.getWidth() * to, y, 0));
        // A full second of idling lets the page settle after the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
