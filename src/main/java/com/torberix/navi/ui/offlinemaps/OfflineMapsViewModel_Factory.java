/*
 * Builds OfflineMapsViewModel instances: get() constructs one with the no-argument constructor,
 * then sets three fields in order. The repository provider goes through the BaseViewModel helper,
 * and the maps and area selection services go through the static setters of
 * OfflineMapsViewModel_MembersInjector. These are the same steps as that injector's injectMembers,
 * so a newly injected field has to be added in both places to be set by both paths.
 */
package com.torberix.navi.ui.offlinemaps;

import com.torberix.navi.domain.maps.AreaSelectionService;
import com.torberix.navi.domain.maps.MapsService;
import com.torberix.navi.domain.repository.RepositoryProvider;
import com.torberix.navi.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineMapsViewModel_Factory implements Factory<OfflineMapsViewModel> {
  private final Provider<RepositoryProvider> repositoryProvider;

  private final Provider<MapsService> mapsServiceProvider;

  private final Provider<AreaSelectionService> areaSelectionServiceProvider;

  public OfflineMapsViewModel_Factory(Provider<RepositoryProvider> repositoryProvider,
      Provider<MapsService> mapsServiceProvider,
      Provider<AreaSelectionService> areaSelectionServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapsServiceProvider = mapsServiceProvider;
    this.areaSelectionServiceProvider = areaSelectionServiceProvider;
  }

  @Override
  public OfflineMapsViewModel get() {
    OfflineMapsViewModel instance = newInstance();
    // None of the three fields is available inside the constructor, since all are assigned after
    // newInstance returns.
    BaseViewModel_MembersInjector.injectRepositoryProvider(instance, repositoryProvider.get());
    OfflineMapsViewModel_MembersInjector.injectMapsService(instance, mapsServiceProvider.get());
    OfflineMapsViewModel_MembersInjector.injectAreaSelectionService(instance, areaSelectionServiceProvider.get());
    return instance;
  }

  public static OfflineMapsViewModel_Factory create(
      Provider<RepositoryProvider> repositoryProvider, Provider<MapsService> mapsServiceProvider,
      Provider<AreaSelectionService> areaSelectionServiceProvider) {
    return new OfflineMapsViewModel_Factory(repositoryProvider, mapsServiceProvider, areaSelectionServiceProvider);
  }

  /**
   * Returns a bare instance whose injected fields are still unset; callers that need a working
   * view model use get().
   */
  public static OfflineMapsViewModel newInstance() {
    return new OfflineMapsViewModel();
  }
}
