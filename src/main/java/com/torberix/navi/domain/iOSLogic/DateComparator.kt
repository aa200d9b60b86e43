/*
 * Wraps Joda-Time's DateTimeComparator to compare two instants on time of day only, on calendar
 * date only, or in full.
 */
package com.torberix.navi.domain.iOSLogic

import org.joda.time.DateTime
import org.joda.time.DateTimeComparator

class DateComparator {
    /**
     * Returns a negative, zero or positive value; the date part is ignored, so two instants at the
     * same clock time compare equal.
     */
    fun compareTimesOnly(firstDate: java.util.Date, secondDate: java.util.Date): Int {
        return DateTimeComparator.getTimeOnlyInstance().compare(firstDate, secondDate)
    }

    fun compareTimesOnly(firstDate: DateTime, secondDate: DateTime): Int {
        return DateTimeComparator.getTimeOnlyInstance().compare(firstDate, secondDate)
    }

    fun compareDatesOnly(firstDate: java.util.Date, secondDate: java.util.Date): Int {
        return DateTimeComparator.getDateOnlyInstance().compare(firstDate, secondDate)
    }

    fun compareDates(firstDate: java.util.Date, secondDate: java.util.Date): Int {
        return DateTimeComparator.getInstance().compare(firstDate, secondDate)
    }
}
