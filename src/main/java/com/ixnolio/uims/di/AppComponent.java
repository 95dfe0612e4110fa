/*
 * Root singleton graph assembled from the app, API, Android injection and activity modules; inject
 * fills the app object's members.
 */
package com.ixnolio.uims.di;

import android.app.Application;

import com.ixnolio.uims.UIMSApp;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AppModule.class,
        ApiModule.class,
        AndroidInjectionModule.class,
        AndroidSupportInjectionModule.class,
        ActivitiesModule.class
})
public interface AppComponent {

    void inject(UIMSApp app);


    // Both instances must be supplied before build: the Application feeds the preferences and news
    // repository, and the UIMSApp feeds the HTTP client.
    @Component.Builder
    interface Builder{
        @BindsInstance
        Builder application(Application application);

        @BindsInstance
        Builder UIMSApp(UIMSApp app);

        AppComponent build();
    }
}
