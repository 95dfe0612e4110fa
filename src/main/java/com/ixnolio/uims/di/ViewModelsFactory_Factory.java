/*
 * Dagger factory that builds ViewModelsFactory instances: it keeps a provider of the view-model
 * subcomponent and, on each request, asks the provider for a subcomponent and passes it to the
 * ViewModelsFactory constructor.
 */
package com.ixnolio.uims.di;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelsFactory_Factory implements Factory<ViewModelsFactory> {
  private final Provider<ViewModelsSubComponent> viewModelsSubComponentProvider;

  public ViewModelsFactory_Factory(Provider<ViewModelsSubComponent> viewModelsSubComponentProvider) {
    this.viewModelsSubComponentProvider = viewModelsSubComponentProvider;
  }

  @Override
  public ViewModelsFactory get() {
    // Creates a new ViewModelsFactory on every call; this class caches nothing.
    return provideInstance(viewModelsSubComponentProvider);
  }

  public static ViewModelsFactory provideInstance(
      Provider<ViewModelsSubComponent> viewModelsSubComponentProvider) {
    return new ViewModelsFactory(viewModelsSubComponentProvider.get());
  }

  public static ViewModelsFactory_Factory create(
      Provider<ViewModelsSubComponent> viewModelsSubComponentProvider) {
    return new ViewModelsFactory_Factory(viewModelsSubComponentProvider);
  }

  /**
   * Bypasses the provider and wraps a subcomponent the caller has already built.
   */
  public static ViewModelsFactory newViewModelsFactory(
      ViewModelsSubComponent viewModelsSubComponent) {
    return new ViewModelsFactory(viewModelsSubComponent);
  }
}
