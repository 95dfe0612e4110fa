/*
 * Builds NewsReadViewModel objects for Dagger from a NewsRepository provider. get forwards to
 * provideInstance, which reads the provider on each call and constructs a new view model. create
 * wraps a provider in a factory, and newNewsReadViewModel constructs the view model straight from
 * a repository.
 */
package com.ixnolio.uims.viewModels;

import com.ixnolio.uims.repo.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsReadViewModel_Factory implements Factory<NewsReadViewModel> {
  private final Provider<NewsRepository> repositoryProvider;

  public NewsReadViewModel_Factory(Provider<NewsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewsReadViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static NewsReadViewModel provideInstance(Provider<NewsRepository> repositoryProvider) {
    return new NewsReadViewModel(repositoryProvider.get());
  }

  public static NewsReadViewModel_Factory create(Provider<NewsRepository> repositoryProvider) {
    return new NewsReadViewModel_Factory(repositoryProvider);
  }

  public static NewsReadViewModel newNewsReadViewModel(NewsRepository repository) {
    return new NewsReadViewModel(repository);
  }
}
