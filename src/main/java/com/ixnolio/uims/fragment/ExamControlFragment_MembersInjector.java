/*
 * Fills three package-visible fields of an ExamControlFragment: its ViewModelsFactory, GlideUtils
 * and UIMSApp. create wraps one Provider per dependency in a new injector. injectMembers asks each
 * Provider for a value at that moment and passes it to the matching static setter, which a caller
 * can also use on its own to set one field.
 */
package com.ixnolio.uims.fragment;

import com.ixnolio.uims.UIMSApp;
import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.utils.GlideUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExamControlFragment_MembersInjector implements MembersInjector<ExamControlFragment> {
  private final Provider<ViewModelsFactory> viewModelFactoryProvider;

  private final Provider<GlideUtils> glideUtilsProvider;

  private final Provider<UIMSApp> appProvider;

  public ExamControlFragment_MembersInjector(Provider<ViewModelsFactory> viewModelFactoryProvider,
      Provider<GlideUtils> glideUtilsProvider, Provider<UIMSApp> appProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.glideUtilsProvider = glideUtilsProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<ExamControlFragment> create(
      Provider<ViewModelsFactory> viewModelFactoryProvider, Provider<GlideUtils> glideUtilsProvider,
      Provider<UIMSApp> appProvider) {
    return new ExamControlFragment_MembersInjector(viewModelFactoryProvider, glideUtilsProvider, 
        appProvider);
  }

  @Override
  public void injectMembers(ExamControlFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectGlideUtils(instance, glideUtilsProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectViewModelFactory(ExamControlFragment instance,
      ViewModelsFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectGlideUtils(ExamControlFragment instance, GlideUtils glideUtils) {
    instance.glideUtils = glideUtils;
  }

  public static void injectApp(ExamControlFragment instance, UIMSApp app) {
    instance.app = app;
  }
}
