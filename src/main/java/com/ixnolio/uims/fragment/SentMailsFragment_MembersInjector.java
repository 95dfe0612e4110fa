/*
 * Injects a ViewModelsFactory into the package-visible factory field of SentMailsFragment.
 * injectMembers takes a value from the provider on each call and hands it to injectFactory, which
 * assigns it.
 */
package com.ixnolio.uims.fragment;

import com.ixnolio.uims.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SentMailsFragment_MembersInjector implements MembersInjector<SentMailsFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public SentMailsFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<SentMailsFragment> create(Provider<ViewModelsFactory> factoryProvider) {
    return new SentMailsFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(SentMailsFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static, so a factory that has already been obtained can be assigned directly, without a
   * provider.
   */
  public static void injectFactory(SentMailsFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
