package com.torberix.navi.ui.observations

import android.app.AlertDialog
import android.app.DatePickerDialog
import com.torberix.navi.data.storage.NavigationMode
import com.torberix.navi.domain.appcommunication.SunSights
import com.torberix.navi.domain.appcommunication.SunSights.Companion.LAT
import com.torberix.navi.domain.appcommunication.SunSights.Companion.LON
import com.torberix.navi.domain.appcommunication.SunSights.Companion.day
import com.torberix.navi.domain.iOSLogic.OBSAstroBodyEdge
import com.torberix.navi.domain.iOSLogic.OBSHemisphere
import com.torberix.navi.domain.iOSLogic.obstypes.OBSTime
import com.torberix.navi.domain.model.OBSInputObservationType.afterMidday
import com.torberix.navi.domain.model.OBSInputObservationType.beforeMidday
import com.torberix.navi.domain.model.OBSInputOperationLatitude
import com.torberix.navi.domain.services.UserServices
import com.torberix.navi.ui.AppDriver
import com.torberix.navi.ui.R
import com.torberix.navi.ui.sailing.SailingFragment
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Observations page driven as a navigator drives it: two sun sights from a known place are
 * entered through the pickers and activated, and the result text names the place.
 */
@RunWith(RobolectricTestRunner::class)
class ObservationsScreenTest {
    // Made before the app starts: the app's own UserServices, built by MainActivity, is the latest.
    private val s = SunSights()
    /**
     * 09:00 is before midday and 14:00 after it, five hours apart on the same day.
     */
    private val morning = day.withTime(9, 0, 0, 0)
    private val afternoon = day.withTime(14, 0, 0, 0)
    private lateinit var d: AppDriver

    /**
     * Puts Joda's clock back on the system clock, which the first test fixes.
     */
    @After
    fun tearDown() = DateTimeUtils.setCurrentMillisSystem()

    /**
     * Read each time, since the navigation data, and with it the storages, change with the mode.
     */
    private val storages get() = UserServices.getInstance().appNavigationDriver.navigationData.value!!.inputStorages

    /** The settings the sights were taken with; each navigation mode keeps its own. */
    private fun storeSettings() {
        // copy keeps the other settings; the height and index correction are the ones the
        // altitudes were worked out with, so the fix lands on the place.
        storages.settingsStorage.update(storages.settingsStorage.settingsSnapshot.copy(
            inputOperationLatitude = OBSInputOperationLatitude(43, OBSHemisphere.northern),
            observationHeight = s.height,
            astroBodyEdge = OBSAstroBodyEdge.Bottom,
            metallicSextantIndexCorrection = s.indexCorrection
        ))
    }

    /** Opens the page from the side menu (again, after a switch to Sailing) and waits for it. */
    private fun openObservations() {
        // Tapped only when another page is showing.
        if (d.page() !is ObservationsFragment) d.click(R.id.ivObservations)
        // The view model and the first time label are both awaited, so the pickers are bound
        // before they are used.
        d.waitUntil { (d.page() as? ObservationsFragment)?.observationsDataViewModel != null && d.text(R.id.tvSelectTime1).isNotEmpty() }
    }

    private fun pickType(caller: Int, index: Int) {
        d.click(caller)
        val list = d.dialog().listView
        // Taps the list item at index as a finger would, with its view, position and id.
        list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
        d.idle()
    }

    private fun pickTime(label: Int, at: DateTime) {
        d.click(label)
        d.pick(R.id.np_hour, at.hourOfDay)
        d.pick(R.id.np_min, at.minuteOfHour)
        d.pick(R.id.np_sec, at.secondOfMinute)
        d.ok()
    }

    private fun pickAltitude(label: Int, altitude: Double) {
        // Counts tenths of an arcminute, 600 to a degree: 35.1234° gives 21074, which is 35°, 7
        // and 4, so 35° 7.4′.
        val tenths = Math.round(altitude * 600).toInt()
        d.click(label)
        d.pick(R.id.np_degree, tenths / 600)
        d.pick(R.id.np_min_whole_part, tenths % 600 / 10)
        d.pick(R.id.np_min_fractional_part, tenths % 10)
        d.ok()
    }

    private fun pickDate(label: Int, at: DateTime) {
        d.click(label)
        (d.dialog() as DatePickerDialog).datePicker.updateDate(at.year, at.monthOfYear - 1, at.dayOfMonth)
        d.ok()
    }

    private fun activate(switch: Int) {
        d.click(switch)
        // Activating can move to another page, as the first sight does to Sailing, so the page is
        // opened again.
        openObservations()
    }

    /** The result text names a position within 3 NM of the place. */
    private fun assertResultNamesThePlace() {
        // Groups 1 to 3 are degrees, minutes and N or S, and groups 4 to 6 the same for E or W.
        val position = Regex("(\\d+)° +(\\d+[.,]\\d+)′ ([NS]) / (\\d+)° +(\\d+[.,]\\d+)′ ([EW])")
        d.waitUntil { position.containsMatchIn(d.text(R.id.tvRouteResult)) }
        val g = position.find(d.text(R.id.tvRouteResult))!!.groupValues
        fun angle(deg: String, min: String, side: String) =
            (deg.toInt() + min.replace(',', '.').toDouble() / 60) * if (side == "S" || side == "W") -1 else 1
        val distance = SunSights.distanceNM(angle(g[1], g[2], g[3]), angle(g[4], g[5], g[6]), LAT, LON)
        assertTrue("${d.text(R.id.tvRouteResult)} is $distance NM off", distance < 3.0)
    }

    @Test
    fun realTimeSunSightsGiveTheFixAndANewSetClearsThem() {
        val sight1 = s.sight(beforeMidday, morning, LAT, LON)
        val sight2 = s.sight(afterMidday, afternoon, LAT, LON)
        // Real time: the sights are today's, taken before now.
        DateTimeUtils.setCurrentMillisFixed(day.withTime(15, 0, 0, 0).millis)
        d = AppDriver()
        storeSettings()
        openObservations()

        pickType(R.id.rlTitleActionCaller1, 0)
        pickTime(R.id.tvSelectTime1, morning)
        pickAltitude(R.id.tvSelectSextant1, sight1.altitude)
        // Dead reckoning starts at the first sight: the menu switches to Sailing for a leg.
        d.click(R.id.scPositionActive1)
        assertTrue(d.page() is SailingFragment)
        openObservations()

        pickType(R.id.rlTitleActionCaller2, 0)
        pickDate(R.id.tvPositionDate2, afternoon)
        // A second sight timed before the first is moved to the first one's time plus 10 minutes.
        pickTime(R.id.tvSelectTime2, morning.minusHours(1))
        assertEquals("UTC: 09:10:00", d.text(R.id.tvSelectTime2))
        // So is one timed on the next day when its date moves back to the first one's, and it is
        // stored so.
        pickDate(R.id.tvPositionDate2, afternoon.plusDays(1))
        pickTime(R.id.tvSelectTime2, morning.minusHours(1))
        pickDate(R.id.tvPositionDate2, afternoon)
        assertEquals("UTC: 09:10:00", d.text(R.id.tvSelectTime2))
        // The stored time is checked as well, not only the label.
        assertEquals(OBSTime(9, 10, 0), storages.observationsDataStorage.observationsData.value!!.observation2.time)
        pickTime(R.id.tvSelectTime2, afternoon)
        pickAltitude(R.id.tvSelectSextant2, sight2.altitude)
        activate(R.id.scPositionActive2)

        val stored = storages.observationsDataStorage.observationsData.value!!
        assertTrue(stored.observation1.isActive && stored.observation2.isActive)
        // The later 14:00 pick replaced the moved time.
        assertEquals(14, stored.observation2.time!!.hours)
        assertResultNamesThePlace()

        // Switching the first sight off asks to start a new set; Start clears the sights.
        d.click(R.id.scPositionActive1)
        // The positive button is Start.
        d.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        d.idle()
        // Clearing runs through the storage in the background, so it is awaited.
        d.waitUntil { storages.observationsDataStorage.observationsData.value!!.observation1.time == null }
        assertEquals(d.activity.getString(R.string.select_value), d.text(R.id.tvSelectTime1))
    }

    @Test
    fun strictTestingTakesTheDateFromTheAlmanacRange() {
        val sight1 = s.sight(beforeMidday, morning, LAT, LON)
        val sight2 = s.sight(afterMidday, afternoon, LAT, LON)
        d = AppDriver()
        d.click(R.id.ivSettings)
        d.click(R.id.scTestingMode)
        d.waitUntil { UserServices.getInstance().appNavigationDriver.navigationData.value?.mode == NavigationMode.strictTesting }
        // Stored after the mode switch, because each mode keeps its own settings.
        storeSettings()
        openObservations()

        d.click(R.id.tvPositionDate1)
        val range = runBlocking { UserServices.getInstance().appNavigationDriver.almanac.availableDatesRange() }!!
        val picker = (d.dialog() as DatePickerDialog).datePicker
        // The picker runs from the almanac's first day to the day before its last.
        assertEquals(range.minDate.millis to range.maxDate.minusDays(1).millis, picker.minDate to picker.maxDate)
        // Cancelling keeps the date; pickDate opens a new dialog.
        d.dialog().cancel()
        // The sights' day must lie within the almanac's range.
        pickDate(R.id.tvPositionDate1, morning)
        pickTime(R.id.tvSelectTime1, morning)
        pickAltitude(R.id.tvSelectSextant1, sight1.altitude)
        activate(R.id.scPositionActive1)
        pickTime(R.id.tvSelectTime2, afternoon)
        pickAltitude(R.id.tvSelectSextant2, sight2.altitude)
        activate(R.id.scPositionActive2)

        assertResultNamesThePlace()
    }
}
