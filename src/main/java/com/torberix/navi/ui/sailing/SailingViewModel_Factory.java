/*
 * Supplies SailingViewModel instances to Dagger. Each get() builds a fresh view model and then
 * fills its repository from the held provider, which is queried again on every call.
 */
package com.torberix.navi.ui.sailing;

import com.torberix.navi.domain.repository.RepositoryProvider;
import com.torberix.navi.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SailingViewModel with the no-arg constructor and then injects the repository. Code in the
 * constructor sees that field unset.
 */
public final class SailingViewModel_Factory implements Factory<SailingViewModel> {
  private final Provider<RepositoryProvider> repositoryProvider;

  public SailingViewModel_Factory(Provider<RepositoryProvider> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SailingViewModel get() {
    SailingViewModel instance = newInstance();
    // The provider is asked anew for each view model, so whether view models share one repository
    // depends on how that provider is bound.
    BaseViewModel_MembersInjector.injectRepositoryProvider(instance, repositoryProvider.get());
    return instance;
  }

  public static SailingViewModel_Factory create(Provider<RepositoryProvider> repositoryProvider) {
    return new SailingViewModel_Factory(repositoryProvider);
  }

  /**
   * The returned object still lacks its repository, so a caller using this method directly must
   * inject one before use.
   */
  public static SailingViewModel newInstance() {
    return new SailingViewModel();
  }
}
