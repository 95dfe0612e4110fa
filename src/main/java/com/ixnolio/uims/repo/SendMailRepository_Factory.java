/*
 * Dagger factory that resolves the service, Application and AppExecutors providers into a new
 * SendMailRepository.
 */
package com.ixnolio.uims.repo;

import android.app.Application;

import com.ixnolio.uims.source.uni.UService;
import com.ixnolio.uims.utils.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendMailRepository_Factory implements Factory<SendMailRepository> {
  /**
   * Providers are stored unresolved, and each is read once per get call.
   */
  private final Provider<UService> serviceProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public SendMailRepository_Factory(
      Provider<UService> serviceProvider,
      Provider<Application> applicationProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public SendMailRepository get() {
    // Every call builds a separate SendMailRepository; nothing is cached here.
    return provideInstance(serviceProvider, applicationProvider, appExecutorsProvider);
  }

  public static SendMailRepository provideInstance(
      Provider<UService> serviceProvider,
      Provider<Application> applicationProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    // The argument order matches the repository constructor: service, then application, then
    // executors.
    return new SendMailRepository(serviceProvider.get(), applicationProvider.get(), appExecutorsProvider.get());
  }

  public static SendMailRepository_Factory create(
      Provider<UService> serviceProvider,
      Provider<Application> applicationProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    // Only wraps the providers; no dependency is resolved until get.
    return new SendMailRepository_Factory(serviceProvider, applicationProvider, appExecutorsProvider);
  }

  /**
   * Constructs the repository directly from resolved dependencies, skipping the providers.
   */
  public static SendMailRepository newSendMailRepository(
      UService service, Application application, AppExecutors appExecutors) {
    return new SendMailRepository(service, application, appExecutors);
  }
}
