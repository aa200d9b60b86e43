/*
 * Sets the repository provider on an already constructed ObservationsViewModel by drawing from the
 * stored provider and delegating to the BaseViewModel helper; this matches what
 * ObservationsViewModel_Factory.get does after construction.
 */
package com.torberix.navi.ui.observations;

import com.torberix.navi.domain.repository.RepositoryProvider;
import com.torberix.navi.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ObservationsViewModel_MembersInjector implements MembersInjector<ObservationsViewModel> {
  private final Provider<RepositoryProvider> repositoryProvider;

  public ObservationsViewModel_MembersInjector(Provider<RepositoryProvider> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ObservationsViewModel> create(
      Provider<RepositoryProvider> repositoryProvider) {
    return new ObservationsViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ObservationsViewModel instance) {
    // The provider is asked on each call, so repeated injection replaces the earlier repository
    // provider.
    BaseViewModel_MembersInjector.injectRepositoryProvider(instance, repositoryProvider.get());
  }
}
