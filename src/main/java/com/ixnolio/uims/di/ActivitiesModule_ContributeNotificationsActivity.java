/*
 * Registers how the notifications activity gets injected: its subcomponent builder is bound into
 * the activity injector map under NotificationsActivity, and each lookup builds a subcomponent
 * that injects the activity.
 */
package com.ixnolio.uims.di;

import android.app.Activity;

import com.ixnolio.uims.activities.NotificationsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeNotificationsActivity.NotificationsActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeNotificationsActivity {
  private ActivitiesModule_ContributeNotificationsActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(NotificationsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(NotificationsActivitySubcomponent.Builder builder);

  /**
   * Including the fragment module makes this subcomponent the parent of each listed fragment's
   * injector, so fragments hosted here resolve through it and see the app singletons.
   */
  @Subcomponent(
      modules = {
          FragmentBuildersModule.class
      }
  )
  public interface NotificationsActivitySubcomponent extends AndroidInjector<NotificationsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NotificationsActivity> {}
  }
}
