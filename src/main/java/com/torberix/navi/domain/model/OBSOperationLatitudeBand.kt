/*
 * Value type grouping a latitude, its hemisphere, a display title and the curve points listed for
 * it.
 */
package com.torberix.navi.domain.model

import com.torberix.navi.domain.iOSLogic.OBSCurvePoint
import com.torberix.navi.domain.iOSLogic.OBSHemisphere

data class OBSOperationLatitudeBand(
    val latitude: Double,
    val hemisphere: OBSHemisphere,
    val latitudeTitle: String,
    val latitudeLocations: List<OBSCurvePoint>,
)
