/*
 * Sets an InfoFragemnt's two injected fields, the view-model factory and the image-loading helper,
 * by reading each from its Provider and writing it straight into the fragment's package-visible
 * field.
 */
package com.ixnolio.uims.fragment;

import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.utils.GlideUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoFragemnt_MembersInjector implements MembersInjector<InfoFragemnt> {
  private final Provider<ViewModelsFactory> factoryProvider;

  /**
   * Supplies the GlideUtils instance that the fragment uses to load the student photo.
   */
  private final Provider<GlideUtils> glideUtilsProvider;

  public InfoFragemnt_MembersInjector(Provider<ViewModelsFactory> factoryProvider,
      Provider<GlideUtils> glideUtilsProvider) {
    this.factoryProvider = factoryProvider;
    this.glideUtilsProvider = glideUtilsProvider;
  }

  public static MembersInjector<InfoFragemnt> create(Provider<ViewModelsFactory> factoryProvider,
      Provider<GlideUtils> glideUtilsProvider) {
    return new InfoFragemnt_MembersInjector(factoryProvider, glideUtilsProvider);
  }

  @Override
  public void injectMembers(InfoFragemnt instance) {
    // The factory and the image helper are set one after the other, and each provider is read
    // again on every injectMembers call.
    injectFactory(instance, factoryProvider.get());
    injectGlideUtils(instance, glideUtilsProvider.get());
  }

  /**
   * Static, so the factory can be assigned without creating an injector instance.
   */
  public static void injectFactory(InfoFragemnt instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }

  /**
   * Static for the same reason; it only writes the field and performs no check on the value passed
   * in.
   */
  public static void injectGlideUtils(InfoFragemnt instance, GlideUtils glideUtils) {
    instance.glideUtils = glideUtils;
  }
}
