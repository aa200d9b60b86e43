/*
 * Generates Dagger subcomponents so dagger-android can inject MainActivity and ChooseMapActivity,
 * and including AndroidSupportInjectionModule supplies the injector maps this needs.
 */
package com.torberix.navi.di.module

import com.torberix.navi.ui.choosemap.ChooseMapActivity
import com.torberix.navi.ui.main.MainActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

@Module(includes = [AndroidSupportInjectionModule::class])
interface ActivitiesModule {
    @ContributesAndroidInjector
    fun mainActivity(): MainActivity

    @ContributesAndroidInjector
    fun chooseMapActivity(): ChooseMapActivity
}
