/*
 * Bundles a list of point deltas, a total delta and the passed distance.
 */
package com.torberix.navi.domain.iOSLogic

import com.torberix.navi.domain.iOSLogic.obstypes.OBSPoint

data class OBSSailingTrack(
    val deltas: List<OBSPoint>,

    val totalDelta: OBSPoint,

    val passedDistance: OBSSailingDistance

)
