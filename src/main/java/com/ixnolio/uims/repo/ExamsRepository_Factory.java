/*
 * Dagger Factory that builds ExamsRepository from providers of Application, UService and
 * AppExecutors. The instance get() path and the static create and provideInstance entry points all
 * end in the same constructor. newExamsRepository takes ready values instead of providers.
 */
package com.ixnolio.uims.repo;

import android.app.Application;

import com.ixnolio.uims.source.uni.UService;
import com.ixnolio.uims.utils.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamsRepository_Factory implements Factory<ExamsRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<UService> serviceProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public ExamsRepository_Factory(Provider<Application> applicationProvider,
      Provider<UService> serviceProvider, Provider<AppExecutors> appExecutorsProvider) {
    this.applicationProvider = applicationProvider;
    this.serviceProvider = serviceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public ExamsRepository get() {
    return provideInstance(applicationProvider, serviceProvider, appExecutorsProvider);
  }

  /**
   * Reads each provider once per call, so every call returns a new ExamsRepository.
   */
  public static ExamsRepository provideInstance(Provider<Application> applicationProvider,
      Provider<UService> serviceProvider, Provider<AppExecutors> appExecutorsProvider) {
    return new ExamsRepository(
        applicationProvider.get(), serviceProvider.get(), appExecutorsProvider.get());
  }

  public static ExamsRepository_Factory create(Provider<Application> applicationProvider,
      Provider<UService> serviceProvider, Provider<AppExecutors> appExecutorsProvider) {
    return new ExamsRepository_Factory(applicationProvider, serviceProvider, appExecutorsProvider);
  }

  public static ExamsRepository newExamsRepository(
      Application application, UService service, AppExecutors appExecutors) {
    return new ExamsRepository(application, service, appExecutors);
  }
}
