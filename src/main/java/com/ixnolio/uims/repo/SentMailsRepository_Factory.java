/*
 * Builds SentMailsRepository instances for Dagger from three providers. get() delegates to
 * provideInstance, which pulls a fresh value from each provider and calls the constructor, so this
 * factory caches nothing and every get() yields a new repository. The static create wraps
 * providers into a factory, and newSentMailsRepository constructs the repository from ready values
 * without providers.
 */
package com.ixnolio.uims.repo;

import android.app.Application;

import com.ixnolio.uims.source.uni.UService;
import com.ixnolio.uims.utils.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SentMailsRepository_Factory implements Factory<SentMailsRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<UService> serviceProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public SentMailsRepository_Factory(Provider<Application> applicationProvider,
      Provider<UService> serviceProvider, Provider<AppExecutors> appExecutorsProvider) {
    this.applicationProvider = applicationProvider;
    this.serviceProvider = serviceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public SentMailsRepository get() {
    return provideInstance(applicationProvider, serviceProvider, appExecutorsProvider);
  }

  public static SentMailsRepository provideInstance(Provider<Application> applicationProvider,
      Provider<UService> serviceProvider, Provider<AppExecutors> appExecutorsProvider) {
    // Constructor argument order is application, service, executors, matching the repository
    // constructor; the providers are each called once per instance.
    return new SentMailsRepository(applicationProvider.get(), serviceProvider.get(), appExecutorsProvider.get());
  }

  public static SentMailsRepository_Factory create(Provider<Application> applicationProvider,
      Provider<UService> serviceProvider, Provider<AppExecutors> appExecutorsProvider) {
    return new SentMailsRepository_Factory(applicationProvider, serviceProvider, appExecutorsProvider);
  }

  public static SentMailsRepository newSentMailsRepository(Application application, UService service,
      AppExecutors appExecutors) {
    return new SentMailsRepository(application, service, appExecutors);
  }
}
