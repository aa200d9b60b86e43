/*
 * Builds ready-to-use MainViewModel instances: get() calls the no-argument constructor, then sets
 * the repository provider field through the BaseViewModel helper before returning.
 */
package com.torberix.navi.ui.main;

import com.torberix.navi.domain.repository.RepositoryProvider;
import com.torberix.navi.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<RepositoryProvider> repositoryProvider;

  public MainViewModel_Factory(Provider<RepositoryProvider> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainViewModel get() {
    MainViewModel instance = newInstance();
    // This runs after construction, so the MainViewModel constructor still sees the repository
    // provider unset.
    BaseViewModel_MembersInjector.injectRepositoryProvider(instance, repositoryProvider.get());
    return instance;
  }

  public static MainViewModel_Factory create(Provider<RepositoryProvider> repositoryProvider) {
    return new MainViewModel_Factory(repositoryProvider);
  }

  /**
   * Returns an instance with no fields injected.
   */
  public static MainViewModel newInstance() {
    return new MainViewModel();
  }
}
