/*
 * Supplies the executors bundle: get goes through static helpers to the module's provide method
 * with no dependencies to fetch first, and no instance is kept here, so each call builds new
 * executors including a new three-thread pool.
 */
package com.ixnolio.uims.di;

import com.ixnolio.uims.utils.AppExecutors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppExecutorsFactory implements Factory<AppExecutors> {
  private final AppModule module;

  public AppModule_ProvideAppExecutorsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppExecutors get() {
    return provideInstance(module);
  }

  public static AppExecutors provideInstance(AppModule module) {
    return proxyProvideAppExecutors(module);
  }

  public static AppModule_ProvideAppExecutorsFactory create(AppModule module) {
    return new AppModule_ProvideAppExecutorsFactory(module);
  }

  public static AppExecutors proxyProvideAppExecutors(AppModule instance) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAppExecutors(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
