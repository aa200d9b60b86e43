/*
 * Supplies SettingsViewModel instances to Dagger. Each get() creates a new view model first and
 * only then sets its repository, taken from the provider at that moment.
 */
package com.torberix.navi.ui.settings;

import com.torberix.navi.domain.repository.RepositoryProvider;
import com.torberix.navi.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SettingsViewModel with the no-arg constructor and then injects the repository. Code in the
 * constructor sees that field unset.
 */
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<RepositoryProvider> repositoryProvider;

  public SettingsViewModel_Factory(Provider<RepositoryProvider> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    SettingsViewModel instance = newInstance();
    // The repository is written after construction, so the order of these two steps cannot be
    // swapped; the provider is consulted once per view model built.
    BaseViewModel_MembersInjector.injectRepositoryProvider(instance, repositoryProvider.get());
    return instance;
  }

  public static SettingsViewModel_Factory create(Provider<RepositoryProvider> repositoryProvider) {
    return new SettingsViewModel_Factory(repositoryProvider);
  }

  /**
   * The repository is still unset here, so anyone calling this directly must inject it before the
   * view model is used.
   */
  public static SettingsViewModel newInstance() {
    return new SettingsViewModel();
  }
}
