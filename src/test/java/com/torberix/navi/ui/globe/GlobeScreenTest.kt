package com.torberix.navi.ui.globe

import android.graphics.Color
import android.view.View
import com.mousebird.maply.GlobeController
import com.mousebird.maply.GlobeMapFragment
import com.mousebird.maply.ScreenMarker
import com.mousebird.maply.WideVectorInfo
import com.torberix.navi.data.util.CloneUtil
import com.torberix.navi.domain.appcommunication.SunSights
import com.torberix.navi.domain.appcommunication.SunSights.Companion.LAT
import com.torberix.navi.domain.appcommunication.SunSights.Companion.LON
import com.torberix.navi.domain.appcommunication.SunSights.Companion.day
import com.torberix.navi.domain.iOSLogic.OBSInputSailingMovement
import com.torberix.navi.domain.iOSLogic.OBSInputSailingSpeedEvent
import com.torberix.navi.domain.model.OBSInputObservationType.afterMidday
import com.torberix.navi.domain.model.OBSInputObservationType.beforeMidday
import com.torberix.navi.domain.services.UserServices
import com.torberix.navi.ui.AppDriver
import com.torberix.navi.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.cos

@RunWith(RobolectricTestRunner::class)
class GlobeScreenTest {
    private val morning = day.withTime(9, 0, 0, 0)
    private val afternoon = day.withTime(14, 0, 0, 0)
    /** 50 NM due east of the place: the run of 5 hours at 10 knots on course 090. */
    private val lonAfterRun = LON + 50 / (60 * cos(Math.toRadians(LAT)))
    private var sights: SunSights? = null

    @After
    fun tearDown() {
        sights?.service?.navigationTrack?.value?.finalize()
    }

    /** The app's sights fixture and the ship's current location, once the fix is computed. */
    private fun fix(d: AppDriver, legs: Boolean = false): SunSights {
        val s = SunSights(UserServices.getInstance()).also { sights = it }
        s.storeSettings()
        s.storeSights(s.sight(beforeMidday, morning, LAT, LON), s.sight(afterMidday, afternoon, LAT, if (legs) lonAfterRun else LON))
        if (legs) {
            val sailing = CloneUtil.deepClone(s.storages.sailingDataStorage.sailingData.value)!!
            sailing.deadReckoning.speedEvents = mutableListOf(
                OBSInputSailingSpeedEvent(morning, OBSInputSailingMovement(90, 10.0), OBSInputSailingMovement(0, 0.0)),
                OBSInputSailingSpeedEvent(afternoon, OBSInputSailingMovement(90, 0.0), OBSInputSailingMovement(0, 0.0))
            )
            s.storages.sailingDataStorage.update(sailing)
        }
        s.await(s.service.observation2Location) { it?.location != null }
        s.await(s.service.navigationTrack) { it?.currentLocation?.value != null }
        d.idle()
        return s
    }

    private fun globe(d: AppDriver) = GlobeMapFragment::class.java.getDeclaredField("globeControl")
        .apply { isAccessible = true }.get(d.activity.supportFragmentManager.findFragmentById(R.id.flGlobeFragmentContainer)) as GlobeController

    private fun wideVectorColors(globe: GlobeController) = globe.objects.mapNotNull { (it.info as? WideVectorInfo)?.color }

    @Test
    fun sightsAndLegShowCurvesTrackAndShipOnTheGlobe() {
        val d = AppDriver()
        val s = fix(d, legs = true)
        val globe = globe(d)
        d.waitUntil { d.text(R.id.tvObservationsResult).isNotEmpty() }

        val colors = wideVectorColors(globe)
        // The curves of the first (green) and second (red) sight, and the light blue track.
        for (color in listOf(Color.argb(0xFF, 0x7C, 0xD9, 0x6B), Color.argb(0xFF, 0xF0, 0x6B, 0x5E), Color.argb(0xFF, 0x9D, 0xD8, 0xF3))) {
            assertTrue("$color in $colors", color in colors)
        }
        val ship = globe.objects.flatMap { it.items }.filterIsInstance<ScreenMarker>().single()
        val location = s.service.navigationTrack.value!!.currentLocation.value!!.location
        assertEquals(Math.toRadians(location.longitude), ship.loc.x, 1e-9)
        assertEquals(-Math.PI / 2, ship.rotation, 1e-9)
        s.assertNear(location, LAT, lonAfterRun)
        assertTrue(d.text(R.id.tvObservationsResult), Regex("(?s).*43° +\\d+[.,]\\d\\d′ N / 010° +\\d+[.,]\\d\\d′ W.*").matches(d.text(R.id.tvObservationsResult)))
        assertTrue(d.text(R.id.tvEastObservation).contains("Position") && d.text(R.id.tvWestObservation).contains("Position"))
    }

    @Test
    fun measuringToolShowsDistanceAndCourseFromTheShipToTheCentre() {
        val d = AppDriver()
        // Without a fix there is no ship to measure from: the icon does nothing.
        d.click(R.id.ivDistance)
        assertEquals(View.GONE, d.view<View>(R.id.flMeasuringPane).visibility)

        val s = fix(d)
        d.click(R.id.ivDistance)
        assertEquals(View.VISIBLE, d.view<View>(R.id.flMeasuringPane).visibility)
        val ship = s.service.navigationTrack.value!!.currentLocation.value!!.location
        val globe = globe(d)
        val before = d.text(R.id.tvMeasureDistance) to d.text(R.id.tvMeasureCourse)
        // The user turns the globe: the centre is 0.5° north and 1° east of the ship.
        globe.animatePositionGeo(Math.toRadians(ship.longitude + 1), Math.toRadians(ship.latitude + 0.5), globe.positionGeo.z, 1.0)
        d.idle()

        assertNotEquals(before, d.text(R.id.tvMeasureDistance) to d.text(R.id.tvMeasureCourse))
        val distance = SunSights.distanceNM(ship.latitude, ship.longitude, ship.latitude + 0.5, ship.longitude + 1)
        assertEquals(distance, d.text(R.id.tvMeasureDistance).removeSuffix(" NM").toDouble(), 1.0)
        assertEquals(55.0, d.text(R.id.tvMeasureCourse).removeSuffix("°").toDouble(), 2.0)

        d.click(R.id.ivDistance)
        assertEquals(View.GONE, d.view<View>(R.id.flMeasuringPane).visibility)
    }

    @Test
    fun cameraPositionIsSavedAndRestored() {
        globe(AppDriver()).animatePositionGeo(0.2, 0.7, 0.05, 1.0)

        val restored = globe(AppDriver()).positionGeo
        assertEquals(0.2, restored.x, 0.001)
        assertEquals(0.7, restored.y, 0.001)
        assertEquals(0.05, restored.z, 0.001)
    }
}
