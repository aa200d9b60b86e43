/*
 * Checks the measuring service's ship-to-point readout without any screen. SunSights stores
 * settings and two sights taken from one place, and the test waits for the navigation track to
 * report a current location. Then it starts measuring and feeds in a single target point. The
 * distance and course held in statsDriver are compared, each within 1, with a great-circle
 * distance and an initial bearing computed here from the same coordinates.
 */
package com.torberix.navi.domain.services

import android.app.Application
import com.torberix.navi.domain.appcommunication.SunSights
import com.torberix.navi.domain.appcommunication.SunSights.Companion.LAT
import com.torberix.navi.domain.appcommunication.SunSights.Companion.LON
import com.torberix.navi.domain.appcommunication.SunSights.Companion.day
import com.torberix.navi.domain.iOSLogic.obstypes.PointD
import com.torberix.navi.domain.maps.BoundingPointsGeoR
import com.torberix.navi.domain.model.OBSInputObservationType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Runs under Robolectric with the platform's plain Application as the application object.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeasuringServiceImplTest {

    @Test
    fun givesDistanceAndCourseFromTheShipToAPoint() {
        val s = SunSights()
        s.storeSettings()
        s.storeSights(
            s.sight(OBSInputObservationType.beforeMidday, day.withTime(9, 0, 0, 0), LAT, LON),
            s.sight(OBSInputObservationType.afterMidday, day.withTime(14, 0, 0, 0), LAT, LON)
        )
        // await is given a predicate that needs a non-null current location, so the two !! that
        // follow depend on it having returned such a track.
        val ship = s.await(s.service.navigationTrack) { it?.currentLocation?.value != null }!!.currentLocation.value!!.location
        val measuring = s.services.measuringService
        measuring.startMeasuring()
        // A point 0.5° north and 1° east of the ship; the area's corners and centre are in radians.
        val target = PointD(Math.toRadians(ship.longitude + 1), Math.toRadians(ship.latitude + 0.5))
        // With the target in all three places, the service measures to the target whichever point
        // it reads.
        measuring.coordinateInputs.value = BoundingPointsGeoR(target, target, target)

        // The stats are read straight after the input is set, with no wait, so they are expected
        // to be ready at once.
        val stats = measuring.statsDriver.value!!
        val a = Math.toRadians(ship.latitude)
        val b = target.y
        // Initial great-circle bearing for a longitude step of 1°; at the equator, with 0.5°
        // north, it gives atan2(0.01745, 0.00873), about 63.4°.
        val course = Math.toDegrees(atan2(sin(1.0.toRadians()) * cos(b), cos(a) * sin(b) - sin(a) * cos(b) * cos(1.0.toRadians())))
        // Whole nautical miles above 10 NM and whole degrees, both truncated.
        assertEquals(SunSights.distanceNM(ship.latitude, ship.longitude, ship.latitude + 0.5, ship.longitude + 1), stats.distance.removeSuffix(" NM").toDouble(), 1.0)
        assertEquals(course, stats.course.removeSuffix("°").toDouble(), 1.0)
        s.service.navigationTrack.value?.finalize()
    }

    private fun Double.toRadians() = Math.toRadians(this)
}
