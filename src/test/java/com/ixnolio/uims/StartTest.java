/*
 * Starts the app from its launcher intent and follows the splash to MainActivity, whose first
 * screen must be the news list. The expected first headline is fetched separately through
 * AppModule's own client. The check therefore compares the list with whatever the test server
 * returns, not with a fixed title.
 */
package com.ixnolio.uims;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolio.uims.activities.MainActivity;
import com.ixnolio.uims.activities.SplashActivity;
import com.ixnolio.uims.adapter.NewsListAdapter;
import com.ixnolio.uims.di.AppModule;
import com.ixnolio.uims.source.news.NewsService;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.ixnolio.uims.fragment.NewsFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensMainWithNewsFromTheStandIn() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        assertTrue(RuntimeEnvironment.getApplication() instanceof UIMSApp);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Three seconds of virtual looper time let the splash run its delayed start of the next
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Fragment root = main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
        assertTrue(root instanceof NewsFragment);
        // A fresh NewsService built from AppModule with the app's own OkHttp setup reads the
        // newest title straight from the server.
        NewsService news = new AppModule().provideNewsService(new AppModule().provideOkHttpClient((UIMSApp) main.getApplication()));
        String newest = news.getContents(1, 1).execute().body().getContents().get(0).getTitle();
        RecyclerView list = ((EasyRecyclerView) root.requireView().findViewById(R.id.list)).getRecyclerView();
        // The list fills after the fragment's request returns, so the wait needs the adapter, at
        // least one item and a first title matching the server's.
        waitFor("the news from the stand-in", () -> list.getAdapter() != null
                && ((NewsListAdapter) list.getAdapter()).getCount() > 0
                && newest.equals(((NewsListAdapter) list.getAdapter()).getItem(0).getTitle()));
    }
}
