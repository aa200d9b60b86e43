/*
 * Compares and measures java.util.Date, Calendar and Joda DateTime values by calendar day or by
 * time of day, ignoring the other part. The Date comparisons first normalise both values and then
 * map the result to -1, 0 or 1, returning null when either input is null. resetTime keeps only the
 * day, resetDate moves the clock onto today's date, and startOfDay zeroes the clock. The two
 * daysBetween overloads count whole days regardless of argument order, one from the gap between
 * midnights and one by walking back through calendar years, and the Date and Calendar helpers work
 * in the default time zone.
 */
package com.torberix.navi.domain.util

import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

import org.joda.time.DateTime

/**
 * Both dates are cut to their local calendar day first, so 09:00 and 23:00 on the same day give 0.
 */
fun compareDateOnly(date1: Date?, date2: Date?): Int? {
    if (date1 == null || date2 == null) return null
    val d1 = resetTime(date1)
    val d2 = resetTime(date2)
    if (d1 == null || d2 == null) return null
    return when {
        d1 == d2 -> 0
        d1 < d2 -> -1
        d1 > d2 -> 1
        else -> null
    }
}

/**
 * Starts from Date(0) and copies in year, month and day through the local-time setters, so two
 * values from the same day end with identical time fields and compare equal.
 */
fun resetTime(forDate: Date): Date? {
    val dateOnly = Date(0)
    dateOnly.year = forDate.year
    dateOnly.month = forDate.month
    dateOnly.date = forDate.date
    return dateOnly
}

/**
 * Only hour, minute and second count, because resetDate moves both values onto the current date
 * and drops milliseconds: 10:15:30.100 and 10:15:30.900 give 0.
 */
fun compareTimeOnly(date1: Date?, date2: Date?): Int? {
    if (date1 == null || date2 == null) return null
    val d1 = resetDate(date1)
    val d2 = resetDate(date2)
    return when {
        d1 == d2 -> 0
        d1 < d2 -> -1
        d1 > d2 -> 1
        else -> null
    }
}

/**
 * Each DateTime becomes a LocalDate in its own zone, and LocalDate ordering decides the result.
 */
fun compareDateOnly(date1: org.joda.time.DateTime?, date2: org.joda.time.DateTime?): Int? {
    if (date1 == null || date2 == null) return null
    val d1 = date1.toLocalDate()
    val d2 = date2.toLocalDate()
    if (d1 == null || d2 == null) return null
    return when {
        d1 == d2 -> 0
        d1 < d2 -> -1
        d1 > d2 -> 1
        else -> null
    }
}

fun resetDate(forDate: java.util.Date): java.util.Date {
    val dateComps = Calendar.getInstance()
    dateComps.time = forDate

    // Starts from the current moment, so the result carries today's date and takes only its clock
    // fields from forDate.
    val timeToday = Calendar.getInstance()
    timeToday.set(Calendar.HOUR_OF_DAY, dateComps[Calendar.HOUR_OF_DAY])
    timeToday.set(Calendar.MINUTE, dateComps[Calendar.MINUTE])
    timeToday.set(Calendar.SECOND, dateComps[Calendar.SECOND])
    timeToday.set(Calendar.MILLISECOND, 0)

    return java.util.Date(timeToday.time.time)
}

fun daysBetween(date1: java.util.Date, date2: java.util.Date): Long {
    val noTime1 = startOfDay(date1)
    val noTime2 = startOfDay(date2)
    // Rounded to whole days, so a daylight-saving change between the midnights (a day of 23 or
    // 25 hours) doesn't lose or add one; abs makes argument order irrelevant.
    return Math.round(abs(noTime1.time - noTime2.time) / (24 * 60 * 60 * 1000.0))
}

/**
 * Both Calendars are cloned because the year walk below calls add, which would otherwise change
 * the caller's objects.
 */
fun daysBetween(day1: Calendar, day2: Calendar): Int {
    var dayOne = day1.clone() as Calendar
    var dayTwo = day2.clone() as Calendar

    return if (dayOne[Calendar.YEAR] == dayTwo[Calendar.YEAR]) {
        abs(dayOne[Calendar.DAY_OF_YEAR] - dayTwo[Calendar.DAY_OF_YEAR])
    } else {
        if (dayTwo[Calendar.YEAR] > dayOne[Calendar.YEAR]) {
            //swap them
            val temp = dayOne
            dayOne = dayTwo
            dayTwo = temp
        }
        // Day-of-year of the later date counts the days already elapsed in its own year.
        val extraDays = dayOne[Calendar.DAY_OF_YEAR]
        var dayOneOriginalYearDays = 0
        while (dayOne[Calendar.YEAR] > dayTwo[Calendar.YEAR]) {
            dayOne.add(Calendar.YEAR, -1)
            // getActualMaximum() important for leap years
            dayOneOriginalYearDays += dayOne.getActualMaximum(Calendar.DAY_OF_YEAR)
        }

        // Example: day 2 of a year against day 364 of the preceding 365-day year; the loop adds
        // 365, giving 365 - 364 + 2 = 3.
        dayOneOriginalYearDays - dayTwo[Calendar.DAY_OF_YEAR] + extraDays
    }
}

/**
 * The date stays in the default time zone; the sixth argument of this set call zeroes seconds, and
 * milliseconds are cleared next.
 */
fun startOfDay(forDate: java.util.Date): java.util.Date {
    val calendar = Calendar.getInstance()
    calendar.time = forDate
    calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 0, 0] =
            0
    calendar[Calendar.MILLISECOND] = 0
    return calendar.time
}

/**
 * Same instant, viewed at offset zero.
 */
fun Instant.atUtc(): ZonedDateTime = atZone(ZoneOffset.UTC)
