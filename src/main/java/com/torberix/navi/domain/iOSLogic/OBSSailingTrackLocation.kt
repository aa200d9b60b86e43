/*
 * Either a full point or a bare latitude; a when over these two cases is exhaustive.
 */
package com.torberix.navi.domain.iOSLogic

import com.torberix.navi.domain.iOSLogic.obstypes.OBSPoint

sealed class OBSSailingTrackLocation {
    data class location(val location: OBSPoint): OBSSailingTrackLocation()
    data class latitude(val latitude: Double): OBSSailingTrackLocation()
}
