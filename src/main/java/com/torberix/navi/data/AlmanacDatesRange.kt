package com.torberix.navi.data

import org.joda.time.DateTime

/**
 * Holds the first and last dates covered by the almanac's sun position data.
 */
data class AlmanacDatesRange(
        val minDate: DateTime,
        val maxDate: DateTime
)
