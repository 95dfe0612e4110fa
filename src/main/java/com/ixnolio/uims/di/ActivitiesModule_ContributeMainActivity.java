/*
 * Puts a factory for a MainActivity subcomponent into Dagger's activity injector map under the
 * MainActivity key, so injecting a MainActivity builds that subcomponent, whose
 * FragmentBuildersModule supplies the injectors for its fragments.
 */
package com.ixnolio.uims.di;

import android.app.Activity;

import com.ixnolio.uims.activities.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Adds MainActivity to the activity injector map, with fragment injectors nested under it.
 */
@Module(subcomponents = ActivitiesModule_ContributeMainActivity.MainActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeMainActivity {
  /**
   * Never instantiated; Dagger reads the abstract binding below without needing an instance.
   */
  private ActivitiesModule_ContributeMainActivity() {}

  /**
   * Binds the subcomponent's builder as MainActivity's injector factory, so
   * AndroidInjection.inject on a MainActivity goes through this subcomponent.
   */
  @Binds
  @IntoMap
  @ActivityKey(MainActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = {
          FragmentBuildersModule.class
      }
  )
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
