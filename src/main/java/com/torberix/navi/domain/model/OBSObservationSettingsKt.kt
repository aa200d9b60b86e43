/*
 * Splits a signed latitude into its magnitude and a hemisphere chosen from the signed value, so
 * -12.5 becomes 12.5 with getFromDegrees(-12.5).
 */
package com.torberix.navi.domain.model

import com.torberix.navi.domain.iOSLogic.OBSHemisphere
import com.torberix.navi.domain.iOSLogic.OBSOperationLatitude

import kotlin.math.absoluteValue

fun Double.toOBSOperationLatitude(): OBSOperationLatitude {
    val absoluteValue = this.absoluteValue
    val hemisphere = OBSHemisphere.getFromDegrees(this)
    return OBSOperationLatitude(latitude = absoluteValue, hemisphere = hemisphere)
}
