/*
 * Dagger factory for GlobeViewModel. Each call to get builds a new instance with the no-argument
 * constructor. It then sets three fields from the providers, using the same static injector
 * methods as member injection: the base view model field first, then the two globe fields.
 */
package com.torberix.navi.ui.globe;

import com.torberix.navi.domain.maps.AreaSelectionService;
import com.torberix.navi.domain.maps.MapsService;
import com.torberix.navi.domain.repository.RepositoryProvider;
import com.torberix.navi.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobeViewModel_Factory implements Factory<GlobeViewModel> {
  private final Provider<RepositoryProvider> repositoryProvider;

  private final Provider<AreaSelectionService> areaSelectionServiceProvider;

  private final Provider<MapsService> mapsServiceProvider;

  public GlobeViewModel_Factory(Provider<RepositoryProvider> repositoryProvider,
      Provider<AreaSelectionService> areaSelectionServiceProvider,
      Provider<MapsService> mapsServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.areaSelectionServiceProvider = areaSelectionServiceProvider;
    this.mapsServiceProvider = mapsServiceProvider;
  }

  @Override
  public GlobeViewModel get() {
    GlobeViewModel instance = newInstance();
    // The repository provider is a BaseViewModel field, so the base class injector sets it.
    BaseViewModel_MembersInjector.injectRepositoryProvider(instance, repositoryProvider.get());
    GlobeViewModel_MembersInjector.injectAreaSelectionService(instance, areaSelectionServiceProvider.get());
    GlobeViewModel_MembersInjector.injectMapsService(instance, mapsServiceProvider.get());
    return instance;
  }

  public static GlobeViewModel_Factory create(
      Provider<RepositoryProvider> repositoryProvider,
      Provider<AreaSelectionService> areaSelectionServiceProvider,
      Provider<MapsService> mapsServiceProvider) {
    return new GlobeViewModel_Factory(repositoryProvider, areaSelectionServiceProvider, mapsServiceProvider);
  }

  /**
   * Takes no dependencies. An instance from this method alone has none of the three injected
   * fields set.
   */
  public static GlobeViewModel newInstance() {
    return new GlobeViewModel();
  }
}
