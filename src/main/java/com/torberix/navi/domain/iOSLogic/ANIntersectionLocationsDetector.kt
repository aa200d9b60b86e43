/*
 * Finds the observer's current location from an intersection through objectLocationDetector, then
 * works back along the sailing to the earlier location. Each public method differs only in how it
 * gets the current point, and each sends that point to the private helper. The helper reverses the
 * course, asks sailingCalculator for the latitude and longitude change at the current latitude,
 * and adds that change to the point. The result pairs the earlier location first with the current
 * location second; a null current point gives null.
 */
package com.torberix.navi.domain.iOSLogic

class ANIntersectionLocationsDetector(
        var sailingCalculator: ANSailingCalculating,
        var geoLocationsCalculator: ANGeoLocationsCalculating,
        var distancesConverter: ANDistancesConverting,
        val degreesTuner: ANDegreesTuning,
        val objectLocationDetector: ANObjectLocationDetectable) : ANIntersectionLocationsDetectable {

    //MARK: ANIntersectionLocationsDetectable

    override fun observationsLocations(middayIntersection: ANMiddayIntersection, sailing: ANSailing): ANIntersectionLocations? {

        // The observer position is built from both inputs, the intersection's position, the
        // azimuths at both the vector and circle intersections, and the sailing.
        val observer = objectLocationDetector.objectLocation(middayIntersection.vectorInput,
                middayIntersection.middayCircleInput, middayIntersection.position,
                middayIntersection.vectorIntersectionOutput.azimuth, middayIntersection.middayCircleIntersectionOutput.azimuth, sailing)

        return observationsLocations(observer, sailing)
    }

    @Deprecated(message = "old method. use for compare results only")
    override fun observationsLocations(ordinaryIntersection: ANOrdinaryIntersection, sailing: ANSailing): ANIntersectionLocations? {

        // The bearing directions pair the astro body latitude positions of the two observations,
        // in observation order.
        val aObservationsAstroBodyBearingDirections = ANObservationsAstroBodyBearingDirections(
                ordinaryIntersection.intersection.observation1.astroBodyLatitudePosition,
                ordinaryIntersection.intersection.observation2.astroBodyLatitudePosition
        )

        val lha =  objectLocationDetector.objectSailedLocation(
               ordinaryIntersection.vector1,
               ordinaryIntersection.vector2,
               aObservationsAstroBodyBearingDirections,
               ordinaryIntersection.intersection.observation1.azimuth,
               sailing,
               ordinaryIntersection.position!!
        )

        return observationsLocations(lha, sailing)
    }

    override fun observationsLocations_NEW(ordinaryIntersection: ANOrdinaryIntersection, sailing: ANSailing, operationLatitude: ANOperationLatitude): ANIntersectionLocations? {

        // The newer path gives only the first observation's azimuth plus the operation latitude,
        // in place of bearing directions and the intersection position.
        val lha = objectLocationDetector.objectSailedLocation_NEW(
                ordinaryIntersection.vector1,
                ordinaryIntersection.vector2,
                ordinaryIntersection.intersection.observation1.azimuth,
                sailing,
                operationLatitude
                )

        // A null result from the object location detector becomes null here through the safe call
        // and the helper's null check.
        return observationsLocations(lha?.point, sailing)
    }

    //MARK: private

    private fun observationsLocations(currentLocation: ANPoint?, sailing: ANSailing): ANIntersectionLocations? {
        if (currentLocation == null) {
            return null
        }

        // The run is replayed backwards: the same distance on the opposite course, so a course of
        // 30 becomes 210 before it is fitted into the full circle.
        val l2LatDiffSailing = ANSailing(
                degreesTuner.tune(sailing.course + 180.0, ANDegreesRule.fitInFullCircle),
                sailing.passedNauticalMilesDistance
        )

        // The change is worked out at the current latitude, because the reversed run starts from
        // the current point.
        val l2LatDiffTraverse = sailingCalculator.sailingDelta(l2LatDiffSailing, currentLocation.latitude)

        val l2 = currentLocation + l2LatDiffTraverse

        // The earlier position comes first, so callers treat location2 as where the second sight
        // was taken.
        return ANIntersectionLocations(l2, currentLocation)
    }
}
