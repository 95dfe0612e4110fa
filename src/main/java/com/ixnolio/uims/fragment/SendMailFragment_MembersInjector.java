/*
 * Fills SendMailFragment's factory field from a Provider of ViewModelsFactory, which gives the
 * fragment the factory it needs to build its view models.
 */
package com.ixnolio.uims.fragment;

import com.ixnolio.uims.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendMailFragment_MembersInjector
    implements MembersInjector<SendMailFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public SendMailFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<SendMailFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new SendMailFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(SendMailFragment instance) {
    // Fetches a value from the provider on each injection.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(SendMailFragment instance, ViewModelsFactory factory) {
    // Writes the package-visible field directly, so no setter is needed.
    instance.factory = factory;
  }
}
