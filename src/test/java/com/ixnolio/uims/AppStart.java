/*
 * Runs the launch path the way a device would. The launcher activity is resolved from the
 * manifest, the activity it starts next is captured and built as a MainActivity, and the visible
 * texts plus a PNG of the decor view are the output. It has no assertions of its own beyond the
 * wait and the activity chain.
 */
package com.ixnolio.uims;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolio.uims.activities.MainActivity;
import com.ixnolio.uims.activities.SplashActivity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README: mvn -B test -Dtest=AppStart), not part of the default test run: starts
 * the portal stand-in, launches the app from its launcher intent, lets the splash time pass, then
 * prints what the screen holds and writes target/app-start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        System.out.println("Launcher: " + splash.getClass().getName() + " (application " + splash.getApplication().getClass().getName() + ")");
        // The main looper is paused under Robolectric, so delayed work posted by the splash runs
        // only when its clock is advanced. Three seconds must cover that delay, or next below is
        // null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View newsList = main.findViewById(R.id.main_frame);
        // More than one shown text means the list has rendered content beyond a single label.
        waitFor("the news list", () -> texts(newsList).size() > 1);
        System.out.println("Title: " + ((TextView) main.findViewById(R.id.pageTitle)).getText());
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        RecyclerView menu = drawer.getChildAt(1).findViewById(R.id.list);
        System.out.println("Menu: " + ((RecyclerArrayAdapter<?>) menu.getAdapter()).getAllData());
        System.out.println("News: " + texts(newsList));

        View root = main.getWindow().getDecorView();
        // The bitmap is sized from the laid-out decor view, which the w360dp-h640dp qualifier
        // fixes. The NATIVE graphics mode makes draw render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        // mkdirs creates the target directory if it is missing, so the FileOutputStream can open.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) return out;
        // A TextView with text is collected, and its children are not visited. EditText and Button
        // are TextViews, so they count too. The order is depth-first through the view tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
