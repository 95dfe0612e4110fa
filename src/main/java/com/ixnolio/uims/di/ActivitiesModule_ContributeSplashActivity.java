/*
 * Registers how the splash activity gets injected: its subcomponent builder is bound, keyed by
 * SplashActivity, into the activity injector map, and looking up that key builds a fresh
 * subcomponent that fills the activity's injected members.
 */
package com.ixnolio.uims.di;

import android.app.Activity;

import com.ixnolio.uims.activities.SplashActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeSplashActivity.SplashActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeSplashActivity {
  private ActivitiesModule_ContributeSplashActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(SplashActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SplashActivitySubcomponent.Builder builder);

  /**
   * No modules of its own: it sees only the parent graph's bindings.
   */
  @Subcomponent
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SplashActivity> {}
  }
}
