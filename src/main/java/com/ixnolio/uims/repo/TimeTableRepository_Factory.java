/*
 * Creates TimeTableRepository instances for Dagger from providers of Application, UService and
 * AppExecutors. get() calls provideInstance, which takes one value from each provider and
 * constructs a new repository on every call, so this factory keeps no instance. The static create
 * returns a factory around the given providers. newTimeTableRepository builds the repository
 * straight from values, bypassing providers.
 */
package com.ixnolio.uims.repo;

import android.app.Application;

import com.ixnolio.uims.source.uni.UService;
import com.ixnolio.uims.utils.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeTableRepository_Factory implements Factory<TimeTableRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<UService> serviceProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public TimeTableRepository_Factory(Provider<Application> applicationProvider,
      Provider<UService> serviceProvider, Provider<AppExecutors> appExecutorsProvider) {
    this.applicationProvider = applicationProvider;
    this.serviceProvider = serviceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public TimeTableRepository get() {
    return provideInstance(applicationProvider, serviceProvider, appExecutorsProvider);
  }

  public static TimeTableRepository provideInstance(Provider<Application> applicationProvider,
      Provider<UService> serviceProvider, Provider<AppExecutors> appExecutorsProvider) {
    // Values are passed in the constructor's order of application, service, executors; each
    // provider is called once per created repository.
    return new TimeTableRepository(applicationProvider.get(), serviceProvider.get(), appExecutorsProvider.get());
  }

  public static TimeTableRepository_Factory create(Provider<Application> applicationProvider,
      Provider<UService> serviceProvider, Provider<AppExecutors> appExecutorsProvider) {
    return new TimeTableRepository_Factory(applicationProvider, serviceProvider, appExecutorsProvider);
  }

  public static TimeTableRepository newTimeTableRepository(Application application, UService services,
      AppExecutors appExecutors) {
    return new TimeTableRepository(application, services, appExecutors);
  }
}
