/*
 * Records one observation: its time, its measured altitude and whether it is ordinary or midday.
 */
package com.torberix.navi.domain.iOSLogic

import org.joda.time.DateTime

data class ANAstroBodyObservation(
    val dateTime: DateTime,
    val measuredAltitude: Double,
    val type: ANAstroBodyObservationType
)
