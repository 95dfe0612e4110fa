/*
 * Dagger factory that creates ExamDetailViewModel from a provider of ExamsRepository. get and
 * provideInstance pull a repository from the provider on each call and build a new view model.
 * create holds the provider, and newExamDetailViewModel builds a view model from an existing
 * repository.
 */
package com.ixnolio.uims.viewModels;

import com.ixnolio.uims.repo.ExamsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExamDetailViewModel_Factory implements Factory<ExamDetailViewModel> {
  private final Provider<ExamsRepository> repositoryProvider;

  public ExamDetailViewModel_Factory(Provider<ExamsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExamDetailViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static ExamDetailViewModel provideInstance(
      Provider<ExamsRepository> repositoryProvider) {
    return new ExamDetailViewModel(repositoryProvider.get());
  }

  public static ExamDetailViewModel_Factory create(
      Provider<ExamsRepository> repositoryProvider) {
    return new ExamDetailViewModel_Factory(repositoryProvider);
  }

  public static ExamDetailViewModel newExamDetailViewModel(ExamsRepository repository) {
    return new ExamDetailViewModel(repository);
  }
}
