/*
 * Dagger Factory that builds a LecturesRepository from three Providers: one each for the
 * Application, UService and AppExecutors. get() delegates to provideInstance, which pulls one
 * value from every provider and calls the repository constructor. create wraps existing providers
 * in a new factory, and newLecturesRepository builds a repository directly from values the caller
 * already has.
 */
package com.ixnolio.uims.repo;

import android.app.Application;

import com.ixnolio.uims.source.uni.UService;
import com.ixnolio.uims.utils.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LecturesRepository_Factory implements Factory<LecturesRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<UService> serviceProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public LecturesRepository_Factory(Provider<Application> applicationProvider,
      Provider<UService> serviceProvider, Provider<AppExecutors> appExecutorsProvider) {
    this.applicationProvider = applicationProvider;
    this.serviceProvider = serviceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public LecturesRepository get() {
    // No caching here: each get() runs the constructor again and returns a new repository.
    return provideInstance(applicationProvider, serviceProvider, appExecutorsProvider);
  }

  public static LecturesRepository provideInstance(Provider<Application> applicationProvider,
      Provider<UService> serviceProvider, Provider<AppExecutors> appExecutorsProvider) {
    // Provider values are read in the constructor's parameter order: application, service,
    // executors.
    return new LecturesRepository(applicationProvider.get(), serviceProvider.get(), appExecutorsProvider.get());
  }

  public static LecturesRepository_Factory create(Provider<Application> applicationProvider,
      Provider<UService> serviceProvider, Provider<AppExecutors> appExecutorsProvider) {
    return new LecturesRepository_Factory(applicationProvider, serviceProvider, appExecutorsProvider);
  }

  public static LecturesRepository newLecturesRepository(Application application, UService service,
      AppExecutors appExecutors) {
    return new LecturesRepository(application, service, appExecutors);
  }
}
