/*
 * Fills the package-private factory field of AlertsListFragment from a Provider. injectMembers
 * asks the provider for a ViewModelsFactory each time it runs and passes it to the static
 * injectFactory. injectFactory can also be called directly with an existing factory instance.
 */
package com.ixnolio.uims.fragment;

import com.ixnolio.uims.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertsListFragment_MembersInjector implements MembersInjector<AlertsListFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public AlertsListFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<AlertsListFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new AlertsListFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(AlertsListFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(AlertsListFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
