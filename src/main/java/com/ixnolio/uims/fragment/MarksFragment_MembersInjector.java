/*
 * Sets MarksFragment's two injected fields, the view model factory and the app executors, by
 * assigning them directly, which the package-private fields allow. injectMembers takes one value
 * from each Provider per call, the factory first. The static inject methods set a single field,
 * and create builds the injector from the two providers.
 */
package com.ixnolio.uims.fragment;

import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.utils.AppExecutors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarksFragment_MembersInjector implements MembersInjector<MarksFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public MarksFragment_MembersInjector(
      Provider<ViewModelsFactory> factoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.factoryProvider = factoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  public static MembersInjector<MarksFragment> create(
      Provider<ViewModelsFactory> factoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new MarksFragment_MembersInjector(factoryProvider, appExecutorsProvider);
  }

  @Override
  public void injectMembers(MarksFragment instance) {
    // Each call asks the providers again; whether they return shared instances depends on how the
    // providers are bound.
    injectFactory(instance, factoryProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
  }

  public static void injectFactory(MarksFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }

  public static void injectAppExecutors(MarksFragment instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }
}
