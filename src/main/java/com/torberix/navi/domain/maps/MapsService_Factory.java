/*
 * Dagger factory for MapsService that holds providers for settings storage, an Android Context and
 * a ToastManager. Each get() call resolves all three providers in constructor order and builds a
 * new MapsService, and newInstance() does the same from ready values.
 */
package com.torberix.navi.domain.maps;

import android.content.Context;

import com.torberix.navi.domain.repository.MapsSettingsStorage;
import com.torberix.navi.domain.util.ToastManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapsService_Factory implements Factory<MapsService> {
  private final Provider<MapsSettingsStorage> mapsSettingsStorageProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ToastManager> toastManagerProvider;

  public MapsService_Factory(Provider<MapsSettingsStorage> mapsSettingsStorageProvider,
      Provider<Context> contextProvider, Provider<ToastManager> toastManagerProvider) {
    this.mapsSettingsStorageProvider = mapsSettingsStorageProvider;
    this.contextProvider = contextProvider;
    this.toastManagerProvider = toastManagerProvider;
  }

  @Override
  public MapsService get() {
    return new MapsService(mapsSettingsStorageProvider.get(), contextProvider.get(), toastManagerProvider.get());
  }

  public static MapsService_Factory create(
      Provider<MapsSettingsStorage> mapsSettingsStorageProvider, Provider<Context> contextProvider,
      Provider<? extends ToastManager> toastManagerProvider) {
    // The unchecked cast lets create() take a provider of any ToastManager subtype; it holds
    // because a Provider only hands out values, so a subtype provider still yields ToastManager
    // instances.
    return new MapsService_Factory(mapsSettingsStorageProvider, contextProvider, (Provider<ToastManager>) toastManagerProvider);
  }

  public static MapsService newInstance(MapsSettingsStorage mapsSettingsStorage, Context context,
      ToastManager toastManager) {
    return new MapsService(mapsSettingsStorage, context, toastManager);
  }
}
