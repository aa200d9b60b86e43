/*
 * Groups one ANPoint with two pairs of azimuth and lha values.
 */
package com.torberix.navi.domain.iOSLogic

data class LocationAzimuthLha(
    val point: ANPoint,
    val azimuth1: Double,
    val lha1: Double,
    val azimuth2: Double,
    val lha2: Double
)
