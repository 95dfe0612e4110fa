/*
 * Sets MailsFragment's factory field from the provider, taking a new value from it on each
 * injectMembers call; injectFactory assigns the field directly, which works only because that
 * field is not private.
 */
package com.ixnolio.uims.fragment;

import com.ixnolio.uims.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailsFragment_MembersInjector implements MembersInjector<MailsFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public MailsFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<MailsFragment> create(Provider<ViewModelsFactory> factoryProvider) {
    return new MailsFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(MailsFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(MailsFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
