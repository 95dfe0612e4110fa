/*
 * Supplies MainViewModel instances for Dagger from a UserRepository provider. get and
 * provideInstance pull a repository from the provider on each call and construct a new view model.
 * create wraps a provider in a factory, and newMainViewModel builds the view model from a
 * repository already held.
 */
package com.ixnolio.uims.viewModels;

import com.ixnolio.uims.repo.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<UserRepository> repositoryProvider;

  public MainViewModel_Factory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static MainViewModel provideInstance(Provider<UserRepository> repositoryProvider) {
    return new MainViewModel(repositoryProvider.get());
  }

  public static MainViewModel_Factory create(Provider<UserRepository> repositoryProvider) {
    return new MainViewModel_Factory(repositoryProvider);
  }

  public static MainViewModel newMainViewModel(UserRepository repository) {
    return new MainViewModel(repository);
  }
}
