/*
 * Supplies the HTTP client: get fetches the UIMSApp from its provider and passes it to the module,
 * which hands it to the UInterceptor and Chucker interceptor; a null result raises
 * NullPointerException.
 */
package com.ixnolio.uims.di;

import com.ixnolio.uims.UIMSApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<UIMSApp> appProvider;

  public AppModule_ProvideOkHttpClientFactory(AppModule module, Provider<UIMSApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public OkHttpClient get() {
    // No caching here: each call builds a new client with new interceptor objects.
    return provideInstance(module, appProvider);
  }

  public static OkHttpClient provideInstance(AppModule module, Provider<UIMSApp> appProvider) {
    // The app is fetched at call time, not at construction.
    return proxyProvideOkHttpClient(module, appProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(AppModule module,
      Provider<UIMSApp> appProvider) {
    return new AppModule_ProvideOkHttpClientFactory(module, appProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(AppModule instance, UIMSApp app) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
