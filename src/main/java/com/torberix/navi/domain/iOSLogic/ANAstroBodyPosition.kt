/*
 * Pairs a body's hour angle and declination, and copies both values field for field into an
 * OBSAstroBodyPosition.
 */
package com.torberix.navi.domain.iOSLogic

import com.torberix.navi.domain.iOSLogic.obstypes.OBSAstroBodyPosition

data class ANAstroBodyPosition(
    val hourAngle: Double,
    val declination: Double
){
    fun toOBSAstroBodyPosition(): OBSAstroBodyPosition {
        return OBSAstroBodyPosition(
            hourAngle = hourAngle,
            declination = declination
        )
    }

}
