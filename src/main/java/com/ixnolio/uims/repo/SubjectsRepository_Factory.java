/*
 * Dagger factory that creates SubjectsRepository from an Application provider and a UService
 * provider. get() goes through provideInstance, which reads each provider once and builds a new
 * repository every time, so nothing is cached here. create builds the factory, and
 * newSubjectsRepository builds the repository directly from values.
 */
package com.ixnolio.uims.repo;

import android.app.Application;

import com.ixnolio.uims.source.uni.UService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubjectsRepository_Factory implements Factory<SubjectsRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<UService> serviceProvider;

  public SubjectsRepository_Factory(Provider<Application> applicationProvider,
      Provider<UService> serviceProvider) {
    this.applicationProvider = applicationProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SubjectsRepository get() {
    return provideInstance(applicationProvider, serviceProvider);
  }

  public static SubjectsRepository provideInstance(Provider<Application> applicationProvider,
      Provider<UService> serviceProvider) {
    // Argument order is application first and service second, as the repository constructor
    // requires.
    return new SubjectsRepository(applicationProvider.get(), serviceProvider.get());
  }

  public static SubjectsRepository_Factory create(Provider<Application> applicationProvider,
      Provider<UService> serviceProvider) {
    return new SubjectsRepository_Factory(applicationProvider, serviceProvider);
  }

  public static SubjectsRepository newSubjectsRepository(Application application, UService services) {
    return new SubjectsRepository(application, services);
  }
}
