/*
 * Registers how the login activity gets injected: its subcomponent builder is bound, keyed by
 * LoginActivity, into the activity injector map, and looking up that key builds a fresh
 * subcomponent that fills the activity's injected members.
 */
package com.ixnolio.uims.di;

import android.app.Activity;

import com.ixnolio.uims.activities.LoginActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeLoginActivity.LoginActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeLoginActivity {
  private ActivitiesModule_ContributeLoginActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(LoginActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(LoginActivitySubcomponent.Builder builder);

  /**
   * Has no modules of its own, so it sees only the parent graph's bindings.
   */
  @Subcomponent
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}
  }
}
