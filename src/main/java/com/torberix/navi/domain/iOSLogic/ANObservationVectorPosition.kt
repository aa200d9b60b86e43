/*
 * Holds one observation's date, latitude bounds, sky position, altitude and zenith point, and
 * converts them into the OBS form.
 */
package com.torberix.navi.domain.iOSLogic

import org.joda.time.DateTime

data class ANObservationVectorPosition(
        val observedDate: DateTime,
        val latitudesRange: ANLatitudesRange,
        val astroBodySkyPosition: ANAstroBodyPosition,
        val altitude: Double,
        val zenithLocation: ANPoint,
) {
    fun toOBSObservationVectorPosition(): OBSObservationVectorPosition {
        // Splits the latitude range into its north and south bounds and converts the sky position
        // and zenith point; the date and altitude pass through unchanged.
        return OBSObservationVectorPosition(
                observedDate = observedDate,
                maxNorthLatitude = latitudesRange.maxNorth,
                minSouthLatitude = latitudesRange.minSouth,
                astroBodySkyPosition = astroBodySkyPosition.toOBSAstroBodyPosition(),
                altitude = altitude,
                zenithLocation = zenithLocation.toOBSPoint()
        )
    }
}
