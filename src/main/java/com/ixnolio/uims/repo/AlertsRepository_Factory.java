/*
 * Builds AlertsRepository instances from three Dagger providers, one for each constructor
 * argument. The get method resolves all three providers on every call and passes the results to
 * the constructor in the order application, service, executors. This factory does not cache the
 * instance it builds. The static create method only wraps the providers, and newAlertsRepository
 * skips the providers entirely.
 */
package com.ixnolio.uims.repo;

import android.app.Application;

import com.ixnolio.uims.source.uni.UService;
import com.ixnolio.uims.utils.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertsRepository_Factory implements Factory<AlertsRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<UService> serviceProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public AlertsRepository_Factory(
      Provider<Application> applicationProvider,
      Provider<UService> serviceProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.applicationProvider = applicationProvider;
    this.serviceProvider = serviceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public AlertsRepository get() {
    // Each call asks the providers again and builds a new repository from what they return.
    return provideInstance(applicationProvider, serviceProvider, appExecutorsProvider);
  }

  public static AlertsRepository provideInstance(
      Provider<Application> applicationProvider,
      Provider<UService> serviceProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new AlertsRepository(
        applicationProvider.get(), serviceProvider.get(), appExecutorsProvider.get());
  }

  /**
   * Stores the providers without calling them, so nothing is resolved until get runs.
   */
  public static AlertsRepository_Factory create(
      Provider<Application> applicationProvider,
      Provider<UService> serviceProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new AlertsRepository_Factory(
        applicationProvider, serviceProvider, appExecutorsProvider);
  }

  /**
   * Takes ready objects instead of providers, for callers that already hold the dependencies.
   */
  public static AlertsRepository newAlertsRepository(
      Application application, UService service, AppExecutors appExecutors) {
    return new AlertsRepository(application, service, appExecutors);
  }
}
