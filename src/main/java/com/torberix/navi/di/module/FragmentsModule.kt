/*
 * Registers the app's eight fragments with dagger-android, so each one gets a generated
 * subcomponent and can be field-injected from the application graph.
 */
package com.torberix.navi.di.module

import com.torberix.navi.ui.choosemap.ChooseMapFragment
import com.torberix.navi.ui.globe.GlobeFragment
import com.torberix.navi.ui.help.HelpFragment
import com.torberix.navi.ui.observations.ObservationsFragment
import com.torberix.navi.ui.offlinemaps.OfflineMapsFragment
import com.torberix.navi.ui.sailing.SailingFragment
import com.torberix.navi.ui.settings.SettingsFragment
import com.torberix.navi.ui.sidenavi.SidenaviFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

/**
 * Including AndroidSupportInjectionModule here as well as in ActivitiesModule is allowed, because
 * Dagger installs a module only once however many times it is included.
 */
@Module(includes = [AndroidSupportInjectionModule::class])
interface FragmentsModule {
    /**
     * Each ContributesAndroidInjector method only declares an injector for the type it returns,
     * and the method itself is never called.
     */
    @ContributesAndroidInjector
    fun offlineMapsFragment(): OfflineMapsFragment

    @ContributesAndroidInjector
    fun globeFragment(): GlobeFragment

    @ContributesAndroidInjector
    fun chooseMapFragment(): ChooseMapFragment

    @ContributesAndroidInjector
    fun observationsFragment(): ObservationsFragment

    @ContributesAndroidInjector
    fun sidenaviFragment(): SidenaviFragment

    @ContributesAndroidInjector
    fun sailingFragment(): SailingFragment

    @ContributesAndroidInjector
    fun helpFragment(): HelpFragment

    @ContributesAndroidInjector
    fun settingsFragment(): SettingsFragment
}
