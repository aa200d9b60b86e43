/*
 * Injects an existing ActivityViewModel, setting only the repositoryProvider inherited from
 * BaseViewModel through the base injector's static setter. The field work matches
 * ActivityViewModel_Factory.get, except that it acts on an instance created elsewhere.
 */
package com.torberix.navi.ui.choosemap;

import com.torberix.navi.domain.repository.RepositoryProvider;
import com.torberix.navi.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityViewModel_MembersInjector implements MembersInjector<ActivityViewModel> {
  private final Provider<RepositoryProvider> repositoryProvider;

  public ActivityViewModel_MembersInjector(Provider<RepositoryProvider> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ActivityViewModel> create(
      Provider<RepositoryProvider> repositoryProvider) {
    return new ActivityViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ActivityViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryProvider(instance, repositoryProvider.get());
  }
}
