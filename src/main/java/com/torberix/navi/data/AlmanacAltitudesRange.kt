package com.torberix.navi.data

/**
 * Pairs a lowest and a highest measured altitude in one value object.
 */
data class AlmanacAltitudesRange(
        val minMeasuredAltitude: Double,
        val maxMeasuredAltitude: Double
)
