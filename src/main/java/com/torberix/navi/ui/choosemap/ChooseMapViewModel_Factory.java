/*
 * Produces a ChooseMapViewModel with its base repositoryProvider and its own MapsService and
 * AreaSelectionService fields set. get constructs the instance through the no-argument
 * constructor, then applies the base-class setter before the subclass setters. It borrows the
 * static setters from ChooseMapViewModel_MembersInjector rather than writing the fields itself,
 * and queries each of the three providers once per get call.
 */
package com.torberix.navi.ui.choosemap;

import com.torberix.navi.domain.maps.AreaSelectionService;
import com.torberix.navi.domain.maps.MapsService;
import com.torberix.navi.domain.repository.RepositoryProvider;
import com.torberix.navi.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseMapViewModel_Factory implements Factory<ChooseMapViewModel> {
  private final Provider<RepositoryProvider> repositoryProvider;

  private final Provider<MapsService> mapsServiceProvider;

  private final Provider<AreaSelectionService> areaSelectionServiceProvider;

  public ChooseMapViewModel_Factory(Provider<RepositoryProvider> repositoryProvider,
      Provider<MapsService> mapsServiceProvider,
      Provider<AreaSelectionService> areaSelectionServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapsServiceProvider = mapsServiceProvider;
    this.areaSelectionServiceProvider = areaSelectionServiceProvider;
  }

  @Override
  public ChooseMapViewModel get() {
    // The constructor runs before any of the three fields is set, so code in it cannot rely on the
    // repository or either service. They are only in place once get returns.
    ChooseMapViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryProvider(instance, repositoryProvider.get());
    ChooseMapViewModel_MembersInjector.injectMapsService(instance, mapsServiceProvider.get());
    ChooseMapViewModel_MembersInjector.injectAreaSelectionService(instance, areaSelectionServiceProvider.get());
    return instance;
  }

  public static ChooseMapViewModel_Factory create(Provider<RepositoryProvider> repositoryProvider,
      Provider<MapsService> mapsServiceProvider,
      Provider<AreaSelectionService> areaSelectionServiceProvider) {
    return new ChooseMapViewModel_Factory(repositoryProvider, mapsServiceProvider, areaSelectionServiceProvider);
  }

  public static ChooseMapViewModel newInstance() {
    return new ChooseMapViewModel();
  }
}
