/*
 * Dagger members injector for GlobeFragment. It holds three providers, and injectMembers takes one
 * value from each and writes it into the fragment. The first two values go in through the base
 * globe map fragment's injector. The third goes in through the static injectAreaSelectionService
 * here, which assigns the fragment's field directly, so that field has to be visible from this
 * package. Each call to injectMembers asks every provider again, so whether instances are shared
 * depends on how the providers are scoped.
 */
package com.torberix.navi.ui.globe;

import com.torberix.navi.domain.maps.AreaSelectionService;
import com.torberix.navi.ui.base.BaseGlobeMapFragment_MembersInjector;
import com.torberix.navi.ui.base.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GlobeFragment_MembersInjector implements MembersInjector<GlobeFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory<GlobeViewModel>> viewModelFactoryProvider;

  private final Provider<AreaSelectionService> areaSelectionServiceProvider;

  public GlobeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<GlobeViewModel>> viewModelFactoryProvider,
      Provider<AreaSelectionService> areaSelectionServiceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.areaSelectionServiceProvider = areaSelectionServiceProvider;
  }

  public static MembersInjector<GlobeFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<GlobeViewModel>> viewModelFactoryProvider,
      Provider<AreaSelectionService> areaSelectionServiceProvider) {
    return new GlobeFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, areaSelectionServiceProvider);
  }

  @Override
  public void injectMembers(GlobeFragment instance) {
    // Base class fields are filled first, then the field declared on GlobeFragment itself.
    BaseGlobeMapFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseGlobeMapFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAreaSelectionService(instance, areaSelectionServiceProvider.get());
  }

  /**
   * Static, so a caller can set this one field without building the injector.
   */
  public static void injectAreaSelectionService(GlobeFragment instance,
      AreaSelectionService areaSelectionService) {
    instance.areaSelectionService = areaSelectionService;
  }
}
