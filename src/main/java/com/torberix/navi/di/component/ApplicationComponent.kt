/*
 * Root Dagger component that injects NaviApp and joins the activity, fragment, repository,
 * storage, database and utility modules into one graph.
 */
package com.torberix.navi.di.component

import android.content.Context

import com.torberix.navi.NaviApp
import com.torberix.navi.di.PerApp
import com.torberix.navi.di.module.ActivitiesModule
import com.torberix.navi.di.module.DatabaseModule
import com.torberix.navi.di.module.FragmentsModule
import com.torberix.navi.di.module.RepositoryModule
import com.torberix.navi.di.module.StorageModule
import com.torberix.navi.di.module.UtilModule
import com.torberix.navi.domain.AppContext

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector

import javax.inject.Singleton

/**
 * Both scopes are declared, so bindings scoped with either PerApp or Singleton live as long as
 * this component.
 */
@PerApp
@Singleton
@Component(modules = [
    ActivitiesModule::class,
    FragmentsModule::class,
    RepositoryModule::class,
    StorageModule::class,
    DatabaseModule::class,
    UtilModule::class])
interface ApplicationComponent : AndroidInjector<NaviApp> {
    @Component.Builder
    interface Builder {
        /**
         * BindsInstance puts the given Context into the graph under the AppContext qualifier,
         * which the database, storage and toast bindings request.
         */
        @BindsInstance
        fun application(@AppContext app: Context): Builder
        fun build(): ApplicationComponent
    }
}
