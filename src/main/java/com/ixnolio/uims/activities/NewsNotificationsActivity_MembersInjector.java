/*
 * Sets the one injected field of a NewsNotificationsActivity, its fragment injector, taking a
 * fresh value from the provider on each injectMembers call. The static setter assigns the field
 * directly, so that field must stay non-private and in this package.
 */
package com.ixnolio.uims.activities;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class NewsNotificationsActivity_MembersInjector
    implements MembersInjector<NewsNotificationsActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  public NewsNotificationsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  /**
   * Works the same as the constructor; the provider is not queried until injectMembers runs.
   */
  public static MembersInjector<NewsNotificationsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    return new NewsNotificationsActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(NewsNotificationsActivity instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  public static void injectAndroidInjector(NewsNotificationsActivity instance,
      DispatchingAndroidInjector<Fragment> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
