/*
 * Sets the repository provider on an already constructed MainViewModel by drawing a value from the
 * stored provider and passing it to the BaseViewModel helper; this is the same step
 * MainViewModel_Factory.get performs after construction.
 */
package com.torberix.navi.ui.main;

import com.torberix.navi.domain.repository.RepositoryProvider;
import com.torberix.navi.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {
  private final Provider<RepositoryProvider> repositoryProvider;

  public MainViewModel_MembersInjector(Provider<RepositoryProvider> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MainViewModel> create(
      Provider<RepositoryProvider> repositoryProvider) {
    return new MainViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MainViewModel instance) {
    // Calls get() afresh each time, so a second call replaces the earlier value.
    BaseViewModel_MembersInjector.injectRepositoryProvider(instance, repositoryProvider.get());
  }
}
