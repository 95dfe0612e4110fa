/*
 * Supplies LectureFilesViewModel instances for Dagger. get and provideInstance fetch a
 * LecturesRepository from the stored provider on each call and pass it to the constructor. create
 * wraps a provider in a new factory, and newLectureFilesViewModel builds the view model directly
 * from a repository already in hand.
 */
package com.ixnolio.uims.viewModels;

import com.ixnolio.uims.repo.LecturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LectureFilesViewModel_Factory implements Factory<LectureFilesViewModel> {
  private final Provider<LecturesRepository> repositoryProvider;

  public LectureFilesViewModel_Factory(Provider<LecturesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LectureFilesViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static LectureFilesViewModel provideInstance(
      Provider<LecturesRepository> repositoryProvider) {
    // A fresh view model on every call; the provider decides whether the repository is shared.
    return new LectureFilesViewModel(repositoryProvider.get());
  }

  public static LectureFilesViewModel_Factory create(
      Provider<LecturesRepository> repositoryProvider) {
    return new LectureFilesViewModel_Factory(repositoryProvider);
  }

  public static LectureFilesViewModel newLectureFilesViewModel(LecturesRepository repository) {
    return new LectureFilesViewModel(repository);
  }
}
