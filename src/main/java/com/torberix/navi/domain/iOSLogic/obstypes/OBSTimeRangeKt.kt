/*
 * Measures the gap between two Date or DateTime instants in fractional seconds and converts
 * between milliseconds and seconds.
 */
@file:JvmName("OBSTimeRangeKt")

package com.torberix.navi.domain.iOSLogic.obstypes

import java.util.Date

import org.joda.time.DateTime

fun Date.timeIntervalSince(since: Date): Double {
    return (this.time - since.time).toDouble().millisecondsToSeconds()
}

/**
 * Positive when this is later, e.g. 1500 ms apart gives 1.5.
 */
fun DateTime.timeIntervalSince(since: DateTime): Double {
    return (this.millis - since.millis).toDouble().millisecondsToSeconds()
}

/**
 * Renamed on the JVM because its signature matches the DateTime extension's compiled form.
 */
@JvmName("timeIntervalBetween")
fun timeIntervalSince(date: DateTime, since: DateTime): Double = date.timeIntervalSince(since)

fun Double.millisecondsToSeconds(): Double {
    return this/1000
}

fun Double.secondsToMilliseconds(): Double {
   return this*1000
}
