/*
 * Builds ExamsViewModel instances for Dagger from two providers, one for the exams repository and
 * one for the subjects repository. get delegates to the static provideInstance, which reads each
 * provider at that moment and passes both repositories to the constructor in that order. create
 * wraps the two providers in a new factory, and newExamsViewModel skips providers when the caller
 * already holds both repositories.
 */
package com.ixnolio.uims.viewModels;

import com.ixnolio.uims.repo.ExamsRepository;
import com.ixnolio.uims.repo.SubjectsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamsViewModel_Factory implements Factory<ExamsViewModel> {
  private final Provider<ExamsRepository> repositoryProvider;

  private final Provider<SubjectsRepository> subjectsRepositoryProvider;

  public ExamsViewModel_Factory(Provider<ExamsRepository> repositoryProvider,
      Provider<SubjectsRepository> subjectsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.subjectsRepositoryProvider = subjectsRepositoryProvider;
  }

  @Override
  public ExamsViewModel get() {
    return provideInstance(repositoryProvider, subjectsRepositoryProvider);
  }

  public static ExamsViewModel provideInstance(
      Provider<ExamsRepository> repositoryProvider,
      Provider<SubjectsRepository> subjectsRepositoryProvider) {
    // Each call asks both providers again, so whether two view models share a repository depends
    // on how those providers are scoped.
    return new ExamsViewModel(repositoryProvider.get(), subjectsRepositoryProvider.get());
  }

  public static ExamsViewModel_Factory create(
      Provider<ExamsRepository> repositoryProvider,
      Provider<SubjectsRepository> subjectsRepositoryProvider) {
    return new ExamsViewModel_Factory(repositoryProvider, subjectsRepositoryProvider);
  }

  public static ExamsViewModel newExamsViewModel(ExamsRepository repository,
      SubjectsRepository subjectsRepository) {
    return new ExamsViewModel(repository, subjectsRepository);
  }
}
