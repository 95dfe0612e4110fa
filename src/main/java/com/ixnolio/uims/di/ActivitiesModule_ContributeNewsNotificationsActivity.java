/*
 * Registers how the news notifications activity gets injected: its subcomponent builder is bound
 * into the activity injector map under NewsNotificationsActivity, and each lookup builds a
 * subcomponent that injects the activity.
 */
package com.ixnolio.uims.di;

import android.app.Activity;

import com.ixnolio.uims.activities.NewsNotificationsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeNewsNotificationsActivity.NewsNotificationsActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeNewsNotificationsActivity {
  private ActivitiesModule_ContributeNewsNotificationsActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(NewsNotificationsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(NewsNotificationsActivitySubcomponent.Builder builder);

  /**
   * Including the fragment module makes this activity's subcomponent the parent of each listed
   * fragment's injector, so fragments hosted here resolve through it and also see the app
   * singletons.
   */
  @Subcomponent(
      modules = {
          FragmentBuildersModule.class
      }
  )
  public interface NewsNotificationsActivitySubcomponent extends AndroidInjector<NewsNotificationsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NewsNotificationsActivity> {}
  }
}
