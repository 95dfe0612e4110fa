/*
 * Injects MailReadFragment with Dagger: it holds a provider of ViewModelsFactory, and on each
 * injectMembers call it takes one factory from the provider and writes it into the fragment's
 * factory field.
 */
package com.ixnolio.uims.fragment;

import com.ixnolio.uims.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("QualifierReferenceTypeNullable")
public final class MailReadFragment_MembersInjector implements MembersInjector<MailReadFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public MailReadFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<MailReadFragment> create(Provider<ViewModelsFactory> factoryProvider) {
    return new MailReadFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(MailReadFragment instance) {
    // A factory is fetched from the provider on every injection.
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static and public so the field can be set on any instance directly, which works because the
   * field is package-visible.
   */
  public static void injectFactory(MailReadFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
