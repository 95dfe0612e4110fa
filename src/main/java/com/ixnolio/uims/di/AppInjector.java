/*
 * Builds the app-wide Dagger component and injects the application with it, then registers
 * lifecycle callbacks so later activities and fragments are injected as they are created. Each
 * created activity passes through handleActivity. That method injects the activity if it qualifies
 * and, for fragment-capable activities, registers a fragment callback that injects Injectable
 * fragments. Because the hooks are lifecycle callbacks, inject must run before the first activity
 * is created, or that activity is missed.
 */
package com.ixnolio.uims.di;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixnolio.uims.UIMSApp;

import dagger.android.AndroidInjection;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * Injects the app, then every Injectable activity (or fragment host) and Injectable fragment as it
 * is created.
 */
public class AppInjector {

    private AppInjector() {
    }

    public static void inject(UIMSApp app) {
        DaggerAppComponent.builder().application(app).UIMSApp(app).build().inject(app);
        app.registerActivityLifecycleCallbacks(new UIMSApp.ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                handleActivity(activity);
            }
        });
    }

    private static void handleActivity(Activity activity) {
        // An activity is injected if it is Injectable or hosts fragment injection; other
        // activities are skipped here but can still get the fragment callback below.
        if (activity instanceof Injectable || activity instanceof HasSupportFragmentInjector)
            AndroidInjection.inject(activity);
        // The true argument makes the callback recursive, so fragments in child fragment managers
        // are seen too; fragments that are not Injectable pass through untouched.
        if (activity instanceof FragmentActivity)
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                    new FragmentManager.FragmentLifecycleCallbacks() {
                        @Override
                        public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, Bundle savedInstanceState) {
                            if (f instanceof Injectable) AndroidSupportInjection.inject(f);
                        }
                    }, true);
    }
}
