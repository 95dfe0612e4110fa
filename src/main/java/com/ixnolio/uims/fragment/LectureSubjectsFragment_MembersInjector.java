/*
 * Supplies LectureSubjectsFragment's factory field: injectMembers asks the provider for a
 * ViewModelsFactory on each call and passes it to injectFactory, which writes the field directly.
 */
package com.ixnolio.uims.fragment;

import com.ixnolio.uims.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LectureSubjectsFragment_MembersInjector implements MembersInjector<LectureSubjectsFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public LectureSubjectsFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<LectureSubjectsFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new LectureSubjectsFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(LectureSubjectsFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; this needs the field to be
   * visible in this package.
   */
  public static void injectFactory(LectureSubjectsFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
