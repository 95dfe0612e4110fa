/*
 * Sets the three injected fields of a NotificationsActivity: the fragment injector, the view-model
 * factory and the application object. injectMembers takes a fresh value from each provider and
 * passes it to the matching static setter, which assigns the field directly. Those fields must
 * therefore remain non-private and in this package.
 */
package com.ixnolio.uims.activities;

import androidx.fragment.app.Fragment;

import com.ixnolio.uims.UIMSApp;
import com.ixnolio.uims.di.ViewModelsFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class NotificationsActivity_MembersInjector
    implements MembersInjector<NotificationsActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  private final Provider<ViewModelsFactory> factoryProvider;

  private final Provider<UIMSApp> appProvider;

  public NotificationsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<ViewModelsFactory> factoryProvider, Provider<UIMSApp> appProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.factoryProvider = factoryProvider;
    this.appProvider = appProvider;
  }

  /**
   * Works the same as the constructor; no provider is queried until injectMembers runs.
   */
  public static MembersInjector<NotificationsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<ViewModelsFactory> factoryProvider, Provider<UIMSApp> appProvider) {
    return new NotificationsActivity_MembersInjector(androidInjectorProvider, factoryProvider, appProvider);
  }

  @Override
  public void injectMembers(NotificationsActivity instance) {
    // NotificationsActivity.onCreate reads factory and app, so injectMembers has to run before
    // then; otherwise those fields are still null.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectAndroidInjector(NotificationsActivity instance,
      DispatchingAndroidInjector<Fragment> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectFactory(NotificationsActivity instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }

  public static void injectApp(NotificationsActivity instance, UIMSApp app) {
    instance.app = app;
  }
}
