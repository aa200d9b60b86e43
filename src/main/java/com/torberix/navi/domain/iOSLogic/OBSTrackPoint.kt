/*
 * Pairs a point with the time it was detected.
 */
package com.torberix.navi.domain.iOSLogic

import com.torberix.navi.domain.iOSLogic.obstypes.OBSPoint

import org.joda.time.DateTime

data class OBSTrackPoint(
    val point: OBSPoint,
    val detectedAt: DateTime
)
