/*
 * Pairs a newly supposed location with the last location known before it.
 */
package com.torberix.navi.domain.iOSLogic

import com.torberix.navi.domain.iOSLogic.obstypes.OBSPoint

data class OBSTrackNewSupposedLocationEvent(
    val newLocation: OBSPoint,
    val previousLastLocation: OBSPoint
)
