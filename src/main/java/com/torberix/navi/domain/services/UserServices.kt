/*
 * Holds the app's service graph, built lazily. Reading measuringService builds the navigation
 * driver, which first builds the UTC time zone. Each new instance registers itself as the value
 * getInstance returns.
 */
package com.torberix.navi.domain.services

import android.content.Context

import com.torberix.navi.data.AstroNavigationAlmanac
import com.torberix.navi.domain.appcommunication.NavigationDataDriverStandard
import com.torberix.navi.domain.dependencies.ANDependenciesAssembly
import com.torberix.navi.domain.iOSLogic.ObservationsTimeZone
import com.torberix.navi.domain.iOSLogic.SailingTracker
import com.torberix.navi.domain.repository.UserServicesInterface

import java.util.Locale

class UserServices(private val context: Context, private val astroNavigationAlmanac: AstroNavigationAlmanac) :
    UserServicesInterface {
    companion object {
        private var _instance: UserServices? = null

        fun getInstance(): UserServices {
            // Throws NullPointerException before any construction, and a later construction
            // replaces the earlier instance.
            return _instance!!
        }
    }
    init {
        _instance = this
        println("UserServices init ===")
    }

    override val servicesTimeZone by lazy {
        ObservationsTimeZone("UTC", Locale.UK)
    }
    override val appNavigationDriver by lazy {
        // The container is built from the UTC calendar, and its calculators are shared by the
        // tracker and the navigation driver.
        val diContainer = ANDependenciesAssembly(servicesTimeZone.calendar)
        val track =  SailingTracker(
            diContainer.sailingCalculator,
            diContainer.degreesTuner,
            diContainer.distancesConverter,
            diContainer.trigonometryCalculator,
            60.0)
        NavigationDataDriverStandard(servicesTimeZone, diContainer, track, astroNavigationAlmanac, context)
    }
    override val measuringService: MeasuringService by lazy {
        MeasuringServiceImpl(
            appNavigationDriver.navigationService.navigationTrack
        )
    }
    }
