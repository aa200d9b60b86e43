/*
 * Holds a northern and a southern latitude bound as doubles.
 */
package com.torberix.navi.domain.iOSLogic

data class GeoLatitudesRange(
    val maxNorth: Double,
    val minSouth: Double
)
