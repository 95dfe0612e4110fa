/*
 * Dagger factory for ExamsResultViewModel, which needs both an ExamsRepository and a
 * SubjectsRepository. get and provideInstance take one instance from each provider per call and
 * build a fresh view model. create stores the two providers, and newExamsResultViewModel builds a
 * view model from instances already at hand.
 */
package com.ixnolio.uims.viewModels;

import com.ixnolio.uims.repo.ExamsRepository;
import com.ixnolio.uims.repo.SubjectsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExamsResultViewModel_Factory implements Factory<ExamsResultViewModel> {
  private final Provider<ExamsRepository> repositoryProvider;

  private final Provider<SubjectsRepository> subjectsRepositoryProvider;

  public ExamsResultViewModel_Factory(Provider<ExamsRepository> repositoryProvider,
      Provider<SubjectsRepository> subjectsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.subjectsRepositoryProvider = subjectsRepositoryProvider;
  }

  @Override
  public ExamsResultViewModel get() {
    return provideInstance(repositoryProvider, subjectsRepositoryProvider);
  }

  public static ExamsResultViewModel provideInstance(
      Provider<ExamsRepository> repositoryProvider,
      Provider<SubjectsRepository> subjectsRepositoryProvider) {
    // Arguments follow the constructor's order: the exams repository first, the subjects
    // repository second.
    return new ExamsResultViewModel(repositoryProvider.get(), subjectsRepositoryProvider.get());
  }

  public static ExamsResultViewModel_Factory create(Provider<ExamsRepository> repositoryProvider,
      Provider<SubjectsRepository> subjectsRepositoryProvider) {
    return new ExamsResultViewModel_Factory(repositoryProvider, subjectsRepositoryProvider);
  }

  public static ExamsResultViewModel newExamsResultViewModel(ExamsRepository repository,
      SubjectsRepository subjectsRepository) {
    // Builds a view model directly, without going through the providers.
    return new ExamsResultViewModel(repository, subjectsRepository);
  }
}
