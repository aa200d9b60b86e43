/*
 * Supplies a private SharedPreferences file and wraps it in a singleton MapsSettingsStorage, so
 * maps settings persist across launches.
 */
package com.torberix.navi.di.module

import android.content.Context
import android.content.SharedPreferences

import com.torberix.navi.data.repository.SharedPreferencesMapsServiceRepository
import com.torberix.navi.domain.AppContext
import com.torberix.navi.domain.repository.MapsSettingsStorage

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class StorageModule {
    /**
     * Unscoped, so each request calls getSharedPreferences again, and the Named qualifier keeps
     * this binding apart from any other SharedPreferences binding.
     */
    @Provides
    @Named("main_prefs")
    fun provideSharedPreferences(@AppContext context: Context): SharedPreferences {
        return context.getSharedPreferences(MAIN_PREFS, Context.MODE_PRIVATE)
    }
    @Provides
    @Singleton
    fun mapStorage(@Named("main_prefs") prefs: SharedPreferences): MapsSettingsStorage {
        return SharedPreferencesMapsServiceRepository(prefs)
    }

    companion object {
        private const val MAIN_PREFS = "main_prefs"
    }
}
