/*
 * Registers how the image viewer activity gets injected: the subcomponent builder is bound into
 * the map keyed by activity class, so a request to inject that activity finds this builder, builds
 * a subcomponent and injects the instance through it.
 */
package com.ixnolio.uims.di;

import android.app.Activity;

import com.ixnolio.uims.activities.ImageViewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeImageViewActivity.ImageViewActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeImageViewActivity {
  /**
   * Holds only abstract bindings, so it is never instantiated.
   */
  private ActivitiesModule_ContributeImageViewActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(ImageViewActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ImageViewActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ImageViewActivitySubcomponent extends AndroidInjector<ImageViewActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ImageViewActivity> {}
  }
}
