/*
 * Sets a BaseViewModel's repositoryProvider field from a single Provider. Every view model factory
 * and injector in this document calls its static injectRepositoryProvider, so the base field is
 * filled the same way for each subclass.
 */
package com.torberix.navi.ui.base;

import com.torberix.navi.domain.repository.RepositoryProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<RepositoryProvider> repositoryProvider;

  public BaseViewModel_MembersInjector(Provider<RepositoryProvider> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<BaseViewModel> create(
      Provider<RepositoryProvider> repositoryProvider) {
    return new BaseViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    injectRepositoryProvider(instance, repositoryProvider.get());
  }

  public static void injectRepositoryProvider(BaseViewModel instance,
      RepositoryProvider repositoryProvider) {
    instance.repositoryProvider = repositoryProvider;
  }
}
