/*
 * Declares how a position is fixed from sights of a celestial body: one vector sight paired with a
 * constant-latitude sight, or two vector sights with or without a run. The old forms take a
 * hemisphere, and the newer forms take an operation latitude and also return azimuth and
 * hour-angle data.
 */
package com.torberix.navi.domain.iOSLogic

interface ANObjectLocationDetectable {
    fun objectLocation(vector: ANObservationVectorPosition, circle: ANObservationConstLatitudePosition, astroBodyLongitudePosition: ANLongitudePosition, vectorObservationAzimuth: Double, circleObservationAzimuth: Double, sailing: ANSailing): ANPoint
    /**
     * A null result means no fix could be formed from the two sights.
     */
    fun objectSailedLocation(vector1: ANObservationVectorPosition, vector2: ANObservationVectorPosition, bearingDirections: ANObservationsAstroBodyBearingDirections?, observation1Azimuth: Double, sailing: ANSailing, intersectionPosition: ANHemisphere): ANPoint?
    fun objectSailedLocation_NEW(vector1: ANObservationVectorPosition, vector2: ANObservationVectorPosition, observation1Azimuth: Double, sailing: ANSailing, operationLatitude: ANOperationLatitude): LocationAzimuthLha?

    @Deprecated("used only for compare with old version")
    fun objectUnsailedLocation(vector1: ANObservationVectorPosition, vector2: ANObservationVectorPosition, intersectionPosition: ANHemisphere): UnsailedLocationContainer?
    fun objectUnsailedLocation_NEW(vector1: ANObservationVectorPosition, vector2: ANObservationVectorPosition, operationLatitude: ANOperationLatitude): LocationAzimuthLha?
}
