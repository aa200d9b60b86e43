/*
 * Supplies SidenaviViewModel instances to Dagger. Every get() yields a new view model whose
 * repository comes from a fresh provider lookup made after the object is constructed.
 */
package com.torberix.navi.ui.sidenavi;

import com.torberix.navi.domain.repository.RepositoryProvider;
import com.torberix.navi.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SidenaviViewModel with the no-arg constructor and then injects the repository. Code in the
 * constructor sees that field unset.
 */
public final class SidenaviViewModel_Factory implements Factory<SidenaviViewModel> {
  /**
   * Only the provider is kept, not a repository, so nothing is resolved until a view model is
   * actually requested.
   */
  private final Provider<RepositoryProvider> repositoryProvider;

  public SidenaviViewModel_Factory(Provider<RepositoryProvider> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SidenaviViewModel get() {
    SidenaviViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryProvider(instance, repositoryProvider.get());
    return instance;
  }

  public static SidenaviViewModel_Factory create(Provider<RepositoryProvider> repositoryProvider) {
    return new SidenaviViewModel_Factory(repositoryProvider);
  }

  /**
   * The result has no repository yet, so a caller bypassing get() must inject one itself before
   * the view model is used.
   */
  public static SidenaviViewModel newInstance() {
    return new SidenaviViewModel();
  }
}
