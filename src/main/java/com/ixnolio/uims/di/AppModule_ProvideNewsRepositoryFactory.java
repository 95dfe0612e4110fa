/*
 * Supplies the news repository from two providers: get hands both to static helpers, which fetch
 * the Application and then the news service, pass them to the module and reject a null result with
 * NullPointerException.
 */
package com.ixnolio.uims.di;

import android.app.Application;

import com.ixnolio.uims.repo.NewsRepository;
import com.ixnolio.uims.source.news.NewsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNewsRepositoryFactory implements Factory<NewsRepository> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Resolved on every get; this class keeps no repository of its own.
   */
  private final Provider<NewsService> serviceProvider;

  public AppModule_ProvideNewsRepositoryFactory(AppModule module,
      Provider<Application> applicationProvider, Provider<NewsService> serviceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NewsRepository get() {
    return provideInstance(module, applicationProvider, serviceProvider);
  }

  public static NewsRepository provideInstance(AppModule module,
      Provider<Application> applicationProvider, Provider<NewsService> serviceProvider) {
    // Arguments are evaluated left to right, so the Application is fetched before the news
    // service.
    return proxyProvideNewsRepository(module, applicationProvider.get(), serviceProvider.get());
  }

  public static AppModule_ProvideNewsRepositoryFactory create(AppModule module,
      Provider<Application> applicationProvider, Provider<NewsService> serviceProvider) {
    // Takes the providers, not values, so nothing is built until get runs.
    return new AppModule_ProvideNewsRepositoryFactory(module, applicationProvider, serviceProvider);
  }

  public static NewsRepository proxyProvideNewsRepository(AppModule instance, Application application,
      NewsService newsService) {
    return Preconditions.checkNotNull(instance.provideNewsRepository(application, newsService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
