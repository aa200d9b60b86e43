/*
 * Holds one constant-latitude sighting of a body (time, latitude, sky position, altitude,
 * hemisphere and azimuth) and converts it to the AN form.
 */
package com.torberix.navi.domain.iOSLogic

import com.torberix.navi.domain.iOSLogic.obstypes.OBSAstroBodyPosition

import org.joda.time.DateTime

data class OBSObservationConstLatitudePosition(
    val observedDate: DateTime,
    val latitude: Double,
    val astroBodySkyPosition: OBSAstroBodyPosition,

    val altitude: Double,
    val astroBodyPositionHemisphere: OBSHemisphere,
    val azimuth: Double
) {
    /**
     * Time, latitude, altitude and azimuth are passed through as they are; only the sky position
     * and hemisphere go through their own conversion methods.
     */
    fun toANObservationConstLatitudePosition(): ANObservationConstLatitudePosition {
        return ANObservationConstLatitudePosition(
            observedDate = observedDate,
            latitude = latitude,
            astroBodySkyPosition = astroBodySkyPosition.toANAstroBodyPosition(),
            altitude = altitude,
            astroBodyPositionHemisphere = astroBodyPositionHemisphere.toANHemisphere(),
            azimuth = azimuth
        )
    }
}
