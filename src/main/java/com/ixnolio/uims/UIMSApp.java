/*
 * Sets up the application process. In order, it starts leak detection, crash reporting, dependency
 * injection, the stored session, the database and the default locale. It also logs activity
 * lifecycle events for crash reports. Injection must come before loadSession, because the session
 * is read from the injected SharedPreferences. The device id is kept in a static field so
 * getCachedDeviceId can reuse it.
 */
package com.ixnolio.uims;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import com.ixnolio.uims.di.AppInjector;
import com.ixnolio.uims.utils.Session;
import com.ixnolio.uims.utils.Utils;
import com.crashlytics.android.core.CrashlyticsCore;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.squareup.leakcanary.LeakCanary;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

import javax.inject.Inject;

public class UIMSApp extends MultiDexApplication implements HasActivityInjector {

    private Session session;
    /**
     * Static, so one value is shared process-wide; onCreate fills it, and getCachedDeviceId fills
     * it again if it is still null.
     */
    public static String deviceId;

    @Inject
    DispatchingAndroidInjector<Activity> dispatchingAndroidInjector;

    @Inject
    SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();

        // The heap-analysis process skips all setup below, including injection, so none of this
        // class's state exists there.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }

        LeakCanary.install(this);

        Fabric.with(this);
        CrashlyticsCore crashlyticsCore = CrashlyticsCore.getInstance();
        Session session = getSession();

        if (session != null){
            crashlyticsCore.setUserIdentifier(getSession().getGuid());
        }

        // Fills the @Inject fields; sharedPreferences is null until this runs, so loadSession
        // cannot be moved above it.
        AppInjector.inject(this);
        loadSession();

        // DBFlow has to be initialised before any of its database access.
        FlowManager.init(new FlowConfig.Builder(this).build());
        // Sets English as the default for locale-dependent formatting for the rest of the process.
        Locale.setDefault(Locale.ENGLISH);

        // Each created, stopped or destroyed activity is written to the crash log by simple class
        // name, giving a trail of screens before a crash.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
                Utils.crashlyticsLog(activity.getClass().getSimpleName() + " created +++");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                super.onActivityDestroyed(activity);
                Utils.crashlyticsLog(activity.getClass().getSimpleName() + " destroyed ---");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                super.onActivityStopped(activity);
                Utils.crashlyticsLog(activity.getClass().getSimpleName() + " stopped -+-");
            }
        });


        deviceId = Utils.getDeviceId(this);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return dispatchingAndroidInjector;
    }

    public Session getSession() {
        return session;
    }

    public void loadSession(){
        // Replaces the in-memory session with whatever Session.Companion.load reads from the
        // injected preferences.
        session = Session.Companion.load(sharedPreferences);
    }

    public void setSession(Session session) {
        // Only assigns the field; nothing here writes the session back to preferences.
        this.session = session;
    }

    /**
     * No-op versions of every callback, so a subclass overrides only the events it needs, as the
     * one in onCreate does.
     */
    public abstract static class ActivityLifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    public String getCachedDeviceId(){
        // Covers a call made before onCreate has set the static field.
        if (deviceId == null)
            deviceId = Utils.getDeviceId(this);
        return UIMSApp.deviceId;
    }
}
