/*
 * Sets the two injected fields of a BaseActivity from providers. injectMembers asks each provider
 * for a value and writes it through the static injectAndroidInjector and injectApp helpers. These
 * helpers assign the package-visible fields directly, so those fields must stay non-private and in
 * this package.
 */
package com.ixnolio.uims.activities;

import androidx.fragment.app.Fragment;

import com.ixnolio.uims.UIMSApp;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  private final Provider<UIMSApp> appProvider;

  public BaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<UIMSApp> appProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<UIMSApp> appProvider) {
    return new BaseActivity_MembersInjector(androidInjectorProvider, appProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each call asks the providers again, so whether instances are shared depends on how the
    // providers are scoped.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectAndroidInjector(BaseActivity instance,
      DispatchingAndroidInjector<Fragment> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectApp(BaseActivity instance, UIMSApp app) {
    instance.app = app;
  }
}
