/*
 * Application class that builds the Dagger application component once, on first use, and hands it
 * to the dagger-android base class so the app can be injected.
 */
package com.torberix.navi

import com.torberix.navi.di.component.ApplicationComponent
import com.torberix.navi.di.component.DaggerApplicationComponent

import dagger.android.support.DaggerApplication

class NaviApp: DaggerApplication() {

    override fun onCreate() {
        super.onCreate()
    }

    override fun applicationInjector(): ApplicationComponent {
        return appComponent
    }

    private val appComponent: ApplicationComponent by lazy {
        DaggerApplicationComponent.builder()
            .application(this)
            .build()
    }
}
