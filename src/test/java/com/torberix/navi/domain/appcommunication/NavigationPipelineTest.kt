/*
 * Runs the navigation pipeline end to end under Robolectric. Each test stores settings and two sun
 * sights through SunSights, which writes them into the input storages the way the screens do. It
 * then polls the service's LiveData with await until the background computation publishes a
 * result. The sights are worked from the almanac for a known place. A fix within assertNear's 3 NM
 * of that place, or of the place 50 NM east after a run, shows that sight reduction, dead
 * reckoning and intersection agree. tearDown calls finalize on whatever track the service still
 * holds.
 */
package com.torberix.navi.domain.appcommunication

import android.app.Application
import com.torberix.navi.data.storage.NavigationMode
import com.torberix.navi.data.util.CloneUtil
import com.torberix.navi.domain.appcommunication.SunSights.Companion.LAT
import com.torberix.navi.domain.appcommunication.SunSights.Companion.LON
import com.torberix.navi.domain.appcommunication.SunSights.Companion.afternoon
import com.torberix.navi.domain.appcommunication.SunSights.Companion.day
import com.torberix.navi.domain.appcommunication.SunSights.Companion.lonAfterRun
import com.torberix.navi.domain.appcommunication.SunSights.Companion.morning
import com.torberix.navi.domain.iOSLogic.HeightOutOfRangeException
import com.torberix.navi.domain.iOSLogic.OBSInputSailingDistance
import com.torberix.navi.domain.iOSLogic.OBSInputSailingMovement
import com.torberix.navi.domain.iOSLogic.OBSInputSailingSpeedEvent
import com.torberix.navi.domain.iOSLogic.OBSObservationLocationDescriptionResult
import com.torberix.navi.domain.model.OBSInputObservationType.afterMidday
import com.torberix.navi.domain.model.OBSInputObservationType.beforeMidday
import com.torberix.navi.domain.model.OBSInputObservationType.midday
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationPipelineTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own SunSights and,
     * through its default argument, its own UserServices.
     */
    private val s = SunSights()


    @After
    fun tearDown() {
        // The safe call covers tests that end with no track, such as the reversed-sight case.
        s.service.navigationTrack.value?.finalize()
    }

    @Test
    fun twoSunLinesFixThePlaceAndTheTrackNamesIt() {
        // Settings go first: operation latitude 43 N, eye height, bottom limb and index correction
        // must match what sight() assumed when it turned the true altitude into a sextant reading.
        s.storeSettings()
        s.storeSights(s.sight(beforeMidday, morning, LAT, LON), s.sight(afterMidday, afternoon, LAT, LON))

        // await returns only once its predicate holds, so the !! here cannot meet a null.
        s.assertNear(s.await(s.service.observation2Location) { it?.location != null }!!.location, LAT, LON)
        val description = s.await(s.service.navigationTrack.value!!.navigationTrackDescription) { it != null }!!
        // The first description item is the position in degrees and minutes. The regex fixes the
        // degrees (43 N, 010 W) and the hemisphere letters but leaves the minutes free, with
        // either decimal separator, because the fix is only good to a few miles. The value is
        // passed as the message so a failure shows it.
        assertTrue(description.items[0].value, Regex("43° +\\d+[.,]\\d\\d′ N / 010° +\\d+[.,]\\d\\d′ W").matches(description.items[0].value))
    }

    @Test
    fun trackTicksLeaveHandedOutPointsAndReplacedTracksAlone() {
        // This is the service's own LiveData, read later to check that a replaced track no longer
        // writes to it.
        val detected = s.service.detectedSailedLatitude
        s.storeSettings()
        s.storeSights(s.sight(beforeMidday, morning, LAT, LON), s.sight(afterMidday, afternoon, LAT, LON))
        // The track built once both sights are active, kept so the one built after the sailing
        // update can be told apart by identity.
        val first = s.await(s.service.navigationTrack) { it != null }!!
        // A leg sailed from now on: each timer tick appends a point to the new track.
        val sailing = CloneUtil.deepClone(s.storages.sailingDataStorage.sailingData.value)!!
        // The speed event is stamped now, at 10 knots on 090 with no current. Storing the changed
        // sailing data makes the service build a new track, which the next line finds with !==.
        sailing.deadReckoning.speedEvents = mutableListOf(
            OBSInputSailingSpeedEvent(DateTime.now(DateTimeZone.UTC), OBSInputSailingMovement(90, 10.0), OBSInputSailingMovement(0, 0.0)))
        s.storages.sailingDataStorage.update(sailing)
        val track = s.await(s.service.navigationTrack) { it != null && it !== first }!!

        // Read before writing 5.0 into the old track's own LiveData, so any change afterwards
        // could only come from that write.
        val current = detected.value
        first.detectedSailedLatitude.value = 5.0
        // The replaced track no longer writes the detected latitude.
        assertEquals(current, detected.value)

        // Waits for the new track's first supposed locations and keeps that very list object.
        val points = s.await(track.supposedLocations) { !it.isNullOrEmpty() }!!
        val count = points.size
        // Waits for a later tick to publish a longer list. The earlier list must keep its size, so
        // each tick has to publish a new list.
        s.await(track.supposedLocations) { it!!.size > count }
        // A list handed to the main thread doesn't grow under it when the timer ticks.
        assertEquals(count, points.size)
    }

    @Test
    fun noonLatitudeWithSunLineGivesLatitudeOfThePlace() {
        s.storeSettings()
        // The first sight is at the local noon computed for LON (LHA 0), the second at 16:00 the
        // same day. The fix is checked at the first sight's position.
        s.storeSights(s.sight(midday, s.localNoon(day, LON), LAT, LON), s.sight(afterMidday, day.withTime(16, 0, 0, 0), LAT, LON))

        s.assertNear(s.await(s.service.observation1Location) { it?.location != null }!!.location, LAT, LON)
    }

    @Test
    fun deadReckoningLegBetweenSightsMovesTheFixByTheRun() {
        s.storeSettings()
        // The second sight is worked at lonAfterRun, 50 NM east, so the fix only matches if the
        // run between the sights is applied.
        s.storeSights(s.sight(beforeMidday, morning, LAT, LON), s.sight(afterMidday, afternoon, LAT, lonAfterRun))
        // Activating the first sight started dead reckoning; the sailing screen adds the legs.
        s.storeRunEast()

        // Each location belongs to its own sight: observation2 at the end of the run, observation1
        // back at the start.
        s.assertNear(s.await(s.service.observation2Location) { it?.location != null }!!.location, LAT, lonAfterRun)
        s.assertNear(s.service.observation1Location.value!!.location, LAT, LON)
    }

    @Test
    fun pretendingDistanceBetweenSightsMovesTheFixByIt() {
        // storages is read from navigationData on each access, so waiting for the new mode makes
        // the writes below go to that mode's storages.
        s.driver.modeStorage.update(NavigationMode.debugTesting)
        s.await(s.driver.navigationData) { it?.mode == NavigationMode.debugTesting }
        s.storeSettings()
        s.storeSights(s.sight(beforeMidday, morning, LAT, LON), s.sight(afterMidday, afternoon, LAT, lonAfterRun))
        val sailing = CloneUtil.deepClone(s.storages.sailingDataStorage.sailingData.value)!!
        // 50 NM on course 090 between the sights, the same run that storeRunEast gives by speed
        // events (10 knots for 5 hours), so the expected fix is again lonAfterRun.
        sailing.pretendingDistance.sailedDistanceBetweenObservations = OBSInputSailingDistance(90, 50.0)
        s.storages.sailingDataStorage.update(sailing)

        s.assertNear(s.await(s.service.observation2Location) { it?.location != null }!!.location, LAT, lonAfterRun)
        s.assertNear(s.service.observation1Location.value!!.location, LAT, LON)
    }

    @Test
    fun newSetStartsWithTheLastSightOfTheCurrentSet() {
        s.storeSettings()
        val sight2 = s.sight(afterMidday, afternoon, LAT, LON)
        s.storeSights(s.sight(beforeMidday, morning, LAT, LON), sight2)
        // The current set's second sight, compared below with the first sight of the next set.
        val last = s.storages.observationsDataStorage.observationsData.value!!.observation2

        // With true, the reset carries the old second sight into observation1 as a beforeMidday
        // sight. The asserts below check it.
        s.storages.resetObservationsInputData(true)

        val next = s.storages.observationsDataStorage.observationsData.value!!
        assertEquals(beforeMidday, next.observation1.type)
        assertEquals(last.time, next.observation1.time)
        assertEquals(last.measuredAltitude, next.observation1.measuredAltitude)
        // Compared at start of day, so only the calendar day counts.
        assertEquals(afternoon.withTimeAtStartOfDay(), next.date3.withTimeAtStartOfDay())
        assertTrue(!next.observation1.isActive && !next.observation2.isActive && next.observation2.measuredAltitude == null)
    }

    @Test
    fun sightOutsideAlmanacOrSecondBeforeFirstGivesNoFix() {
        s.storeSettings()
        val sight1 = s.sight(beforeMidday, morning, LAT, LON)
        val sight2 = s.sight(afterMidday, afternoon, LAT, LON)
        // Two years before the almanac's first date: each sight is reported as failed.
        s.storeSights(sight1.copy(at = morning.minusYears(2)), sight2.copy(at = afternoon.minusYears(2)))
        // A result is published, but with no location; the reason travels in descriptionResult.
        val outside = s.await(s.service.observation1Location) { it != null }!!
        assertNull(outside.location)
        // The cast throws if the result is not failed, which fails the test as well.
        assertTrue((outside.descriptionResult as OBSObservationLocationDescriptionResult.failed).error is HeightOutOfRangeException)

        // Second sight taken before the first: no observations at all, so no locations and no track.
        s.storeSights(sight2, sight1)
        // With the predicate it == null, await returns null once the service clears its result, so
        // assertNull only confirms the wait ended.
        assertNull(s.await(s.service.observation1Location) { it == null })
        // Read right after the locations clear, with no wait of its own.
        assertEquals(null, s.service.navigationTrack.value)
    }
}
