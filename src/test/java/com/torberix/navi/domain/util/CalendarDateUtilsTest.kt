/*
 * Pins down two date helpers. compareDateOnly compares only the calendar dates of two Joda times.
 * daysBetween, run in a changed JVM default zone, must count whole days across a shortened day.
 */
package com.torberix.navi.domain.util

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

import java.util.TimeZone

class CalendarDateUtilsTest {

    @Test
    fun compareDateOnlyLooksAtTheCalendarDateAlone() {
        val morning = DateTime(2024, 6, 10, 9, 20, 5, 250, DateTimeZone.UTC)

        // 17:00 at UTC+2 is 15:00 UTC, the same date as the morning, so only the date decides the
        // result.
        assertEquals(0, compareDateOnly(morning, DateTime(2024, 6, 10, 17, 0, DateTimeZone.forOffsetHours(2))))
        assertEquals(-1, compareDateOnly(morning, DateTime(2024, 6, 11, 0, 0, DateTimeZone.UTC)))
        assertEquals(1, compareDateOnly(morning, DateTime(2024, 6, 9, 23, 59, DateTimeZone.UTC)))
    }

    @Test
    fun daysBetweenCountsTheDayOfAClockChange() {
        val zone = TimeZone.getDefault()
        // The default zone is swapped for this test and restored in finally, so other tests keep
        // their own zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        try {
            // The clocks go forward on 29 March 2026, so that day has 23 hours.
            val before = DateTime(2026, 3, 28, 12, 0, DateTimeZone.UTC).toDate()
            val after = DateTime(2026, 3, 30, 12, 0, DateTimeZone.UTC).toDate()
            assertEquals(2L, daysBetween(before, after))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
