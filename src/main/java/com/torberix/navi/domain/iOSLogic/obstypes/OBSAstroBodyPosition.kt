/*
 * Holds an hour angle and declination, and passes both unchanged, in the same order, into an
 * ANAstroBodyPosition.
 */
package com.torberix.navi.domain.iOSLogic.obstypes

import com.torberix.navi.domain.iOSLogic.ANAstroBodyPosition

data class OBSAstroBodyPosition(
    val hourAngle: Double,
    val declination: Double
) {
    fun toANAstroBodyPosition(): ANAstroBodyPosition {
        return ANAstroBodyPosition(hourAngle, declination)
    }
}
