/*
 * Sets NewsFragment's two injected fields, the view model factory and the Glide helper, by
 * assigning them directly, which the package-private fields allow. injectMembers gets one value
 * from each Provider per call, the factory first. The static inject methods set a single field
 * each, and create builds the injector from the two providers.
 */
package com.ixnolio.uims.fragment;

import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.utils.GlideUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  private final Provider<GlideUtils> glideUtilsProvider;

  public NewsFragment_MembersInjector(
      Provider<ViewModelsFactory> factoryProvider,
      Provider<GlideUtils> glideUtilsProvider) {
    this.factoryProvider = factoryProvider;
    this.glideUtilsProvider = glideUtilsProvider;
  }

  public static MembersInjector<NewsFragment> create(
      Provider<ViewModelsFactory> factoryProvider,
      Provider<GlideUtils> glideUtilsProvider) {
    return new NewsFragment_MembersInjector(factoryProvider, glideUtilsProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    injectFactory(instance, factoryProvider.get());
    injectGlideUtils(instance, glideUtilsProvider.get());
  }

  public static void injectFactory(NewsFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }

  public static void injectGlideUtils(NewsFragment instance, GlideUtils glideUtils) {
    instance.glideUtils = glideUtils;
  }
}
