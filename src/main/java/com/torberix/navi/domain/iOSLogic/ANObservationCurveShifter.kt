/*
 * Moves a celestial observation curve to account for the ship's travel between the sight and a
 * later moment. The entry method dispatches on the curve case; each per-case method asks
 * altitudeSailingTrackable for an altitude change from the sailing and azimuth and adds it to the
 * observed altitude. It then has geoLocationDescriber rebuild the curve's latitude data from the
 * new altitude. Every other field, including the observation date and sky position, is copied
 * unchanged, and a sailing with no positive distance returns the input object itself.
 */
package com.torberix.navi.domain.iOSLogic

internal class ANObservationCurveShifter(val geoLocationDescriber: ANGeoLocationDescribing,
                                         val altitudeSailingTrackable: ANAltitudeSailingTrackable) :
        ANObservationCurveShiftable {

    override fun shiftedCurveDescription(originalCurveDescription: ANObservationCurveDescription,
                                         sailing: ANSailing,
                                         azimuth: Double): ANObservationCurveDescription {
        // The when covers both sealed cases, so each shifted curve keeps its original case and
        // only the position inside it is replaced.
        val shiftedType = when(originalCurveDescription.type) {
            is ANObservationCurveType.vector -> {
                val obsVectorCurvePosition = originalCurveDescription.type.vectorPosition
                val shiftedVectorPosition = shiftedVectorDescription(obsVectorCurvePosition, sailing, azimuth)
                ANObservationCurveType.vector(shiftedVectorPosition)
            }
            is ANObservationCurveType.circle -> {
                val obsCircleCurvePosition = originalCurveDescription.type.constCircleLatitudePosition
                val shiftedLatitudePosition = shiftedMiddayCircleDescription(obsCircleCurvePosition, sailing, azimuth)
                ANObservationCurveType.circle(shiftedLatitudePosition)
            }
        }
        return ANObservationCurveDescription(shiftedType)
    }

    override fun shiftedVectorDescription(originalVector: ANObservationVectorPosition,
                                          sailing: ANSailing,
                                          azimuth: Double): ANObservationVectorPosition {
        // Zero or negative distance skips the altitude calculation entirely and returns the same
        // instance, so no new object is built for a stationary sailing.
        if (sailing.passedNauticalMilesDistance <= 0.0)
            return originalVector
        // The delta depends on both the sailing and the azimuth passed in, so the same distance
        // sailed on different bearings gives different shifts.
        val altitudeDelta = altitudeSailingTrackable.altitudeDelta(sailing, azimuth)
        val shiftedAltitude = originalVector.altitude + altitudeDelta
        val altitude = shiftedAltitude
        // The latitude range is recomputed from the shifted altitude and the unchanged sky
        // position; reusing the old range would leave it out of step with the new altitude.
        val observationLatitudesRange = geoLocationDescriber.ordinaryObservationLatitudesRange(
                altitude, originalVector.astroBodySkyPosition)
        // Only altitude and latitude range differ from the original; date, sky position and zenith
        // location are carried over as they were.
        return ANObservationVectorPosition(originalVector.observedDate,
                observationLatitudesRange, originalVector.astroBodySkyPosition, altitude,
                originalVector.zenithLocation)
    }

    override fun shiftedMiddayCircleDescription(originalCircle: ANObservationConstLatitudePosition,
                                                sailing: ANSailing,
                                                azimuth: Double): ANObservationConstLatitudePosition {
    // Same early return as the vector case: no positive distance means the original circle comes
    // back untouched.
    if (sailing.passedNauticalMilesDistance <= 0.0)
        return originalCircle

    val altitudeDelta = altitudeSailingTrackable.altitudeDelta(sailing, azimuth)
    val shiftedAltitude = originalCircle.altitude + altitudeDelta
    // The midday latitude is derived from the shifted altitude together with the body's
    // declination and hemisphere, which both stay as observed.
    val middayCircleLatitude = geoLocationDescriber.middayLatitude(shiftedAltitude,
            originalCircle.astroBodySkyPosition.declination, originalCircle.astroBodyPositionHemisphere)

    // The circle keeps its own stored azimuth; the azimuth argument is used only to compute the
    // altitude delta.
    return ANObservationConstLatitudePosition(originalCircle.observedDate,
            middayCircleLatitude, originalCircle.astroBodySkyPosition,
            shiftedAltitude, originalCircle.astroBodyPositionHemisphere, originalCircle.azimuth)

    }

}
