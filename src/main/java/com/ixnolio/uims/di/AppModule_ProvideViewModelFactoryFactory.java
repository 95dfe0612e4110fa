/*
 * Supplies the view-model factory: get fetches a subcomponent builder from its provider and hands
 * it to the module, which builds the subcomponent and wraps it in a new ViewModelsFactory; a null
 * result raises NullPointerException.
 */
package com.ixnolio.uims.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideViewModelFactoryFactory implements Factory<ViewModelsFactory> {
  private final AppModule module;

  /**
   * A provider of builders, fetched on each get, so each call starts from whatever builder it
   * returns.
   */
  private final Provider<ViewModelsSubComponent.Builder> viewModelsSubComponentBuilderProvider;

  public AppModule_ProvideViewModelFactoryFactory(AppModule module,
      Provider<ViewModelsSubComponent.Builder> viewModelsSubComponentBuilderProvider) {
    this.module = module;
    this.viewModelsSubComponentBuilderProvider = viewModelsSubComponentBuilderProvider;
  }

  @Override
  public ViewModelsFactory get() {
    // Each call yields a new factory and a new subcomponent, since nothing is stored here.
    return provideInstance(module, viewModelsSubComponentBuilderProvider);
  }

  public static ViewModelsFactory provideInstance(AppModule module,
      Provider<ViewModelsSubComponent.Builder> viewModelsSubComponentBuilderProvider) {
    return proxyProvideViewModelFactory(module, viewModelsSubComponentBuilderProvider.get());
  }

  public static AppModule_ProvideViewModelFactoryFactory create(AppModule module,
      Provider<ViewModelsSubComponent.Builder> viewModelsSubComponentBuilderProvider) {
    return new AppModule_ProvideViewModelFactoryFactory(module, viewModelsSubComponentBuilderProvider);
  }

  public static ViewModelsFactory proxyProvideViewModelFactory(AppModule instance,
      ViewModelsSubComponent.Builder builder) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
