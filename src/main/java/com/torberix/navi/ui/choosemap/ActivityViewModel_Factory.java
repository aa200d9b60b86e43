/*
 * Produces an ActivityViewModel by calling its no-argument constructor and then filling the
 * inherited repositoryProvider field. Field injection can only follow construction, so get builds
 * the instance first and injects second. newInstance on its own returns an instance with that
 * field still unset.
 */
package com.torberix.navi.ui.choosemap;

import com.torberix.navi.domain.repository.RepositoryProvider;
import com.torberix.navi.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityViewModel_Factory implements Factory<ActivityViewModel> {
  private final Provider<RepositoryProvider> repositoryProvider;

  public ActivityViewModel_Factory(Provider<RepositoryProvider> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ActivityViewModel get() {
    ActivityViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryProvider(instance, repositoryProvider.get());
    return instance;
  }

  public static ActivityViewModel_Factory create(Provider<RepositoryProvider> repositoryProvider) {
    return new ActivityViewModel_Factory(repositoryProvider);
  }

  public static ActivityViewModel newInstance() {
    return new ActivityViewModel();
  }
}
