/*
 * Checks the almanac queries against the bundled database. The tests cover sun positions
 * bracketing a time, the table's date span, altitude corrections bracketed by both altitude and
 * eye height, and monthly limb corrections. Each test wraps its suspending calls in runBlocking.
 * Expected values come from closed formulas or printed almanac figures, compared within stated
 * tolerances.
 */
package com.torberix.navi.data

import android.app.Application

import com.torberix.navi.di.module.DatabaseModule
import com.torberix.navi.domain.iOSLogic.AlmanacAstroBody
import com.torberix.navi.domain.iOSLogic.AlmanacAstroBodyEdge

import kotlin.math.sqrt
import kotlin.math.tan

import kotlinx.coroutines.runBlocking

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The almanac on the bundled asset, opened by Room as DatabaseModule opens it (a plain Application:
 * the app's start has its own test).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ANAstroNavigationAlmanacTest {

    /**
     * This is created per test instance, because JUnit builds one instance for each test method;
     * the last test writes rows into this database.
     */
    private val database = DatabaseModule().databaseProvider(RuntimeEnvironment.getApplication())
    private val almanac = ANAstroNavigationAlmanac(database)

    private fun utc(year: Int, month: Int, day: Int, hour: Int, minute: Int) =
        DateTime(year, month, day, hour, minute, DateTimeZone.UTC)

    @Test
    fun sunPositionsBracketTheDateAndInterpolateToTheFormula() = runBlocking {
        val date = utc(2026, 12, 13, 10, 30)
        val range = almanac.astroBodyPositionsRange(AlmanacAstroBody.sun, date)!!

        assertEquals(utc(2026, 12, 13, 10, 0).millis, range.floorDate.millis)
        assertEquals(utc(2026, 12, 13, 11, 0).millis, range.ceilingDate.millis)
        // 10:30 is halfway between the hourly rows, so the plain mean of floor and ceiling is the
        // linear interpolation at that time.
        val gha = (range.floorPosition.hourAngle + range.ceilingPosition.hourAngle) / 2
        val declination = (range.floorPosition.declination + range.ceilingPosition.declination) / 2
        // The Astronomical Almanac's low-precision sun at 10:30 UT: GHA 338°58.0', Dec S 23°09.4'.
        assertEquals(338.9670, gha, 0.001)
        assertEquals(-23.1572, declination, 0.001)
    }

    @Test
    fun dateAfterTheTableHasNoPositions() = runBlocking {
        // 2031-01-02 lies past the table's last date of 2031-01-01, checked in the next test, so
        // no bracketing pair exists and the result is null.
        assertNull(almanac.astroBodyPositionsRange(AlmanacAstroBody.sun, utc(2031, 1, 2, 0, 0)))
    }

    @Test
    fun availableDatesRangeIsTheTableSpan() = runBlocking {
        val range = almanac.availableDatesRange()

        assertEquals(utc(2024, 1, 1, 0, 0).millis, range.minDate.millis)
        assertEquals(utc(2031, 1, 1, 0, 0).millis, range.maxDate.millis)
    }

    @Test
    fun altitudeCorrectionBracketsAltitudeAndEyeHeight() = runBlocking {
        // Altitude 12.25 falls between rows 12.0 and 12.5, and height 2.5 falls between 2.0 and
        // 3.0, so all four corner corrections are compared.
        val correction = almanac.altitudeHeightCorrection(12.25, 2.5)!!

        // Dip 1.76'·√h and Bennett's refraction at the apparent altitude, both subtracted.
        fun expected(altitude: Double, height: Double): Double {
            // For height 2.0 this gives 1.76·√2 ≈ 2.489', about 0.0415°.
            val dip = 1.76 * sqrt(height) / 60
            val apparent = altitude - dip
            // For altitude 12.0 and height 2.0 the apparent altitude is ≈11.958°, the refraction
            // is cot(12.405°) ≈ 4.55', and the total is ≈ −0.1173°.
            return -dip - 1 / tan(Math.toRadians(apparent + 7.31 / (apparent + 4.4))) / 60
        }
        assertEquals(listOf(12.0, 12.5, 2.0, 3.0),
            listOf(correction.floorAltitude, correction.ceilingAltitude, correction.floorHeight, correction.ceilingHeight))
        assertEquals(expected(12.0, 2.0), correction.floorAltitudeFloorHeightCorrection, 1e-9)
        assertEquals(expected(12.0, 3.0), correction.floorAltitudeCeilingHeightCorrection, 1e-9)
        assertEquals(expected(12.5, 2.0), correction.ceilingAltitudeFloorHeightCorrection, 1e-9)
        assertEquals(expected(12.5, 3.0), correction.ceilingAltitudeCeilingHeightCorrection, 1e-9)
    }

    @Test
    fun limbCorrectionIsTheMonthsSemiDiameter() = runBlocking {
        val january = utc(2027, 1, 20, 12, 0)
        val lower = almanac.dateAstroBodyEdgeEdgeCorrection(AlmanacAstroBody.sun, january, AlmanacAstroBodyEdge.bottom)
        val upper = almanac.dateAstroBodyEdgeEdgeCorrection(AlmanacAstroBody.sun, january, AlmanacAstroBodyEdge.top)
        val july = almanac.dateAstroBodyEdgeEdgeCorrection(AlmanacAstroBody.sun, utc(2027, 7, 5, 0, 0), AlmanacAstroBodyEdge.bottom)

        // Values are in degrees. The January semi-diameter, 16.3', exceeds July's 15.7', since the
        // sun is nearer in early January.
        assertEquals(16.3 / 60, lower, 0.1 / 60)
        // The lower limb adds the semi-diameter and the upper limb takes away the same amount, so
        // the two are exact negatives.
        assertEquals(-lower, upper, 0.0)
        assertEquals(15.7 / 60, july, 0.1 / 60)
    }

    @Test
    fun monthQueryGivesEveryRowOfTheMonth() = runBlocking {
        // This inserts a second January row next to the bundled one, so loadByMonth must return
        // every matching row, not just the first.
        database.openHelper.writableDatabase.execSQL(
            "INSERT INTO date_sun_edge_correction (month, bottom_edge_corr, top_edge_corr) VALUES (?, ?, ?)",
            arrayOf<Any>(1, 0.27, -0.27))

        assertEquals(2, database.dateSunEdgeCorrectionDao.loadByMonth(1).size)
    }
}
