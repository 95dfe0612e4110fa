/*
 * Dagger factory that builds AlertViewModel from a provider of AlertsRepository. get and
 * provideInstance ask the provider for a repository on every call, so each call yields a new view
 * model. create wraps a provider, and newAlertViewModel builds a view model from a repository
 * already in hand.
 */
package com.ixnolio.uims.viewModels;

import com.ixnolio.uims.repo.AlertsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlertViewModel_Factory implements Factory<AlertViewModel> {
  private final Provider<AlertsRepository> repositoryProvider;

  public AlertViewModel_Factory(Provider<AlertsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AlertViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static AlertViewModel provideInstance(Provider<AlertsRepository> repositoryProvider) {
    return new AlertViewModel(repositoryProvider.get());
  }

  public static AlertViewModel_Factory create(
      Provider<AlertsRepository> repositoryProvider) {
    return new AlertViewModel_Factory(repositoryProvider);
  }

  public static AlertViewModel newAlertViewModel(AlertsRepository repository) {
    return new AlertViewModel(repository);
  }
}
