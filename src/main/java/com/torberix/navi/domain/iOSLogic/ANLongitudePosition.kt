/*
 * Names the two sides of a meridian, with a numeric sign, the opposite side, and a conversion to
 * OBSLongitudeDirection.
 */
package com.torberix.navi.domain.iOSLogic

import com.torberix.navi.domain.iOSLogic.obstypes.OBSLongitudeDirection

enum class ANLongitudePosition {
    EAST,
    WEST;

    /**
     * EAST maps to +1 and WEST to −1, so multiplying a magnitude by this gives a signed value.
     */
    val directionSign: Double get() {
        return when (this) {
            EAST -> 1.0
            WEST -> -1.0
        }
    }

    /**
     * Flips the side; applying it twice returns the original value.
     */
    fun getSwitchedPosition(): ANLongitudePosition {
        return when (this) {
            EAST -> WEST
            WEST -> EAST
        }
    }

    fun toOBSLongitudeDirection(): OBSLongitudeDirection {
        return when(this) {
            EAST -> OBSLongitudeDirection.east
            WEST -> OBSLongitudeDirection.west
        }
    }
}
