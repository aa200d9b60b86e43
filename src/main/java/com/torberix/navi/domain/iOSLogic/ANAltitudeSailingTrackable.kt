/*
 * Abstracts computing an altitude change from a sailing and an azimuth.
 */
package com.torberix.navi.domain.iOSLogic

interface ANAltitudeSailingTrackable {
    fun altitudeDelta(
        sailing: ANSailing,
        azimuth: Double
    ): Double
}
