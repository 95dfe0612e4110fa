/*
 * Creates LectureSubjectsViewModel objects for Dagger. get forwards to provideInstance, which
 * takes a LecturesRepository from the provider on every call and constructs a new view model.
 * create stores a provider in a new factory, and newLectureSubjectsViewModel constructs the view
 * model from a repository passed in directly.
 */
package com.ixnolio.uims.viewModels;

import com.ixnolio.uims.repo.LecturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LectureSubjectsViewModel_Factory implements Factory<LectureSubjectsViewModel> {
  private final Provider<LecturesRepository> repositoryProvider;

  public LectureSubjectsViewModel_Factory(Provider<LecturesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LectureSubjectsViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static LectureSubjectsViewModel provideInstance(
      Provider<LecturesRepository> repositoryProvider) {
    return new LectureSubjectsViewModel(repositoryProvider.get());
  }

  public static LectureSubjectsViewModel_Factory create(
      Provider<LecturesRepository> repositoryProvider) {
    return new LectureSubjectsViewModel_Factory(repositoryProvider);
  }

  public static LectureSubjectsViewModel newLectureSubjectsViewModel(
      LecturesRepository repository) {
    return new LectureSubjectsViewModel(repository);
  }
}
