/*
 * Fills an ExamDetailsFragment's factory and app fields from two Providers. create wraps the
 * Providers in a new injector. injectMembers reads one value from each Provider and passes it to
 * injectFactory and injectApp, which can also be called directly to set a single field.
 */
package com.ixnolio.uims.fragment;

import com.ixnolio.uims.UIMSApp;
import com.ixnolio.uims.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExamDetailsFragment_MembersInjector implements MembersInjector<ExamDetailsFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  private final Provider<UIMSApp> appProvider;

  public ExamDetailsFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider,
      Provider<UIMSApp> appProvider) {
    this.factoryProvider = factoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<ExamDetailsFragment> create(
      Provider<ViewModelsFactory> factoryProvider, Provider<UIMSApp> appProvider) {
    return new ExamDetailsFragment_MembersInjector(factoryProvider, appProvider);
  }

  @Override
  public void injectMembers(ExamDetailsFragment instance) {
    // Values are fetched when injection runs, not when the injector is built.
    injectFactory(instance, factoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectFactory(ExamDetailsFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }

  public static void injectApp(ExamDetailsFragment instance, UIMSApp app) {
    instance.app = app;
  }
}
