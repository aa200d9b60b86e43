/*
 * Holds one constant-latitude sight and converts it to its OBS counterpart, passing the body
 * position and hemisphere through their own converters while copying the time and scalar values
 * unchanged.
 */
package com.torberix.navi.domain.iOSLogic

import org.joda.time.DateTime

data class ANObservationConstLatitudePosition(
    val observedDate: DateTime,
    val latitude: Double,
    val astroBodySkyPosition: ANAstroBodyPosition,
    val altitude: Double,
    val astroBodyPositionHemisphere: ANHemisphere,
    val azimuth: Double
) {
    fun toOBSObservationConstLatitudePosition(): OBSObservationConstLatitudePosition = OBSObservationConstLatitudePosition(
        observedDate = observedDate,
        latitude = latitude,
        astroBodySkyPosition = astroBodySkyPosition.toOBSAstroBodyPosition(),
        altitude = altitude,
        astroBodyPositionHemisphere = astroBodyPositionHemisphere.toOBSHemisphere(),
        azimuth = azimuth
    )
}
