/*
 * Creates MarksViewModel objects for Dagger from a marks-repository provider and a
 * subjects-repository provider. get delegates to provideInstance, which reads both providers on
 * every call and passes the repositories to the constructor in that order. create keeps the two
 * providers in a new factory, and newMarksViewModel constructs the view model from repositories
 * the caller already has.
 */
package com.ixnolio.uims.viewModels;

import com.ixnolio.uims.repo.MarksRepository;
import com.ixnolio.uims.repo.SubjectsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarksViewModel_Factory implements Factory<MarksViewModel> {
  private final Provider<MarksRepository> repositoryProvider;

  private final Provider<SubjectsRepository> subjectsRepositoryProvider;

  public MarksViewModel_Factory(Provider<MarksRepository> repositoryProvider,
      Provider<SubjectsRepository> subjectsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.subjectsRepositoryProvider = subjectsRepositoryProvider;
  }

  @Override
  public MarksViewModel get() {
    return provideInstance(repositoryProvider, subjectsRepositoryProvider);
  }

  public static MarksViewModel provideInstance(Provider<MarksRepository> repositoryProvider,
      Provider<SubjectsRepository> subjectsRepositoryProvider) {
    // The argument order must match the constructor: the marks repository first, the subjects
    // repository second.
    return new MarksViewModel(repositoryProvider.get(), subjectsRepositoryProvider.get());
  }

  public static MarksViewModel_Factory create(Provider<MarksRepository> repositoryProvider,
      Provider<SubjectsRepository> subjectsRepositoryProvider) {
    return new MarksViewModel_Factory(repositoryProvider, subjectsRepositoryProvider);
  }

  public static MarksViewModel newMarksViewModel(MarksRepository repository,
      SubjectsRepository subjectsRepository) {
    return new MarksViewModel(repository, subjectsRepository);
  }
}
