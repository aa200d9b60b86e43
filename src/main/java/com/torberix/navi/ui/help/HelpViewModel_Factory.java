/*
 * Builds ready-to-use HelpViewModel instances: get() constructs one with the no-argument
 * constructor, then sets its repository provider field through the BaseViewModel helper before
 * returning it.
 */
package com.torberix.navi.ui.help;

import com.torberix.navi.domain.repository.RepositoryProvider;
import com.torberix.navi.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpViewModel_Factory implements Factory<HelpViewModel> {
  private final Provider<RepositoryProvider> repositoryProvider;

  public HelpViewModel_Factory(Provider<RepositoryProvider> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HelpViewModel get() {
    HelpViewModel instance = newInstance();
    // The repository provider is assigned only after construction, so the HelpViewModel
    // constructor cannot rely on it being set.
    BaseViewModel_MembersInjector.injectRepositoryProvider(instance, repositoryProvider.get());
    return instance;
  }

  public static HelpViewModel_Factory create(Provider<RepositoryProvider> repositoryProvider) {
    return new HelpViewModel_Factory(repositoryProvider);
  }

  public static HelpViewModel newInstance() {
    return new HelpViewModel();
  }
}
