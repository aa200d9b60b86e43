/*
 * Declares the three services UserServices provides: a navigation data driver, an observations
 * time zone and a measuring service.
 */
package com.torberix.navi.domain.repository

import com.torberix.navi.domain.appcommunication.NavigationDataDriverStandard
import com.torberix.navi.domain.iOSLogic.ObservationsTimeZone
import com.torberix.navi.domain.services.MeasuringService

interface UserServicesInterface {
    val appNavigationDriver: NavigationDataDriverStandard
    val servicesTimeZone: ObservationsTimeZone
    val measuringService: MeasuringService
}
