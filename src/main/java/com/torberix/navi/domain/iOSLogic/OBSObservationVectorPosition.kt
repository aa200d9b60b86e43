/*
 * Holds one observation's timed sky geometry (body position, altitude, zenith point and latitude
 * bounds) and converts it to ANObservationVectorPosition.
 */
package com.torberix.navi.domain.iOSLogic

import com.torberix.navi.domain.iOSLogic.obstypes.OBSAstroBodyPosition
import com.torberix.navi.domain.iOSLogic.obstypes.OBSPoint
import org.joda.time.DateTime

data class OBSObservationVectorPosition(
    val observedDate: DateTime,
    val maxNorthLatitude: Double,
    val minSouthLatitude: Double,
    val astroBodySkyPosition: OBSAstroBodyPosition,
    val altitude: Double,
    val zenithLocation: OBSPoint
) {
  /**
   * Passes fields in order, packing maxNorthLatitude and minSouthLatitude into one
   * ANLatitudesRange and converting position and zenith with their own mappers.
   */
  fun toANObservationVectorPosition() =
    ANObservationVectorPosition(
        observedDate,
        ANLatitudesRange(maxNorthLatitude, minSouthLatitude),
        astroBodySkyPosition.toANAstroBodyPosition(),
        altitude,
        zenithLocation.toANPoint()
    )
}
