/*
 * Dagger factory that builds AlertsViewModel from a provider of AlertsRepository. get and
 * provideInstance take a repository from the provider on each call and construct a new view model.
 * create stores the provider, and newAlertsViewModel builds a view model directly from a
 * repository instance.
 */
package com.ixnolio.uims.viewModels;

import com.ixnolio.uims.repo.AlertsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlertsViewModel_Factory implements Factory<AlertsViewModel> {
  private final Provider<AlertsRepository> repositoryProvider;

  public AlertsViewModel_Factory(Provider<AlertsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AlertsViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static AlertsViewModel provideInstance(
      Provider<AlertsRepository> repositoryProvider) {
    return new AlertsViewModel(repositoryProvider.get());
  }

  public static AlertsViewModel_Factory create(
      Provider<AlertsRepository> repositoryProvider) {
    return new AlertsViewModel_Factory(repositoryProvider);
  }

  public static AlertsViewModel newAlertsViewModel(AlertsRepository repository) {
    return new AlertsViewModel(repository);
  }
}
