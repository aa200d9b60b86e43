/*
 * Minimum and maximum bounds in degrees, as returned for measurable altitudes.
 */
package com.torberix.navi.data

data class AlmanacDegreesRange(
    val min: Double,
    val max: Double
)
