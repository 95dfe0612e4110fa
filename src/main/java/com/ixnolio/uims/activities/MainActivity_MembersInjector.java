/*
 * Fills the injected fields of a MainActivity from four providers: the fragment injector, the
 * application object, SharedPreferences and the view-model factory. injectMembers takes one value
 * from each provider per call and hands it to a static setter that assigns the matching field
 * directly. Because of that, those MainActivity fields must stay non-private and in this package.
 * Each static setter can also be called alone to set a single field.
 */
package com.ixnolio.uims.activities;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.ixnolio.uims.UIMSApp;
import com.ixnolio.uims.di.ViewModelsFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector
    implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  private final Provider<UIMSApp> appProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ViewModelsFactory> factoryProvider;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<UIMSApp> appProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelsFactory> factoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.appProvider = appProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Works the same as the constructor: it keeps the providers and does not call get() on any of
   * them yet.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<UIMSApp> appProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelsFactory> factoryProvider) {
    return new MainActivity_MembersInjector(androidInjectorProvider, appProvider, sharedPreferencesProvider, factoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Every call asks each provider afresh, so whether two activities share an instance depends on
    // how the providers are scoped, not on this class.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectApp(instance, appProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectAndroidInjector(MainActivity instance,
      DispatchingAndroidInjector<Fragment> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectApp(MainActivity instance, UIMSApp app) {
    instance.app = app;
  }

  public static void injectSharedPreferences(MainActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectFactory(MainActivity instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
