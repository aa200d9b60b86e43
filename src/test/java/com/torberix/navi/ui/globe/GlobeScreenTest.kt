/*
 * Drives MainActivity through AppDriver and inspects what the globe draws, reaching its
 * GlobeController through reflection. fix puts settings, two sights and a run east into the app's
 * own UserServices, then waits until the fix and the navigation track exist. The SunSights it
 * builds is kept so that tearDown can finalize that track. The tests check the drawn curves,
 * markers and texts, the measuring pane before and after a fix, the testing-mode banner, and that
 * the camera position outlives the activity.
 */
package com.torberix.navi.ui.globe

import android.graphics.Color
import android.os.Looper
import android.view.View
import com.mousebird.maply.GlobeController
import com.mousebird.maply.GlobeMapFragment
import com.mousebird.maply.Marker
import com.mousebird.maply.ScreenMarker
import com.mousebird.maply.WideVectorInfo
import com.torberix.navi.domain.appcommunication.SunSights
import com.torberix.navi.domain.appcommunication.SunSights.Companion.LAT
import com.torberix.navi.domain.appcommunication.SunSights.Companion.LON
import com.torberix.navi.domain.appcommunication.SunSights.Companion.afternoon
import com.torberix.navi.domain.appcommunication.SunSights.Companion.lonAfterRun
import com.torberix.navi.domain.appcommunication.SunSights.Companion.morning
import com.torberix.navi.domain.model.OBSInputObservationType.afterMidday
import com.torberix.navi.domain.model.OBSInputObservationType.beforeMidday
import com.torberix.navi.domain.services.UserServices
import com.torberix.navi.ui.AppDriver
import com.torberix.navi.ui.R
import com.torberix.navi.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlobeScreenTest {
    private var sights: SunSights? = null

    @After
    fun tearDown() {
        sights?.service?.navigationTrack?.value?.finalize()
    }

    /** Two sights and a run of 50 NM east between them, stored in the app's UserServices. */
    private fun fix(d: AppDriver): SunSights {
        // Built on the app's UserServices singleton, so the stored sights reach the same services
        // the screens observe.
        val s = SunSights(UserServices.getInstance()).also { sights = it }
        s.storeSettings()
        s.storeSights(s.sight(beforeMidday, morning, LAT, LON), s.sight(afterMidday, afternoon, LAT, lonAfterRun))
        s.storeRunEast()
        // Both waits are needed: first the second sight's location, then a current location on the
        // track; idle afterwards lets the main looper pass the results to the views.
        s.await(s.service.observation2Location) { it?.location != null }
        s.await(s.service.navigationTrack) { it?.currentLocation?.value != null }
        d.idle()
        return s
    }

    private fun globe(d: AppDriver) = globe(d.activity)

    /**
     * Reads the private globeControl field of GlobeMapFragment; the cast fails if the fragment in
     * that container holds no GlobeController there.
     */
    private fun globe(activity: MainActivity) = GlobeMapFragment::class.java.getDeclaredField("globeControl")
        .apply { isAccessible = true }.get(activity.supportFragmentManager.findFragmentById(R.id.flGlobeFragmentContainer)) as GlobeController

    @Test
    fun sightsAndLegShowCurvesTrackAndShipOnTheGlobe() {
        val d = AppDriver()
        val s = fix(d)
        val globe = globe(d)
        // The result text is waited for before the drawn objects are read.
        d.waitUntil { d.text(R.id.tvObservationsResult).isNotEmpty() }

        val colors = globe.objects.mapNotNull { (it.info as? WideVectorInfo)?.color }
        // The curves of the first (green) and second (red) sight, the light blue track and the grey
        // operation-latitude band; unsailed parts are dashed.
        for (color in listOf(Color.argb(0xFF, 0x7C, 0xD9, 0x6B), Color.argb(0xFF, 0xF0, 0x6B, 0x5E), Color.argb(0xFF, 0x9D, 0xD8, 0xF3), Color.GRAY)) {
            assertTrue("$color in $colors", color in colors)
        }
        assertTrue(globe.objects.any { (it.info as? WideVectorInfo)?.texture != null })
        // Each curve's centre, where the sun stood in the zenith, is marked by a sun image.
        assertEquals(2, globe.objects.flatMap { it.items }.filterIsInstance<Marker>().count { it.image != null })
        // single() fails unless exactly one screen marker, the ship, is on the globe.
        val ship = globe.objects.flatMap { it.items }.filterIsInstance<ScreenMarker>().single()
        val location = s.service.navigationTrack.value!!.currentLocation.value!!.location
        assertEquals(Math.toRadians(location.longitude), ship.loc.x, 1e-9)
        assertEquals(-Math.PI / 2, ship.rotation, 1e-9)
        s.assertNear(location, LAT, lonAfterRun)
        // The camera is centred on the ship's longitude, checked with a looser tolerance than the
        // marker.
        assertEquals(Math.toRadians(location.longitude), globe.positionGeo.x, 1e-6)
        assertTrue(d.text(R.id.tvTotalSailedInfo), d.text(R.id.tvTotalSailedInfo).contains("50.00 NM   90°"))
        // (?s) lets the pattern span the lines of the result text, and [.,] accepts either decimal
        // sign of the locale.
        assertTrue(d.text(R.id.tvObservationsResult), Regex("(?s).*43° +\\d+[.,]\\d\\d′ N / 009° +1\\d[.,]\\d\\d′ W.*").matches(d.text(R.id.tvObservationsResult)))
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
        // Kept to prove that the readout changes once the camera moves.
        val before = d.text(R.id.tvMeasureDistance) to d.text(R.id.tvMeasureCourse)
        // The user turns the globe and zooms in: the centre is 0.5° north and 1° east of the ship,
        // and 100 dp span a few miles, which the scale shows.
        assertEquals(View.GONE, d.view<View>(R.id.rlMeasureScaling).visibility)
        // Longitude and latitude are given in radians, with a camera height of 0.005; idle then
        // runs the move on the main looper.
        globe.animatePositionGeo(Math.toRadians(ship.longitude + 1), Math.toRadians(ship.latitude + 0.5), 0.005, 1.0)
        d.idle()
        // Accepts whole miles or one decimal, with either decimal sign.
        assertTrue(d.text(R.id.tvMeasureScaling), Regex("\\d+([.,]\\d)? NM").matches(d.text(R.id.tvMeasureScaling)))

        assertNotEquals(before, d.text(R.id.tvMeasureDistance) to d.text(R.id.tvMeasureCourse))
        val distance = SunSights.distanceNM(ship.latitude, ship.longitude, ship.latitude + 0.5, ship.longitude + 1)
        assertEquals(distance, d.text(R.id.tvMeasureDistance).removeSuffix(" NM").toDouble(), 1.0)
        // Near 43° N, 1° east spans about 60·cos43° ≈ 44 NM against 30 NM north, so atan2(44, 30)
        // gives roughly 55.6°.
        assertEquals(55.0, d.text(R.id.tvMeasureCourse).removeSuffix("°").toDouble(), 2.0)

        // The icon toggles: a second click hides the pane.
        d.click(R.id.ivDistance)
        assertEquals(View.GONE, d.view<View>(R.id.flMeasuringPane).visibility)
    }

    @Test
    fun testingModeShowsItsBannerAndHidesTheResult() {
        val d = AppDriver()
        d.click(R.id.ivSettings)
        d.click(R.id.scTestingMode)
        // The mode change is waited for before the second click closes the settings page.
        d.waitUntil { UserServices.getInstance().appNavigationDriver.navigationData.value!!.mode.isTesting }
        d.click(R.id.ivSettings)

        assertEquals(View.VISIBLE, d.view<View>(R.id.tvTestMode).visibility)
        assertEquals(View.GONE, d.view<View>(R.id.tvObservationsResult).visibility)
    }

    @Test
    fun cameraPositionIsSavedAndRestored() {
        // The user turns the globe, closes the app and opens it again.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        globe(first.get()).animatePositionGeo(0.2, 0.7, 0.05, 1.0)
        // The first activity is shut down completely before a new one is built, so the restored
        // position must outlive it.
        first.pause().stop().destroy()

        val restored = globe(AppDriver()).positionGeo
        assertEquals(0.2, restored.x, 0.001)
        assertEquals(0.7, restored.y, 0.001)
        // z is the camera height passed as the third argument above.
        assertEquals(0.05, restored.z, 0.001)
    }
}
