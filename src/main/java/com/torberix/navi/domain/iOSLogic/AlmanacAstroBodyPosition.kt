/*
 * Holds a body's hour angle and declination and converts them by name to ANAstroBodyPosition.
 */
package com.torberix.navi.domain.iOSLogic

data class AlmanacAstroBodyPosition(
    val hourAngle: Double,
    val declination: Double
) {
    fun toANAstroBodyPosition(): ANAstroBodyPosition {
        return ANAstroBodyPosition(
            hourAngle = hourAngle,
            declination = declination
        )
    }
}
