/*
 * Creates MailsViewModel objects for Dagger from a MailsRepository provider. get forwards to
 * provideInstance, which reads the provider once per call and passes the repository to the
 * constructor. create and newMailsViewModel build the factory or the view model from arguments
 * already at hand.
 */
package com.ixnolio.uims.viewModels;

import com.ixnolio.uims.repo.MailsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailsViewModel_Factory implements Factory<MailsViewModel> {
  private final Provider<MailsRepository> repositoryProvider;

  public MailsViewModel_Factory(Provider<MailsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MailsViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static MailsViewModel provideInstance(Provider<MailsRepository> repositoryProvider) {
    return new MailsViewModel(repositoryProvider.get());
  }

  public static MailsViewModel_Factory create(Provider<MailsRepository> repositoryProvider) {
    return new MailsViewModel_Factory(repositoryProvider);
  }

  public static MailsViewModel newMailsViewModel(MailsRepository repository) {
    return new MailsViewModel(repository);
  }
}
