/*
 * Turns StorageModule's mapStorage method into a Dagger Factory for MapsSettingsStorage. get()
 * fetches SharedPreferences from the stored provider and passes it, with the module instance, to
 * the static mapStorage, which calls the module and checks the result.
 */
package com.torberix.navi.di.module;

import android.content.SharedPreferences;

import com.torberix.navi.domain.repository.MapsSettingsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_MapStorageFactory implements Factory<MapsSettingsStorage> {
  private final StorageModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public StorageModule_MapStorageFactory(StorageModule module,
      Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MapsSettingsStorage get() {
    return mapStorage(module, prefsProvider.get());
  }

  public static StorageModule_MapStorageFactory create(StorageModule module,
      Provider<SharedPreferences> prefsProvider) {
    return new StorageModule_MapStorageFactory(module, prefsProvider);
  }

  /**
   * Static entry point for callers that already hold the module and the preferences, so no
   * provider is involved.
   */
  public static MapsSettingsStorage mapStorage(StorageModule instance, SharedPreferences prefs) {
    // A null from the module method throws a NullPointerException with this message, so dependents
    // never receive a null MapsSettingsStorage.
    return Preconditions.checkNotNull(instance.mapStorage(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
