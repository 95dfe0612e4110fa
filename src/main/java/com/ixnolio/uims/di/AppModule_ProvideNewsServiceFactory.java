/*
 * Supplies the news service: get passes the client provider to static helpers, which fetch an
 * OkHttpClient, hand it to the module's Retrofit builder and reject a null result with
 * NullPointerException.
 */
package com.ixnolio.uims.di;

import com.ixnolio.uims.source.news.NewsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideNewsServiceFactory implements Factory<NewsService> {
  private final AppModule module;

  /**
   * Held as a provider so the client is only fetched when a service is requested.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideNewsServiceFactory(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public NewsService get() {
    // Keeps no instance, so each call builds a new Retrofit service.
    return provideInstance(module, okHttpClientProvider);
  }

  public static NewsService provideInstance(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return proxyProvideNewsService(module, okHttpClientProvider.get());
  }

  public static AppModule_ProvideNewsServiceFactory create(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideNewsServiceFactory(module, okHttpClientProvider);
  }

  public static NewsService proxyProvideNewsService(AppModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideNewsService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
