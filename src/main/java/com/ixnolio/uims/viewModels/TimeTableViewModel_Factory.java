/*
 * Dagger factory for TimeTableViewModel with one repository provider. get resolves the repository
 * and builds a new view model on every call through provideInstance. The static create and
 * newTimeTableViewModel methods serve wiring code that holds a provider or a ready repository.
 */
package com.ixnolio.uims.viewModels;

import com.ixnolio.uims.repo.TimeTableRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeTableViewModel_Factory implements Factory<TimeTableViewModel> {
  private final Provider<TimeTableRepository> repositoryProvider;

  public TimeTableViewModel_Factory(Provider<TimeTableRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TimeTableViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static TimeTableViewModel provideInstance(Provider<TimeTableRepository> repositoryProvider) {
	  // No instance is kept here, so each call yields a separate view model.
	  return new TimeTableViewModel(repositoryProvider.get());
  }

  public static TimeTableViewModel_Factory create(Provider<TimeTableRepository> repositoryProvider) {
    return new TimeTableViewModel_Factory(repositoryProvider);
  }

  public static TimeTableViewModel newTimeTableViewModel(TimeTableRepository repository) {
    return new TimeTableViewModel(repository);
  }
}
