/*
 * Fills the package-private factory field of AlertDetailsFragment from a Provider. injectMembers
 * asks the provider for a ViewModelsFactory on every call and hands it to the static
 * injectFactory. injectFactory can also be called directly with an existing factory instance.
 */
package com.ixnolio.uims.fragment;

import com.ixnolio.uims.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertDetailsFragment_MembersInjector implements MembersInjector<AlertDetailsFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public AlertDetailsFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<AlertDetailsFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new AlertDetailsFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(AlertDetailsFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(AlertDetailsFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
