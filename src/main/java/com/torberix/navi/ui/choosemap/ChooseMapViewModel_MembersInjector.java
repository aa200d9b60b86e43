/*
 * Injects an existing ChooseMapViewModel with the repositoryProvider it inherits and its own
 * MapsService and AreaSelectionService. injectMembers follows ChooseMapViewModel_Factory.get step
 * for step, minus construction. That factory calls the same two static setters, so both paths set
 * the fields identically.
 */
package com.torberix.navi.ui.choosemap;

import com.torberix.navi.domain.maps.AreaSelectionService;
import com.torberix.navi.domain.maps.MapsService;
import com.torberix.navi.domain.repository.RepositoryProvider;
import com.torberix.navi.ui.base.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseMapViewModel_MembersInjector implements MembersInjector<ChooseMapViewModel> {
  private final Provider<RepositoryProvider> repositoryProvider;

  private final Provider<MapsService> mapsServiceProvider;

  private final Provider<AreaSelectionService> areaSelectionServiceProvider;

  public ChooseMapViewModel_MembersInjector(Provider<RepositoryProvider> repositoryProvider,
      Provider<MapsService> mapsServiceProvider,
      Provider<AreaSelectionService> areaSelectionServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapsServiceProvider = mapsServiceProvider;
    this.areaSelectionServiceProvider = areaSelectionServiceProvider;
  }

  public static MembersInjector<ChooseMapViewModel> create(
      Provider<RepositoryProvider> repositoryProvider, Provider<MapsService> mapsServiceProvider,
      Provider<AreaSelectionService> areaSelectionServiceProvider) {
    return new ChooseMapViewModel_MembersInjector(repositoryProvider, mapsServiceProvider, areaSelectionServiceProvider);
  }

  @Override
  public void injectMembers(ChooseMapViewModel instance) {
    // The base field is set first, then the subclass fields. The three writes touch separate
    // fields and none reads another.
    BaseViewModel_MembersInjector.injectRepositoryProvider(instance, repositoryProvider.get());
    injectMapsService(instance, mapsServiceProvider.get());
    injectAreaSelectionService(instance, areaSelectionServiceProvider.get());
  }

  /**
   * Writes the field directly, so mapsService must be accessible from this package. A null
   * argument is stored without a check.
   */
  public static void injectMapsService(ChooseMapViewModel instance, MapsService mapsService) {
    instance.mapsService = mapsService;
  }

  /**
   * Same rule as injectMapsService: a package-visible field, written as given with no null check.
   */
  public static void injectAreaSelectionService(ChooseMapViewModel instance,
      AreaSelectionService areaSelectionService) {
    instance.areaSelectionService = areaSelectionService;
  }
}
