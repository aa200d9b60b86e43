/*
 * Gathers one observation with its curve detection result, sailed and unsailed curve points, hour
 * angle and position, and derives the azimuth to display.
 */
package com.torberix.navi.domain.iOSLogic

import com.torberix.navi.domain.iOSLogic.obstypes.OBSLongitudeDirection
import com.torberix.navi.domain.iOSLogic.obstypes.OBSPoint

data class OBSObservationLocation(
    val name: String?,
    val observation: OBSObservation,
    val descriptionResult: OBSObservationLocationDescriptionResult,
    val astroBodyLatitudePosition: OBSLongitudeDirection?,
    val sailedCurveLocations: List<OBSCurvePoint>,
    val unSailedCurveLocations: List<OBSCurvePoint>?,
    val localHourAngle: Double?,
    val calculatedAzimuth: Double?,
    val location: OBSPoint?
) {
    private val curve: OBSObservationCurve?
        get() {
            return when (val result = descriptionResult) {
                is OBSObservationLocationDescriptionResult.detected -> result.description
                is OBSObservationLocationDescriptionResult.failed -> null
            }
        }
    /**
     * Prefers the circle curve's azimuth. When detection failed or the curve is a vector, the
     * curve yields null and calculatedAzimuth is used, which may itself be null.
     */
    val displayAzimuth: Double?
        get() {

            return curve?.type?.azimuth ?: calculatedAzimuth
        }

}
