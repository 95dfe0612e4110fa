/*
 * Dagger factory that builds a NewsRepository from an Application provider and a NewsService
 * provider.
 */
package com.ixnolio.uims.repo;

import android.app.Application;

import com.ixnolio.uims.source.news.NewsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsRepository_Factory implements Factory<NewsRepository> {
  private final Provider<Application> contextProvider;

  private final Provider<NewsService> serviceProvider;

  public NewsRepository_Factory(
      Provider<Application> contextProvider, Provider<NewsService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NewsRepository get() {
    return provideInstance(contextProvider, serviceProvider);
  }

  public static NewsRepository provideInstance(
      Provider<Application> contextProvider, Provider<NewsService> serviceProvider) {
    return new NewsRepository(contextProvider.get(), serviceProvider.get());
  }

  /**
   * Wraps the providers without resolving them; they are resolved on each get.
   */
  public static NewsRepository_Factory create(
      Provider<Application> contextProvider, Provider<NewsService> serviceProvider) {
    return new NewsRepository_Factory(contextProvider, serviceProvider);
  }

  /**
   * Builds a repository from already resolved dependencies, bypassing the providers.
   */
  public static NewsRepository newNewsRepository(Application context, NewsService service) {
    return new NewsRepository(context, service);
  }
}
