/*
 * Works out where two celestial observation curves intersect and, when the ship has sailed between
 * the sights, turns that into two positions: one at the first sight and one at the second. It
 * checks the pair of curve types and picks a route. Two vectors take the ordinary route, and a
 * vector with a constant-latitude circle takes the midday route. Each route first asks
 * intersectionsDetector for the intersection. If there is no run, it returns the interpolated
 * point. Otherwise it asks intersectionLocationsDetector for the two locations, then uses
 * observationIntersectionDescriber to describe the second observation again at the second
 * location.
 */
package com.torberix.navi.domain.iOSLogic

class ANIntersectionDetector(
        var degreesTuner: ANDegreesTuning,
        val intersectionsDetector: ANIntersectionsDetectable,
        val intersectionLocationsDetector: ANIntersectionLocationsDetectable,
        var observationIntersectionDescriber: ANObservationIntersectionDescribing

) : ANIntersectionDetectable {

    //MARK: ANIntersectionDetectable

    override fun observationsIntersection(curve1: ANObservationCurveDescription,
                                          curve2: ANObservationCurveDescription,
                                          sailing: ANSailing?,
                                          operationLatitude: ANOperationLatitude): ANObservationsIntersection? {

        // TODO generics for all cases

        val curve1Type = curve1.type
        val curve2Type = curve2.type

        if (curve1Type is ANObservationCurveType.vector && curve2Type is ANObservationCurveType.vector) {
            return observationsIntersection(curve1Type.vectorPosition, curve2Type.vectorPosition, sailing, operationLatitude)

        } else if (curve1Type is ANObservationCurveType.vector && curve2Type is ANObservationCurveType.circle) {
            // In a mixed pair the vector is always passed first, so the midday route gets the same
            // argument order whichever curve came first; which sight is earlier is settled later
            // from observedDate.
            return observationsIntersection(curve1Type.vectorPosition, curve2Type.constCircleLatitudePosition, sailing) // TODO move to separate generic function

        } else if (curve1Type is ANObservationCurveType.circle && curve2Type is ANObservationCurveType.vector) {
            return observationsIntersection(curve2Type.vectorPosition, curve1Type.constCircleLatitudePosition, sailing) // TODO move to separate generic function
        }

        // Two circles, or any other combination of types, give no intersection.
        return null
    }

    //MARK: private

    // MARK: between Vector and Vector (Ordinary Intersection)

    private fun observationsIntersection(vector1: ANObservationVectorPosition,
                                         vector2: ANObservationVectorPosition,
                                         sailing: ANSailing?,
                                         operationLatitude: ANOperationLatitude): ANObservationsIntersection? {

        // A null from the intersection lookup passes straight out as a null result.
        val intersection = desiredIntersection(vector1, vector2, operationLatitude) ?: return null

        // With no sailing, or a distance of zero or less, the observer did not move between
        // sights, so the one interpolated point serves as both locations.
        if (sailing == null || sailing.passedNauticalMilesDistance <= 0) {
            val point = intersection.intersection.interpolatedIntersectionLocation
            return ANObservationsIntersection(point, point, intersection.intersection.observation1, intersection.intersection.observation2, intersection.intersection.middayAt)

        } else {
            // The operation latitude goes along so the location detector can place the sailed
            // position; a null there makes the whole result null.
            val coordinates = intersectionLocationsDetector.observationsLocations_NEW(intersection, sailing, operationLatitude) ?: return null

            val location1 = coordinates.location1
            val location2 = coordinates.location2

            // TODO swapped observationIntersection describer to location?
            val observationIntersection1 = intersection.intersection.observation1
            // The first observation is kept as computed, but the second is worked out again from
            // vector2 at location2, using the astro body latitude position of the original second
            // observation.
            val observationIntersection2 = observationIntersectionDescriber.observationIntersection(location2, vector2, intersection.intersection.observation2.astroBodyLatitudePosition)

            val middayTime = intersection.intersection.middayAt

            return ANObservationsIntersection(location1, location2, observationIntersection1, observationIntersection2, middayTime)
        }
    }

    private fun desiredIntersection(vector1: ANObservationVectorPosition,
                                    vector2: ANObservationVectorPosition,
                                    operationLatitude: ANOperationLatitude): ANOrdinaryIntersection? {

        // TODO remove soon
        val intersectionLatitudePosition = chooseIntersectionLatitudePosition(vector1, vector2, operationLatitude)

        // The result comes only from the detector's single-intersection lookup for the two vectors
        // at the operation latitude.
        return intersectionsDetector.oneIntersection(vector1, vector2, operationLatitude)
    }

    private fun chooseIntersectionLatitudePosition(vector1: ANObservationVectorPosition,
                                                   vector2: ANObservationVectorPosition,
                                                   operationLatitude: ANOperationLatitude): ANHemisphere {

        val rule = ANDegreesRule.latitude(operationLatitude.hemisphere)// TODO check it

        val latitude = degreesTuner.tune(operationLatitude.latitude, rule)

        val declination = vector1.astroBodySkyPosition.declination

        val latitudeSign = if (latitude > declination) 1 else -1
        val declinationSign = if (declination >= 0) 1 else -1

        // TODO z = (a * b) cross product

        return if ((latitudeSign * declinationSign) == 1) ANHemisphere.NORTHERN else ANHemisphere.SOUTHERN
    }

    // MARK: between Vector and Circle (Midday Intersection)

    private fun observationsIntersection(vector: ANObservationVectorPosition,
                                         constLatitude: ANObservationConstLatitudePosition,
                                         sailing: ANSailing?): ANObservationsIntersection? {

        // The midday route stops with null when no intersection on the chosen longitude side
        // exists.
        val intersection = desiredIntersection(vector, constLatitude) ?: return null

        // The no-movement rule is the same as on the ordinary route: both locations become the
        // interpolated point.
        if (sailing == null || sailing.passedNauticalMilesDistance <= 0) {
            val point = intersection.interpolatedIntersectionLocation
            return ANObservationsIntersection(point, point, intersection.firstOrderedObservationIntersection, intersection.secondOrderedObservationIntersection, intersection.middayAt)

        } else {
            // The midday overload of the location detector needs no operation latitude.
            val coordinates = intersectionLocationsDetector.observationsLocations(intersection, sailing) ?: return null

            val location1 = coordinates.location1
            val location2 = coordinates.location2

            // TODO remove soon
            val intersection1 = intersection.firstOrderedObservationIntersection
            // If the circle sight was observed first, the second observation is described again
            // from the vector; otherwise it is described from the circle. Either way it is placed
            // at location2 with the intersection's position.
            val intersection2 = if (constLatitude.observedDate < vector.observedDate) {
                // TODO remove strange2
                observationIntersectionDescriber.observationIntersection(location2, vector, intersection.position)

            } else {
                // TODO remove strange3
                // TODO is it correct one?
                observationIntersectionDescriber.observationIntersection(location2, constLatitude, intersection.position)
            }

            val middayTime = intersection.middayAt

            return ANObservationsIntersection(location1, location2, intersection1, intersection2, middayTime)
        }
    }

    private fun desiredIntersection(vector: ANObservationVectorPosition,
                                    constLatitude: ANObservationConstLatitudePosition): ANMiddayIntersection? {

        // All midday intersections are fetched, then one is picked by longitude side with the
        // false flag; a null list makes the result null through the safe call.
        return intersectionsDetector
                .intersections(vector, constLatitude)
                ?.intersection(chooseIntersectionLongitudePosition(vector, constLatitude), false)
    }

    private fun chooseIntersectionLongitudePosition(vector: ANObservationVectorPosition,
                                                    constLatitude: ANObservationConstLatitudePosition): ANLongitudePosition {

        // A vector observed strictly before the circle picks WEST; the same time or a later one
        // picks EAST. For example, vector at 09:00 and circle at 12:00 gives WEST.
        return if (vector.observedDate < constLatitude.observedDate) ANLongitudePosition.WEST else ANLongitudePosition.EAST
    }
}
