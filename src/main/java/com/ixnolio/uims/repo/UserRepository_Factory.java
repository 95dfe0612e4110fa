/*
 * Implements Dagger's Factory for UserRepository by pulling an Application and a service from
 * providers. Calling get() constructs a new repository each time, so any single shared instance
 * depends on how this factory is wrapped. create builds the factory from providers, and
 * newUserRepository builds a repository directly from instances.
 */
package com.ixnolio.uims.repo;

import android.app.Application;

import com.ixnolio.uims.source.uni.UService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<UService> serviceProvider;

  public UserRepository_Factory(Provider<Application> applicationProvider,
      Provider<UService> serviceProvider) {
    this.applicationProvider = applicationProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserRepository get() {
    // Calls both providers on every call, so two get() calls return two separate repositories.
    return provideInstance(applicationProvider, serviceProvider);
  }

  public static UserRepository provideInstance(Provider<Application> applicationProvider,
      Provider<UService> serviceProvider) {
    return new UserRepository(applicationProvider.get(), serviceProvider.get());
  }

  public static UserRepository_Factory create(Provider<Application> applicationProvider,
      Provider<UService> serviceProvider) {
    return new UserRepository_Factory(applicationProvider, serviceProvider);
  }

  /**
   * Builds a repository directly from existing instances, without going through providers.
   */
  public static UserRepository newUserRepository(Application application, UService service) {
    return new UserRepository(application, service);
  }
}
