/*
 * Injects an UIMSApp's two injectable fields, the activity injector and the SharedPreferences,
 * from providers given at construction. injectMembers asks each provider for a value and assigns
 * it straight to the package-private field. The static inject methods allow either field to be set
 * on its own.
 */
package com.ixnolio.uims;

import android.app.Activity;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class UIMSApp_MembersInjector implements MembersInjector<UIMSApp> {
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UIMSApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * A static factory that returns a new instance holding the same two providers as the
   * constructor.
   */
  public static MembersInjector<UIMSApp> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UIMSApp_MembersInjector(dispatchingAndroidInjectorProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(UIMSApp instance) {
    // The providers are asked again on every call, so repeated injection gets whatever each
    // provider returns at that time.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Assigns the field directly, which relies on this class sharing UIMSApp's package.
   */
  public static void injectDispatchingAndroidInjector(UIMSApp instance,
      DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectSharedPreferences(UIMSApp instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
