/*
 * Sets the repository provider on an already constructed HelpViewModel by drawing a value from the
 * stored provider and handing it to the BaseViewModel helper; this is the same step
 * HelpViewModel_Factory.get performs after construction.
 */
package com.torberix.navi.ui.help;

import com.torberix.navi.domain.repository.RepositoryProvider;
import com.torberix.navi.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpViewModel_MembersInjector implements MembersInjector<HelpViewModel> {
  private final Provider<RepositoryProvider> repositoryProvider;

  public HelpViewModel_MembersInjector(Provider<RepositoryProvider> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<HelpViewModel> create(
      Provider<RepositoryProvider> repositoryProvider) {
    return new HelpViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(HelpViewModel instance) {
    // A fresh value is taken from the provider on each call.
    BaseViewModel_MembersInjector.injectRepositoryProvider(instance, repositoryProvider.get());
  }
}
