/*
 * Dagger factory that builds AreaSelectionService objects. get() resolves a MapsSettingsStorage
 * from the stored provider on each call and passes it to the constructor, so every call yields a
 * new service. create() wraps a provider in a factory, while newInstance() skips providers and
 * builds directly from an already resolved storage.
 */
package com.torberix.navi.domain.maps;

import com.torberix.navi.domain.repository.MapsSettingsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AreaSelectionService_Factory implements Factory<AreaSelectionService> {
  private final Provider<MapsSettingsStorage> mapsSettingsStorageProvider;

  public AreaSelectionService_Factory(Provider<MapsSettingsStorage> mapsSettingsStorageProvider) {
    this.mapsSettingsStorageProvider = mapsSettingsStorageProvider;
  }

  @Override
  public AreaSelectionService get() {
    return new AreaSelectionService(mapsSettingsStorageProvider.get());
  }

  public static AreaSelectionService_Factory create(
      Provider<MapsSettingsStorage> mapsSettingsStorageProvider) {
    return new AreaSelectionService_Factory(mapsSettingsStorageProvider);
  }

  public static AreaSelectionService newInstance(MapsSettingsStorage mapsSettingsStorage) {
    return new AreaSelectionService(mapsSettingsStorage);
  }
}
