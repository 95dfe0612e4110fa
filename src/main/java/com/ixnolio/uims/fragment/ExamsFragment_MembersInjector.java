/*
 * Sets the single ViewModelsFactory field of an ExamsFragment. create wraps the Provider, and
 * injectMembers reads a value from it on each call and stores it through injectFactory, which can
 * also be called directly.
 */
package com.ixnolio.uims.fragment;

import com.ixnolio.uims.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExamsFragment_MembersInjector implements MembersInjector<ExamsFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public ExamsFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ExamsFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new ExamsFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ExamsFragment instance) {
    // Injection must finish before onActivityCreated, which uses factory to build both view
    // models.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(ExamsFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
