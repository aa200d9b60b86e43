/*
 * Robolectric tests that drive the Sailing screen through AppDriver and check both the visible
 * list rows and what ends up in the sailing data storage. Each test first activates one or two
 * observation sights in the observations storage, which makes the side menu open Sailing by
 * itself, and every later step assumes that page. Legs are entered with pickLeg and added with two
 * taps on the add button. With both sights active, a specified distance and course are entered,
 * and leaving with an unsaved leg is checked through the confirmation dialog. The storages and
 * stored getters read the app-wide navigation data anew on each access, so the waits see the
 * latest value.
 */
package com.torberix.navi.ui.sailing

import android.app.AlertDialog
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torberix.navi.data.util.CloneUtil
import com.torberix.navi.domain.iOSLogic.OBSInputSailingDistance
import com.torberix.navi.domain.iOSLogic.OBSInputSailingMode
import com.torberix.navi.domain.iOSLogic.OBSInputSailingMovement
import com.torberix.navi.domain.iOSLogic.OBSInputSailingSpeedEvent
import com.torberix.navi.domain.iOSLogic.obstypes.OBSInputDegrees
import com.torberix.navi.domain.iOSLogic.obstypes.OBSTime
import com.torberix.navi.domain.services.UserServices
import com.torberix.navi.ui.AppDriver
import com.torberix.navi.ui.R
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SailingScreenTest {
    private val d = AppDriver()
    /**
     * A getter, not a stored value, so each access follows the current navigation data; the
     * non-null assertion fails the test if none is set yet.
     */
    private val storages get() = UserServices.getInstance().appNavigationDriver.navigationData.value!!.inputStorages
    private val stored get() = storages.sailingDataStorage.sailingData.value!!

    /** Activates the sights as the observations screen stores them: the first 2 h ago, the second 1 h ago. */
    private fun activateSights(second: Boolean) {
        val data = CloneUtil.deepClone(storages.observationsDataStorage.observationsData.value)!!
        // With second false only observation1 is set, 2 h ago.
        listOf(data.observation1 to 2, data.observation2 to 1).take(if (second) 2 else 1).forEach { (observation, hoursAgo) ->
            val at = DateTime(DateTimeZone.UTC).minusHours(hoursAgo)
            // Date and time are stored apart: the date is the start of that UTC day and the time
            // carries hour, minute and second. At 01:30 UTC the first sight, 2 h earlier, gets the
            // previous day's date and 23:30:00.
            if (observation === data.observation1) data.date1 = at.withTimeAtStartOfDay() else data.date3 = at.withTimeAtStartOfDay()
            observation.time = OBSTime(at.hourOfDay, at.minuteOfHour, at.secondOfMinute)
            observation.measuredAltitude = OBSInputDegrees(30, 0, 0)
            observation.isActive = true
        }
        storages.observationsDataStorage.update(data)
        // The navigation now needs sailing data: the side menu opens Sailing by itself.
        d.waitUntil { d.page() is SailingFragment }
    }

    private fun pickLeg(speed: Int, course: Int, seaSpeed: Int, seaCourse: Int) {
        d.click(R.id.tvDRSpeedValue); d.pick(R.id.np_int_part, speed); d.ok()
        // Only the hundreds and tens of the course are picked: 90 gives 0 and 9, and 180 gives 1
        // and 8, so a units digit would be dropped.
        d.click(R.id.tvDRCourseValue); d.pick(R.id.np_first_digit, course / 100); d.pick(R.id.np_second_digit, course / 10 % 10); d.ok()
        d.click(R.id.tvDRSeaSpeedValue); d.pick(R.id.np_int_part, seaSpeed); d.ok()
        d.click(R.id.tvDRSeaCourseValue); d.pick(R.id.np_first_digit, seaCourse / 100); d.pick(R.id.np_second_digit, seaCourse / 10 % 10); d.ok()
    }

    /**
     * i counts children on screen, not adapter positions.
     */
    private fun row(i: Int, id: Int) = d.view<RecyclerView>(R.id.rvSpeedItemsList).getChildAt(i).findViewById<TextView>(id)!!.text.toString()

    @Test
    fun twoLegsPickedOnTheScreenAreListedWithTheirDistancesAndStored() {
        activateSights(second = false)
        d.activity.onBackPressed()
        d.click(R.id.iv_sailing)
        assertTrue(d.page() is SailingFragment)

        pickLeg(6, 90, 1, 180)
        assertEquals("6.0 kn", d.text(R.id.tvDRSpeedValue))
        // The first tap only turns the button into ADD; the second adds the leg to storage.
        d.click(R.id.btnDRAddSpeedEvent)
        assertEquals("ADD", d.text(R.id.btnDRAddSpeedEvent))
        d.click(R.id.btnDRAddSpeedEvent)
        d.waitUntil { stored.deadReckoning.speedEvents.size == 1 }
        pickLeg(4, 40, 1, 180)
        d.click(R.id.btnDRAddSpeedEvent)
        d.click(R.id.btnDRAddSpeedEvent)
        d.waitUntil { stored.deadReckoning.speedEvents.size == 2 }

        val events = stored.deadReckoning.speedEvents
        // Storage keeps legs oldest first, the reverse of the list.
        assertEquals(listOf(OBSInputSailingMovement(90, 6.0), OBSInputSailingMovement(40, 4.0)), events.map { it.shipMovement })
        assertEquals(OBSInputSailingMovement(180, 1.0), events[1].waterFlowMovement)
        d.waitUntil { d.view<RecyclerView>(R.id.rvSpeedItemsList).childCount == 2 }
        // Newest first; the first leg ran from the first sight to the start of the second leg.
        val hours = (events[1].startedAt.millis - events[0].startedAt.millis) / 3_600_000.0
        assertEquals(listOf("4.0 kn", "40°"), listOf(row(0, R.id.tvShipSpeedValue), row(0, R.id.tvShipCourseValue)))
        // The newest leg is still running, so only a near-zero distance is checked, with either
        // decimal separator.
        assertTrue(row(0, R.id.tvDistanceValue), Regex("0[.,]0\\d NM").matches(row(0, R.id.tvDistanceValue)))
        assertEquals(listOf("6.0 kn", "90°"), listOf(row(1, R.id.tvShipSpeedValue), row(1, R.id.tvShipCourseValue)))
        // Distance is speed times the leg's hours: had the second leg started 2 h after the first,
        // this would read 12.00 NM.
        assertEquals(String.format("%.2f NM", 6 * hours), row(1, R.id.tvDistanceValue))
    }

    @Test
    fun aRowReusedForAnotherLegShowsThatLeg() {
        activateSights(second = false)
        // Eleven legs of 5 minutes from the first sight; the newest runs on, refreshed each second.
        val sailing = CloneUtil.deepClone(stored)!!
        // Leg i starts 5·i minutes after the start and steers i degrees at 5 kn with no current.
        sailing.deadReckoning.speedEvents = (0..10).map {
            OBSInputSailingSpeedEvent(sailing.rawStartedAt.plusMinutes(5 * it), OBSInputSailingMovement(it, 5.0), OBSInputSailingMovement(0, 0.0))
        }.toMutableList()
        storages.sailingDataStorage.update(sailing)
        val list = d.view<RecyclerView>(R.id.rvSpeedItemsList)
        // The newest leg's row goes out of view until its holder is taken again for an older leg.
        d.waitUntil { list.childCount > 0 }
        // Scrolling to 10 and then back to 5 and 2 makes the list bind rows it already holds to
        // older legs.
        for (position in listOf(10, 5, 2)) {
            list.scrollToPosition(position)
            d.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        }
        // Each row in view shows its own finished leg, also after the newest leg's next refresh.
        val newest = (d.page() as SailingFragment).viewModel.sailingDataViewModel!!.value!!.deadReckoningViewModel.savedItems.value!![0].duration
        val before = newest.value
        // Waiting for a refresh of the running leg catches a reused row that still follows it.
        d.waitUntil { newest.value != before }
        // Each finished leg spans exactly 5 minutes.
        assertEquals(List(list.childCount) { "0:05:00" }, List(list.childCount) { row(it, R.id.tvDurationValue) })
    }

    @Test
    fun specifiedDistanceAndCourseAreAcceptedAndStored() {
        activateSights(second = true)
        d.waitUntil { UserServices.getInstance().appNavigationDriver.navigationService.observation2Location.value != null }

        d.click(R.id.btnSpecify)
        // 25 and 5 give 25.5 NM.
        d.click(R.id.tvPDDistanceValue); d.pick(R.id.np_int_part, 25); d.pick(R.id.np_dec_part, 5); d.ok()
        // 2 and 7 give 270°.
        d.click(R.id.tvPDCourseValue); d.pick(R.id.np_first_digit, 2); d.pick(R.id.np_second_digit, 7); d.ok()
        d.click(R.id.btnPdAccept)

        d.waitUntil { stored.pretendingDistance.sailedDistanceBetweenObservations == OBSInputSailingDistance(270, 25.5) }
        assertEquals(OBSInputSailingMode.pretendingDistance, stored.mode)
        assertEquals(listOf("25.5 NM", "270 °"), listOf(d.text(R.id.tvPDDistanceValue), d.text(R.id.tvPDCourseValue)))
    }

    @Test
    fun leavingWithAnUnsavedLegAsksFirst() {
        activateSights(second = false)
        pickLeg(5, 120, 0, 0)
        d.activity.onBackPressed()
        assertEquals(d.activity.getString(R.string.confirm_your_entries), d.dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Declining keeps the page and stores nothing.
        d.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        d.idle()
        assertTrue(d.page() is SailingFragment)
        assertEquals(0, stored.deadReckoning.speedEvents.size)

        // The user adds that leg with the buttons, starts the next one and leaves again.
        d.click(R.id.btnDRAddSpeedEvent)
        d.click(R.id.btnDRAddSpeedEvent)
        d.waitUntil { stored.deadReckoning.speedEvents.size == 1 }
        pickLeg(3, 200, 0, 0)
        d.activity.onBackPressed()
        assertTrue(d.dialog().isShowing)
        // Confirming leaves the page and stores the unsaved leg as the second event.
        d.ok()
        d.waitUntil { d.page() == null && stored.deadReckoning.speedEvents.size == 2 }
        assertEquals(OBSInputSailingMovement(200, 3.0), stored.deadReckoning.speedEvents[1].shipMovement)
    }
}
