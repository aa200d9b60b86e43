/*
 * Declares the contract for composing geographic point vectors from two observation curves and for
 * deciding east/west positions and bearings of the observed body.
 */
package com.torberix.navi.domain.iOSLogic

import org.joda.time.DateTime

interface ANGeoLocationsVectorComposing {
    fun astroBodyLongitudePositions(vectorCurve1: ANObservationVectorPosition, vectorCurve2: ANObservationVectorPosition): Pair<ANLongitudePosition, ANLongitudePosition>
    /**
     * Angles come in radians; a null result stands for an observation pair the implementation
     * rejects.
     */
    fun astroBodyBearingDirections(
        observation1DateTime: DateTime,
        observation2DateTime: DateTime,
        p1Radians: Double,
        p2Radians: Double,
        s1Radians: Double,
        s2Radians: Double,
        qRadians: Double,
        sigmaRadians: Double,
        epsilonRadians: Double
    ): ANObservationsAstroBodyBearingDirections?

    fun observationsVectors(
        observationsIntersection: ANObservationsIntersection?,
        sailing: ANSailing?,
        curve1: ANObservationCurveDescription?,
        curve2: ANObservationCurveDescription?,
        step: ANStepRule
    ): Pair<ANObservationLocationsVector?, ANObservationLocationsVector?>
}
