/*
 * Minimum and maximum observation heights, as returned by availableObservationHeightRange.
 */
package com.torberix.navi.data

data class AlmanacHeightRange(
    val min: Double,
    val max: Double
)
