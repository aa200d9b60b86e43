/*
 * Holds a latitude span as a northern maximum and a southern minimum.
 */
package com.torberix.navi.domain.iOSLogic

data class ANLatitudesRange(
    val maxNorth: Double,
    val minSouth: Double
)
