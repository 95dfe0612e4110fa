/*
 * Supplies the portal service on demand: get hands the module and client provider to static
 * helpers, which fetch a client, call the module's provide method and reject a null result.
 */
package com.ixnolio.uims.di;

import com.ixnolio.uims.source.uni.UService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideUServiceFactory implements Factory<UService> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideUServiceFactory(ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public UService get() {
    // No instance is cached here, so each call runs the module method again and builds a new
    // service.
    return provideInstance(module, okHttpClientProvider);
  }

  public static UService provideInstance(ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return proxyProvideUService(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvideUServiceFactory create(ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideUServiceFactory(module, okHttpClientProvider);
  }

  public static UService proxyProvideUService(ApiModule instance, OkHttpClient okHttpClient) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
