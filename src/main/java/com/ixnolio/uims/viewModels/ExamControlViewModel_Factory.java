/*
 * Dagger factory for ExamControlViewModel, backed by a provider of ExamsRepository. get and
 * provideInstance fetch a repository from the provider per call and return a new view model.
 * create wraps the provider, and newExamControlViewModel constructs a view model from a repository
 * the caller already has.
 */
package com.ixnolio.uims.viewModels;

import com.ixnolio.uims.repo.ExamsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExamControlViewModel_Factory implements Factory<ExamControlViewModel> {
  private final Provider<ExamsRepository> repositoryProvider;

  public ExamControlViewModel_Factory(Provider<ExamsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExamControlViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static ExamControlViewModel provideInstance(
      Provider<ExamsRepository> repositoryProvider) {
    return new ExamControlViewModel(repositoryProvider.get());
  }

  public static ExamControlViewModel_Factory create(
      Provider<ExamsRepository> repositoryProvider) {
    return new ExamControlViewModel_Factory(repositoryProvider);
  }

  public static ExamControlViewModel newExamControlViewModel(ExamsRepository repository) {
    return new ExamControlViewModel(repository);
  }
}
