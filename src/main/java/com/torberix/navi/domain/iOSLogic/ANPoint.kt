/*
 * A mutable latitude/longitude pair used both as a position and as a delta, with addition, zero
 * checks and conversion to the OBS point types.
 */
package com.torberix.navi.domain.iOSLogic

import com.torberix.navi.domain.iOSLogic.obstypes.OBSPoint

data class ANPoint(var latitude: Double = 0.0, var longitude: Double = 0.0)
{
    companion object
    {
        fun zero(): ANPoint {
            return ANPoint(0.0, 0.0)
        }
    }

    /**
     * Only NaN is rejected; infinities and out-of-range values still count as valid.
     */
    fun isValid(): Boolean {
        return !latitude.isNaN() && !longitude.isNaN()
    }

    /**
     * Returns a new instance, so `+=` on a var rebinds it and leaves the old object untouched.
     */
    operator fun plus(other: ANPoint): ANPoint {
        return ANPoint(latitude + other.latitude,
            longitude + other.longitude)
    }

    fun isZero(): Boolean {
        // Exact comparison: a tiny floating residue such as 1e-17 counts as non-zero.
        return latitude == 0.0 && longitude == 0.0
    }

    fun makeZero() {
        latitude = 0.0
        longitude = 0.0
    }

    fun toOBSPoint(): OBSPoint {
        return OBSPoint(latitude, longitude)
    }

    fun toOBSCurvePoint(): OBSCurvePoint {
        return OBSCurvePoint(latitude, longitude)
    }
}
