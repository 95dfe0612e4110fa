/*
 * Dagger factory that builds SendMailViewModel from two providers, one for each repository. get
 * goes through provideInstance, which asks both providers for an instance on every call, so
 * whether repositories are shared depends on how the providers are scoped. The static create and
 * newSendMailViewModel methods let wiring code start from providers or from repositories that are
 * already built.
 */
package com.ixnolio.uims.viewModels;

import com.ixnolio.uims.repo.SendMailRepository;
import com.ixnolio.uims.repo.SubjectsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendMailViewModel_Factory implements Factory<SendMailViewModel> {
  private final Provider<SendMailRepository> repositoryProvider;

  private final Provider<SubjectsRepository> subjectsRepositoryProvider;

  public SendMailViewModel_Factory(	 Provider<SendMailRepository> repositoryProvider, 	 Provider<SubjectsRepository> subjectsRepositoryProvider
	  ) {
	  this.repositoryProvider = repositoryProvider;
	   this.subjectsRepositoryProvider = subjectsRepositoryProvider;
	  }

	  @Override
	  public SendMailViewModel get() {
		  return provideInstance(repositoryProvider, subjectsRepositoryProvider);
	  }

	  public static SendMailViewModel provideInstance(Provider<SendMailRepository> repositoryProvider, Provider<SubjectsRepository> subjectsRepositoryProvider
	     ) {
		  // Arguments follow the constructor's order, mail repository first and subjects
		  // repository second, so swapping the providers would not compile.
		  return new SendMailViewModel(repositoryProvider.get(), subjectsRepositoryProvider.get()
	    );
	  }

	  public static SendMailViewModel_Factory create(	   Provider<SendMailRepository> repositoryProvider,	   Provider<SubjectsRepository> subjectsRepositoryProvider ) {
	    return new SendMailViewModel_Factory(repositoryProvider, subjectsRepositoryProvider
	    );
	  }

	  public static SendMailViewModel newSendMailViewModel(SendMailRepository repository, SubjectsRepository subjectsRepository) {
	    return new SendMailViewModel(repository, subjectsRepository
	    );
	  }
	}
