/*
 * Builds ObservationsViewModel instances: get() calls the no-argument constructor, then sets the
 * repository provider field through the BaseViewModel helper and returns the filled instance.
 */
package com.torberix.navi.ui.observations;

import com.torberix.navi.domain.repository.RepositoryProvider;
import com.torberix.navi.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObservationsViewModel_Factory implements Factory<ObservationsViewModel> {
  private final Provider<RepositoryProvider> repositoryProvider;

  public ObservationsViewModel_Factory(Provider<RepositoryProvider> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ObservationsViewModel get() {
    ObservationsViewModel instance = newInstance();
    // Injection follows construction, so code in the ObservationsViewModel constructor cannot use
    // the repository provider.
    BaseViewModel_MembersInjector.injectRepositoryProvider(instance, repositoryProvider.get());
    return instance;
  }

  public static ObservationsViewModel_Factory create(
      Provider<RepositoryProvider> repositoryProvider) {
    return new ObservationsViewModel_Factory(repositoryProvider);
  }

  /**
   * Yields an instance with no fields injected yet.
   */
  public static ObservationsViewModel newInstance() {
    return new ObservationsViewModel();
  }
}
