/*
 * Holds a mutable latitude/longitude pair, prints it through the latitude and longitude degree
 * formats, adds points componentwise, and copies the coordinates into ANPoint or OBSCurvePoint.
 */
package com.torberix.navi.domain.iOSLogic.obstypes

import com.torberix.navi.domain.iOSLogic.ANPoint
import com.torberix.navi.domain.iOSLogic.OBSCurvePoint

data class OBSPoint(var latitude: Double,var longitude: Double ) {

    fun prettyPrintDescription(): String {
        return "${latitude.formattedDescription(OBSDegreesFormat.latitude)} / ${longitude.formattedDescription(OBSDegreesFormat.longitude)}"
    }

    fun prettyPrintDescription(title: String): String {
        return "%s: %s".format(title, prettyPrintDescription())
    }

    /**
     * Exact comparison, so only both coordinates at exactly 0.0 count as zero; tiny rounding
     * leftovers do not.
     */
    fun isZero(): Boolean {
        return latitude == 0.0 && longitude == 0.0
    }

    /**
     * Adds without wrapping or clamping: (50, 170) + (1, 20) gives (51, 190).
     */
    operator fun plus(other: OBSPoint): OBSPoint {
        return OBSPoint(latitude = this.latitude + other.latitude, longitude = this.longitude + other.longitude)
    }

    fun toANPoint(): ANPoint {
        return ANPoint(latitude, longitude)
    }

    fun toOBSCurvePoint(): OBSCurvePoint {
        return OBSCurvePoint(latitude, longitude)
    }
}
