/*
 * Fills three fields of a LoginActivity: a user repository, shared preferences and the app object.
 * One Provider is held for each field. injectMembers asks each provider for a value and passes it
 * to the matching static setter, which can also be called on its own to set one field.
 */
package com.ixnolio.uims.activities;

import android.content.SharedPreferences;

import com.ixnolio.uims.UIMSApp;
import com.ixnolio.uims.repo.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<UIMSApp> appProvider;

  public LoginActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<UIMSApp> appProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appProvider = appProvider;
  }

  /**
   * Builds a new injector each call, the same as calling the constructor.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<UIMSApp> appProvider) {
    return new LoginActivity_MembersInjector(userRepositoryProvider, sharedPreferencesProvider, appProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Sets the fields in order: repository, preferences, then app. The get() calls run on every
    // injection, so each provider decides whether a fresh or shared object comes back.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * Writes the field directly, so LoginActivity must keep it visible to this package.
   */
  public static void injectUserRepository(LoginActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectSharedPreferences(LoginActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectApp(LoginActivity instance, UIMSApp app) {
    instance.app = app;
  }
}
