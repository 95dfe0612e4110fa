/*
 * Sets the injected view-model factory on an ExamsResultFragment by writing the value from a
 * Provider straight into its package-visible field.
 */
package com.ixnolio.uims.fragment;

import com.ixnolio.uims.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExamsResultFragment_MembersInjector
    implements MembersInjector<ExamsResultFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public ExamsResultFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ExamsResultFragment> create(Provider<ViewModelsFactory> factoryProvider) {
    return new ExamsResultFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ExamsResultFragment instance) {
    // A new value is read from the provider on each injection call.
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static, so the field can be set without creating an injector instance.
   */
  public static void injectFactory(ExamsResultFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
