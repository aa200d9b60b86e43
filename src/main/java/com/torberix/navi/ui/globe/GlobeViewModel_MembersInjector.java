/*
 * Dagger members injector for GlobeViewModel, for instances that already exist. injectMembers
 * takes one value from each of the three providers. It sets the repository provider through
 * BaseViewModel's injector and the area selection and maps services through this class's static
 * methods. Those static methods are also what GlobeViewModel_Factory calls after construction, so
 * both paths fill the same fields in the same order.
 */
package com.torberix.navi.ui.globe;

import com.torberix.navi.domain.maps.AreaSelectionService;
import com.torberix.navi.domain.maps.MapsService;
import com.torberix.navi.domain.repository.RepositoryProvider;
import com.torberix.navi.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobeViewModel_MembersInjector implements MembersInjector<GlobeViewModel> {
  private final Provider<RepositoryProvider> repositoryProvider;

  private final Provider<AreaSelectionService> areaSelectionServiceProvider;

  private final Provider<MapsService> mapsServiceProvider;

  public GlobeViewModel_MembersInjector(Provider<RepositoryProvider> repositoryProvider,
      Provider<AreaSelectionService> areaSelectionServiceProvider,
      Provider<MapsService> mapsServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.areaSelectionServiceProvider = areaSelectionServiceProvider;
    this.mapsServiceProvider = mapsServiceProvider;
  }

  public static MembersInjector<GlobeViewModel> create(
      Provider<RepositoryProvider> repositoryProvider,
      Provider<AreaSelectionService> areaSelectionServiceProvider,
      Provider<MapsService> mapsServiceProvider) {
    return new GlobeViewModel_MembersInjector(repositoryProvider, areaSelectionServiceProvider, mapsServiceProvider);
  }

  @Override
  public void injectMembers(GlobeViewModel instance) {
    // Sets the base class field before the two fields declared on GlobeViewModel.
    BaseViewModel_MembersInjector.injectRepositoryProvider(instance, repositoryProvider.get());
    injectAreaSelectionService(instance, areaSelectionServiceProvider.get());
    injectMapsService(instance, mapsServiceProvider.get());
  }

  public static void injectAreaSelectionService(GlobeViewModel instance,
      AreaSelectionService areaSelectionService) {
    instance.areaSelectionService = areaSelectionService;
  }

  /**
   * Assigns the field directly, so GlobeViewModel's mapsService has to be visible from this
   * package.
   */
  public static void injectMapsService(GlobeViewModel instance, MapsService mapsService) {
    instance.mapsService = mapsService;
  }
}
