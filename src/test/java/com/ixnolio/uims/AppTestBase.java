package com.ixnolio.uims;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.ixnolio.uims.activities.MainActivity;
import com.ixnolio.uims.di.ApiModule;
import com.ixnolio.uims.di.AppModule;
import com.ixnolio.uims.response.LoginResponse;
import com.ixnolio.uims.source.uni.UService;
import com.ixnolio.uims.utils.Session;
import com.ixnolio.uims.utils.Utils;
import com.ixnolio.uims.viewModels.MainViewModel;
import com.google.firebase.provider.FirebaseInitProvider;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import portal.PortalServer;

/** Starts the portal stand-in and points the app's server setting at it before the app is created. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestBase.DeviceEnvironment.class)
public abstract class AppTestBase {
    protected static PortalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // As on a phone, Retrofit then delivers its callbacks on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        server = PortalServer.start(0);
        System.setProperty("uims.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("uims.server");
    }

    /** Android starts the manifest's providers with the app; Robolectric leaves that to the test. */
    @Before
    public void startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.ixnolio.uims.firebaseinitprovider");
    }

    /**
     * As on a phone: download ids start at 1 (Robolectric's at 0, which the app takes for a failed
     * download), and FileProvider's cached roots are this test's folders.
     */
    @Before
    public void deviceDownloads() throws Exception {
        ((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE))
                .enqueue(new DownloadManager.Request(Uri.parse(server.baseUrl())));
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** As on a phone: public folders lie in external storage, and asking for one creates nothing. */
    @Implements(Environment.class)
    public static class DeviceEnvironment extends ShadowEnvironment {
        @Implementation
        protected static File getExternalStoragePublicDirectory(String type) {
            return type == null ? ShadowEnvironment.getExternalStoragePublicDirectory(null) : new File(Environment.getExternalStorageDirectory(), type);
        }
    }

    /** The app's portal service, built by its own Dagger modules (so it follows the server setting). */
    protected static UService service() {
        UIMSApp app = (UIMSApp) RuntimeEnvironment.getApplication();
        return new ApiModule().provideUService(new AppModule().provideOkHttpClient(app));
    }

    /** Logs in at the stand-in and saves the session as LoginActivity does, so the app starts signed in. */
    protected static LoginResponse signIn(String user, String password) throws Exception {
        UIMSApp app = (UIMSApp) RuntimeEnvironment.getApplication();
        LoginResponse r = service().login(user, password, 1, Utils.getDeviceId(app), "test").execute().body();
        r.getStudent().save();
        new Session(r.getStudent().getGuid().toString(), r.getToken(), r.getPersonType())
                .save(PreferenceManager.getDefaultSharedPreferences(app));
        app.loadSession();
        return r;
    }

    /** Starts MainActivity and, with a session, waits until the profile has loaded. */
    protected static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (((UIMSApp) main.getApplication()).getSession() != null)
            waitFor("the profile", () -> mainViewModel(main).getStudent() != null);
        return main;
    }

    protected static MainViewModel mainViewModel(MainActivity main) {
        return new ViewModelProvider(main).get(MainViewModel.class);
    }

    /** Runs the main looper until the condition holds; background threads keep working meanwhile. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** A file in the app's cache, as a picker would hand it over. */
    protected static File file(String name, byte[] content) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), content);
        return f;
    }

    protected static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
