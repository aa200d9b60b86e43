/*
 * Latitude as entered by the user, held as an input-degree value plus a hemisphere, and
 * convertible to the calculation model's operation latitude.
 */
package com.torberix.navi.domain.model

import com.torberix.navi.domain.iOSLogic.OBSHemisphere
import com.torberix.navi.domain.iOSLogic.OBSOperationLatitude
import com.torberix.navi.domain.iOSLogic.obstypes.OBSInputDegrees

import java.io.Serializable

class OBSInputOperationLatitude : Serializable {

    var latitude: OBSInputDegrees
    var hemisphere: OBSHemisphere

    /**
     * In this whole-number form, the two further components of OBSInputDegrees are set to zero, so
     * 45 becomes OBSInputDegrees(45, 0, 0).
     */
    constructor(latitude: Int, hemisphere: OBSHemisphere) {
        this.latitude = OBSInputDegrees(latitude, 0, 0)
        this.hemisphere = hemisphere
    }

    constructor(latitude: OBSInputDegrees, hemisphere: OBSHemisphere) {
        this.latitude = latitude
        this.hemisphere = hemisphere
    }

    fun toOperationLatitude() = OBSOperationLatitude(
        latitude = this.latitude.toOBSDegrees(),
        hemisphere = this.hemisphere
    )

    /**
     * Two instances are equal when both latitude and hemisphere are equal; since both are var,
     * changing either after use as a hash key alters hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OBSInputOperationLatitude

        if (latitude != other.latitude) return false
        if (hemisphere != other.hemisphere) return false

        return true
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + hemisphere.hashCode()
        return result
    }

    override fun toString(): String {
        return "OBSInputOperationLatitude(latitude=$latitude, hemisphere=$hemisphere)"
    }
}
