/*
 * Turns the distance sailed into an altitude shift: miles divided by 60, then scaled by the cosine
 * of azimuth minus course.
 */
package com.torberix.navi.domain.iOSLogic

import kotlin.math.cos

class ANAltitudeSailingTracker : ANAltitudeSailingTrackable {
    override fun altitudeDelta(sailing: ANSailing, azimuth: Double): Double {
        // Zero or negative distance gives no shift.
        if (sailing.passedNauticalMilesDistance <= 0) {
            return 0.0
        }

        val aziRad = azimuth.toANRadians()
        val cosDiff = cos(aziRad - sailing.course.toANRadians())
        val altRad = (sailing.passedNauticalMilesDistance / 60).toANRadians() * cosDiff
        return altRad.toANDegrees()
    }
}
