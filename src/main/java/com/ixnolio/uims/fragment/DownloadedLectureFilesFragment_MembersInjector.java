/*
 * Fills the package-private factory field of DownloadedLectureFilesFragment, which
 * onActivityCreated needs before it creates its view model. injectMembers pulls a fresh
 * ViewModelsFactory from the held Provider on every call and assigns it through the static
 * injectFactory. injectFactory can also be called directly with an existing factory instance.
 */
package com.ixnolio.uims.fragment;

import com.ixnolio.uims.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadedLectureFilesFragment_MembersInjector implements MembersInjector<DownloadedLectureFilesFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public DownloadedLectureFilesFragment_MembersInjector(
      Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DownloadedLectureFilesFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new DownloadedLectureFilesFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DownloadedLectureFilesFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(DownloadedLectureFilesFragment instance,
      ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
