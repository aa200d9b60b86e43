/*
 * Sets the three injected fields of an existing OfflineMapsViewModel: the repository provider
 * through the BaseViewModel helper, then the maps service and the area selection service through
 * this class's own static setters. OfflineMapsViewModel_Factory.get calls the same setters, so
 * both construction paths write the two service fields in one place.
 */
package com.torberix.navi.ui.offlinemaps;

import com.torberix.navi.domain.maps.AreaSelectionService;
import com.torberix.navi.domain.maps.MapsService;
import com.torberix.navi.domain.repository.RepositoryProvider;
import com.torberix.navi.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineMapsViewModel_MembersInjector implements MembersInjector<OfflineMapsViewModel> {
  private final Provider<RepositoryProvider> repositoryProvider;

  private final Provider<MapsService> mapsServiceProvider;

  private final Provider<AreaSelectionService> areaSelectionServiceProvider;

  public OfflineMapsViewModel_MembersInjector(Provider<RepositoryProvider> repositoryProvider,
      Provider<MapsService> mapsServiceProvider,
      Provider<AreaSelectionService> areaSelectionServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapsServiceProvider = mapsServiceProvider;
    this.areaSelectionServiceProvider = areaSelectionServiceProvider;
  }

  public static MembersInjector<OfflineMapsViewModel> create(
      Provider<RepositoryProvider> repositoryProvider, Provider<MapsService> mapsServiceProvider,
      Provider<AreaSelectionService> areaSelectionServiceProvider) {
    return new OfflineMapsViewModel_MembersInjector(repositoryProvider, mapsServiceProvider, areaSelectionServiceProvider);
  }

  @Override
  public void injectMembers(OfflineMapsViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryProvider(instance, repositoryProvider.get());
    // Each service is drawn from its provider at call time, so repeated calls may replace earlier
    // values.
    injectMapsService(instance, mapsServiceProvider.get());
    injectAreaSelectionService(instance, areaSelectionServiceProvider.get());
  }

  /**
   * Assigns the field directly; a null instance throws NullPointerException, and a null service is
   * stored unchecked.
   */
  public static void injectMapsService(OfflineMapsViewModel instance, MapsService mapsService) {
    instance.mapsService = mapsService;
  }

  /**
   * Uses the same direct assignment as injectMapsService, for the area selection field.
   */
  public static void injectAreaSelectionService(OfflineMapsViewModel instance,
      AreaSelectionService areaSelectionService) {
    instance.areaSelectionService = areaSelectionService;
  }
}
