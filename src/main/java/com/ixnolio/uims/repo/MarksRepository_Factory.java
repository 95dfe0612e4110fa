/*
 * Dagger Factory that builds a MarksRepository from Providers for the Application, UService and
 * AppExecutors. get() delegates to provideInstance, which pulls one value from each provider and
 * calls the constructor. create wraps existing providers in a new factory, and newMarksRepository
 * builds a repository directly from values the caller already has.
 */
package com.ixnolio.uims.repo;

import android.app.Application;

import com.ixnolio.uims.source.uni.UService;
import com.ixnolio.uims.utils.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarksRepository_Factory implements Factory<MarksRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<UService> serviceProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public MarksRepository_Factory(Provider<Application> applicationProvider,
      Provider<UService> serviceProvider, Provider<AppExecutors> appExecutorsProvider) {
    this.applicationProvider = applicationProvider;
    this.serviceProvider = serviceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public MarksRepository get() {
    // No caching here: each get() constructs and returns a new repository.
    return provideInstance(applicationProvider, serviceProvider, appExecutorsProvider);
  }

  public static MarksRepository provideInstance(Provider<Application> applicationProvider,
      Provider<UService> serviceProvider, Provider<AppExecutors> appExecutorsProvider) {
    // Provider values are read in the constructor's parameter order: application, service,
    // executors.
    return new MarksRepository(applicationProvider.get(), serviceProvider.get(), appExecutorsProvider.get());
  }

  public static MarksRepository_Factory create(Provider<Application> applicationProvider,
      Provider<UService> serviceProvider, Provider<AppExecutors> appExecutorsProvider) {
    return new MarksRepository_Factory(applicationProvider, serviceProvider, appExecutorsProvider);
  }

  public static MarksRepository newMarksRepository(Application application, UService service,
      AppExecutors appExecutors) {
    return new MarksRepository(application, service, appExecutors);
  }
}
