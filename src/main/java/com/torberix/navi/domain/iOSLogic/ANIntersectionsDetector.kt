/*
 * Builds intersection results from pairs of celestial observations. An ordinary intersection of
 * two vector observations comes from objectLocationDetector, which returns a shared point; each
 * observation is then wrapped in an ANObservationIntersection, and a midday time is derived from
 * the first observation's local hour angle. The deprecated path does this once per hemisphere and
 * has observationIntersectionDescriber fill in each observation's data. The newer path takes the
 * hour angles and azimuths straight from the detector's result. Midday intersections pair a vector
 * observation with a constant-latitude observation and solve, through geoLocationsCalculator, for
 * a point on that latitude on each side, east and west.
 */
package com.torberix.navi.domain.iOSLogic

import org.joda.time.DateTime

class ANIntersectionsDetector(
    val geoLocationsCalculator: ANGeoLocationsCalculating,
    val geoLocationsVectorComposer: ANGeoLocationsVectorComposing,
    val distancesConverter: ANDistancesConverting,
    val degreesTuner: ANDegreesTuning,
    val geoLocationDescriber: ANGeoLocationDescribing,
    val objectLocationDetector: ANObjectLocationDetectable,
    val observationIntersectionDescriber: ANObservationIntersectionDescribing
) : ANIntersectionsDetectable {

    /**
     * Delegates to the newer path, so the result is null whenever the detector finds no location
     * for the pair and operating latitude.
     */
    override fun oneIntersection(
        vector1: ANObservationVectorPosition,
        vector2: ANObservationVectorPosition,
        operationLatitude: ANOperationLatitude
    ): ANOrdinaryIntersection? {

        return intersection_NEW(vector1, vector2, operationLatitude)
    }

    // MARK: - old

    @Deprecated("old method")
    override fun intersections(
        vector1: ANObservationVectorPosition,
        vector2: ANObservationVectorPosition
    ): ANOrdinaryIntersections {
        // The two hemisphere candidates are computed independently, and either one may be null;
        // the result carries both, so callers must check each.
        val northIntersection: ANOrdinaryIntersection? =
            intersection(vector1, vector2, ANHemisphere.NORTHERN)

        val southIntersection: ANOrdinaryIntersection? =
            intersection(vector1, vector2, ANHemisphere.SOUTHERN)

        return ANOrdinaryIntersections(northIntersection, southIntersection)
    }

    /**
     * Gets one hemisphere's point from objectUnsailedLocation and returns null when the detector
     * has none. Both observations are then described at that same point, with a region whose two
     * corners are that point.
     */
    @Deprecated("old method")
    fun intersection(
        vector1: ANObservationVectorPosition,
        vector2: ANObservationVectorPosition,
        intersectionPosition: ANHemisphere
    ): ANOrdinaryIntersection? {

        val objectsUnsailedLocation: UnsailedLocationContainer =
            objectLocationDetector.objectUnsailedLocation(vector1, vector2, intersectionPosition)
                ?: return null

        val unsailedLocation: ANPoint = objectsUnsailedLocation.unsailedLocation
        // May be null, and then each describer call receives a null direction rather than a side.
        val globeDirections: ANObservationsAstroBodyBearingDirections? = objectsUnsailedLocation.bearingDirections

        val intersection1: ANObservationIntersection = observationIntersectionDescriber
            .observationIntersection(
                observedDate = vector1.observedDate,
                intersectionLocation = unsailedLocation,
                intersectionRegion = ANObservationIntersectionRegion(unsailedLocation, unsailedLocation),
                observedAltitude = vector1.altitude,
                astroBodySkyPosition = vector1.astroBodySkyPosition,
                astroBodyLatitudePositionDirection = globeDirections?.obs1Direction
            )

        val intersection2: ANObservationIntersection = observationIntersectionDescriber
            .observationIntersection(
                observedDate = vector2.observedDate,
                intersectionLocation = unsailedLocation,
                intersectionRegion = ANObservationIntersectionRegion(unsailedLocation, unsailedLocation),
                observedAltitude = vector2.altitude,
                astroBodySkyPosition = vector2.astroBodySkyPosition,
                astroBodyLatitudePositionDirection = globeDirections?.obs2Direction
            )

        // Turns the hour angle still remaining to 360 degrees into seconds, at 15 degrees per
        // hour. For example, an LHA of 300 gives 60 / 15 = 4 hours = 14400 s, and an LHA of 0
        // gives 86400 s, a full day.
        val obsTimeAdjustment: Double =
            ((360.0 - intersection1.localHourAngle) / 15.0) * 60.0 * 60.0
        // toInt truncates any fractional second, and the offset is always counted from the first
        // observation's date, never the second's.
        val intersectionTime: DateTime = vector1
            .observedDate
            .plusSeconds(obsTimeAdjustment.toInt())

        val intersection = ANIntersection(
            interpolatedIntersectionLocation = unsailedLocation,
            middayAt = intersectionTime,
            observation1 = intersection1,
            observation2 = intersection2
        )

        return ANOrdinaryIntersection(
            intersection = intersection,
            position = intersectionPosition,
            vector1 = vector1,
            vector2 = vector2
        )
    }
    // MARK: - new

    fun intersection_NEW(
        vector1: ANObservationVectorPosition,
        vector2: ANObservationVectorPosition,
        operationLatitude: ANOperationLatitude
    ): ANOrdinaryIntersection? {

        // The operating latitude replaces the hemisphere choice of the old path; a null from the
        // detector propagates as a null intersection.
        val objectsUnsailedLocation: LocationAzimuthLha =
            objectLocationDetector.objectUnsailedLocation_NEW(vector1, vector2, operationLatitude)
                ?: return null

        val unsailedLocation: ANPoint = objectsUnsailedLocation.point

        // Built directly from the detector's lha1 and azimuth1 rather than through the describer.
        // The body's side is fixed to EAST for both observations here.
        val intersection1: ANObservationIntersection = ANObservationIntersection(
            observedDate = vector1.observedDate,
            intersectionRegion = ANObservationIntersectionRegion(unsailedLocation, unsailedLocation),
            observedAltitude = vector1.altitude,
            declination = vector1.astroBodySkyPosition.declination,
            astroBodyLatitudePosition = ANLongitudePosition.EAST,
            localHourAngle = objectsUnsailedLocation.lha1,
            azimuth = objectsUnsailedLocation.azimuth1
        )

        val intersection2: ANObservationIntersection = ANObservationIntersection(
            observedDate = vector2.observedDate,
            intersectionRegion = ANObservationIntersectionRegion(unsailedLocation, unsailedLocation),
            observedAltitude = vector2.altitude,
            declination = vector2.astroBodySkyPosition.declination,
            astroBodyLatitudePosition = ANLongitudePosition.EAST,
            localHourAngle = objectsUnsailedLocation.lha2,
            azimuth = objectsUnsailedLocation.azimuth2
        )

        // Uses the same seconds formula as the old path: (360 − LHA) / 15 hours after vector1's
        // date.
        val obsTimeAdjustment: Double =
            ((360.0 - intersection1.localHourAngle) / 15.0) * 60.0 * 60.0
        val intersectionTime: DateTime = vector1
            .observedDate
            .plusSeconds(obsTimeAdjustment.toInt())

        val intersection = ANIntersection(
            interpolatedIntersectionLocation = unsailedLocation,
            middayAt = intersectionTime,
            observation1 = intersection1,
            observation2 = intersection2
        )

        // Position is null because this path picks no hemisphere, unlike the deprecated one.
        return ANOrdinaryIntersection(
            intersection = intersection,
            position = null,
            vector1 = vector1,
            vector2 = vector2
        )
    }
    // MARK: - middays

    override fun intersections(
        vector: ANObservationVectorPosition,
        circle: ANObservationConstLatitudePosition
    ): ANMiddayIntersections {

        // True only when the circle observation is strictly earlier; equal dates give false.
        val circleIsFirst: Boolean = circle.observedDate < vector.observedDate

        // The astro body's side of the vector is opposite to the intersection's side.
        val intersectionEast: ANMiddayIntersection? = intersectionWithMidday(
            circle = circle,
            vector = vector,
            astroBodyPositionToVector = ANLongitudePosition.WEST,
            constLatitudeObservationFirst = circleIsFirst
        )

        // The body is placed EAST of the vector, so this solution lies on the west side.
        val intersectionWest: ANMiddayIntersection? = intersectionWithMidday(
            circle = circle,
            vector = vector,
            astroBodyPositionToVector = ANLongitudePosition.EAST,
            constLatitudeObservationFirst = circleIsFirst
        )

        // Either side may be null when its point fails validation; the two sides are independent.
        return ANMiddayIntersections(
            eastIntersection = intersectionEast,
            westIntersection = intersectionWest
        )
    }

    /**
     * Finds the point on the circle's latitude where the vector observation's altitude holds, with
     * the body on the given side, and describes both observations there.
     */
    fun intersectionWithMidday(
        circle: ANObservationConstLatitudePosition,
        vector: ANObservationVectorPosition,
        astroBodyPositionToVector: ANLongitudePosition,
        constLatitudeObservationFirst: Boolean
    ): ANMiddayIntersection? {

        val interpolatedIntersectionLocation: ANPoint = geoLocationsCalculator.geoLocation(
            geoLatitude = circle.latitude,
            astroBodySkyPosition = vector.astroBodySkyPosition,
            astroBodyObservedAltitude = vector.altitude,
            astroBodyLongitudePosition = astroBodyPositionToVector,
            fixToLongitude = true
        )

        // An invalid point from the calculator makes only this side null; the caller still
        // evaluates the other side.
        if (!interpolatedIntersectionLocation.isValid()) {
            return null
        }

        // The vector output uses the vector's date, altitude and sky position, but the same point
        // and side as the circle output below.
        val vectorIntersectionOutput: ANObservationIntersection = observationIntersectionDescriber
            .observationIntersection(
                observedDate = vector.observedDate,
                intersectionLocation = interpolatedIntersectionLocation,
                intersectionRegion = ANObservationIntersectionRegion(
                    interpolatedIntersectionLocation,
                    interpolatedIntersectionLocation
                ),
                observedAltitude = vector.altitude,
                astroBodySkyPosition = vector.astroBodySkyPosition,
                astroBodyLatitudePositionDirection = astroBodyPositionToVector
            )

        // The circle output differs from the vector output only in date, altitude and sky
        // position, so both describe the same location.
        val middayCircleIntersectionOutput: ANObservationIntersection = observationIntersectionDescriber
            .observationIntersection(
                observedDate = circle.observedDate,
                intersectionLocation = interpolatedIntersectionLocation,
                intersectionRegion = ANObservationIntersectionRegion(
                    interpolatedIntersectionLocation,
                    interpolatedIntersectionLocation
                ),
                observedAltitude = circle.altitude,
                astroBodySkyPosition = circle.astroBodySkyPosition,
                astroBodyLatitudePositionDirection = astroBodyPositionToVector
            )

        // Position records the body's side as passed in, so the east intersection built by the
        // caller carries WEST.
        return ANMiddayIntersection(
            interpolatedIntersectionLocation = interpolatedIntersectionLocation,
            position = astroBodyPositionToVector,
            vectorIntersectionOutput = vectorIntersectionOutput,
            middayCircleIntersectionOutput = middayCircleIntersectionOutput,
            vectorInput = vector,
            middayCircleInput = circle
        )
    }
}
