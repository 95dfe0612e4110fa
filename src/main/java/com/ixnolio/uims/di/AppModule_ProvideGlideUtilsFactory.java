/*
 * Supplies the image helper: get calls the module through static helpers and keeps nothing, so
 * each call returns a new GlideUtils.
 */
package com.ixnolio.uims.di;

import com.ixnolio.uims.utils.GlideUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGlideUtilsFactory implements Factory<GlideUtils> {
  private final AppModule module;

  public AppModule_ProvideGlideUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GlideUtils get() {
    return provideInstance(module);
  }

  public static GlideUtils provideInstance(AppModule module) {
    return proxyProvideGlideUtils(module);
  }

  /**
   * Static entry point that wraps the constructor.
   */
  public static AppModule_ProvideGlideUtilsFactory create(AppModule module) {
    return new AppModule_ProvideGlideUtilsFactory(module);
  }

  public static GlideUtils proxyProvideGlideUtils(AppModule instance) {
    // Rejects a null helper with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideGlideUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
