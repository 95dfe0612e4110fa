/*
 * Fills the two injected fields of SplashActivity. It keeps one provider per dependency, and each
 * injectMembers call asks each provider for a value and writes it straight into the activity's
 * package-visible field, preferences first and then the service. The static helpers set a single
 * field from a value the caller already holds, without using a provider.
 */
package com.ixnolio.uims.activities;

import android.content.SharedPreferences;

import com.ixnolio.uims.source.uni.UService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<UService> serviceProvider;

  public SplashActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UService> serviceProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UService> serviceProvider) {
    return new SplashActivity_MembersInjector(sharedPreferencesProvider, serviceProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // get() is called on every injection, so whether two activities share an instance depends on
    // how the provider is scoped.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectSharedPreferences(SplashActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectService(SplashActivity instance, UService service) {
    instance.service = service;
  }
}
