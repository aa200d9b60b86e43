/*
 * Keeps a clock time as hours, minutes and seconds, read from a DateTime and stamped back onto a
 * date in UTC.
 */
package com.torberix.navi.domain.iOSLogic.obstypes

import java.io.Serializable
import java.util.Calendar

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class OBSTime(
    val hours: Int,
    val minutes: Int,
    val seconds: Int
): Serializable {
    companion object {
        fun fromDate(calendar: Calendar, date: DateTime): OBSTime {
            val hours = date.hourOfDay
            val minutes = date.minuteOfHour
            val seconds = date.secondOfMinute
            return OBSTime(hours, minutes, seconds)
        }
    }

    /**
     * Converts to UTC before replacing fields, so the date part is the UTC one; milliseconds stay,
     * and a null date gives null.
     */
    fun setToDate(calendar: Calendar, date: DateTime?): DateTime? {
        return if (date != null) {
            DateTime(date, DateTimeZone.UTC)
                .withHourOfDay(hours)
                .withMinuteOfHour(minutes)
                .withSecondOfMinute(seconds)
        } else {
            null
        }
    }

    /**
     * For 01:02:03: (1*60+2)*60+3 = 3723.
     */
    val totalSeconds: Int
        get() = ((hours * 60) + minutes)* 60 + seconds
}
