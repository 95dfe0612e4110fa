/*
 * Declares which activities can be injected from the app graph. Each abstract method is marked to
 * contribute an Android injector, which yields a subcomponent for the returned activity type and
 * an entry in the injector map keyed by that class, so the activity can request its own injection.
 */
package com.ixnolio.uims.di;

import com.ixnolio.uims.activities.ImageViewActivity;
import com.ixnolio.uims.activities.LoginActivity;
import com.ixnolio.uims.activities.MainActivity;
import com.ixnolio.uims.activities.NewsNotificationsActivity;
import com.ixnolio.uims.activities.NotificationsActivity;
import com.ixnolio.uims.activities.SplashActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ActivitiesModule {


    @ContributesAndroidInjector
    abstract SplashActivity contributeSplashActivity();

    @ContributesAndroidInjector
    abstract LoginActivity contributeLoginActivity();

    @ContributesAndroidInjector
    abstract MainActivity contributeMainActivity();

    @ContributesAndroidInjector
    abstract ImageViewActivity contributeImageViewActivity();

    /**
     * Only these two activity graphs include the fragment bindings, so fragment injectors exist
     * only beneath them.
     */
    @ContributesAndroidInjector(modules = {FragmentBuildersModule.class})
    abstract NotificationsActivity contributeNotificationsActivity();
    @ContributesAndroidInjector(modules = {FragmentBuildersModule.class})
    abstract NewsNotificationsActivity contributeNewsNotificationsActivity();
}
