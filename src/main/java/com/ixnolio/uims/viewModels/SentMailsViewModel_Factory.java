/*
 * Dagger factory for SentMailsViewModel with a single repository dependency. get resolves the
 * repository from its provider and builds a new view model on every call. The static create and
 * newSentMailsViewModel methods let wiring code pass either a provider or a repository it already
 * has.
 */
package com.ixnolio.uims.viewModels;

import com.ixnolio.uims.repo.SentMailsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SentMailsViewModel_Factory implements Factory<SentMailsViewModel> {
  private final Provider<SentMailsRepository> repositoryProvider;

  public SentMailsViewModel_Factory(Provider<SentMailsRepository> repositoryProvider) {
	  this.repositoryProvider = repositoryProvider;
	}
	
	  @Override
	  public SentMailsViewModel get() {
		  return provideInstance(repositoryProvider);
	  }

	  public static SentMailsViewModel provideInstance(Provider<SentMailsRepository> repositoryProvider) {
		  // A fresh view model is made per call, and any reuse is left to the holder of the
		  // result.
		  return new SentMailsViewModel(repositoryProvider.get());
	  }

	  public static SentMailsViewModel_Factory create(Provider<SentMailsRepository> repositoryProvider) {
		    return new SentMailsViewModel_Factory(repositoryProvider);
	  }

	  public static SentMailsViewModel newSentMailsViewModel(SentMailsRepository repository) {
		    return new SentMailsViewModel(repository);
	  }
}
