/*
 * Fills the fragment's two @Inject fields from providers. injectMembers calls get on each provider
 * once per call and assigns the result straight to the field, which works because the fields are
 * package-visible.
 */
package com.ixnolio.uims.fragment;

import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.utils.GlideUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsReadFragment_MembersInjector implements MembersInjector<NewsReadFragment> {
  private final Provider<GlideUtils> glideUtilsProvider;

  private final Provider<ViewModelsFactory> factoryProvider;

  public NewsReadFragment_MembersInjector(Provider<GlideUtils> glideUtilsProvider,
      Provider<ViewModelsFactory> factoryProvider) {
    this.glideUtilsProvider = glideUtilsProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<NewsReadFragment> create(Provider<GlideUtils> glideUtilsProvider,
      Provider<ViewModelsFactory> factoryProvider) {
    return new NewsReadFragment_MembersInjector(glideUtilsProvider, factoryProvider);
  }

  /**
   * Sets glideUtils first and then factory; each is taken from its provider at injection time.
   */
  @Override
  public void injectMembers(NewsReadFragment instance) {
    injectGlideUtils(instance, glideUtilsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectGlideUtils(NewsReadFragment instance, GlideUtils glideUtils) {
    instance.glideUtils = glideUtils;
  }

  public static void injectFactory(NewsReadFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
