/*
 * Builds an ANObservationIntersection for a point lying on an observation curve. The curve
 * overload dispatches on the curve case. Vector positions funnel through the date-based overload,
 * which wraps the point in a one-point region, and into the full overload, where
 * geoLocationDescriber supplies the local hour angle and then the azimuth. Circles take a separate
 * path that computes the hour angle but fixes the azimuth from the body's hemisphere. The
 * direction argument may be null on the vector path, but the full overload force-unwraps it.
 */
package com.torberix.navi.domain.iOSLogic

import org.joda.time.DateTime

class ANObservationIntersectionDescriber(val geoLocationDescriber: ANGeoLocationDescribing):
        ANObservationIntersectionDescribing {

    override fun observationIntersection(intersectionLocation: ANPoint,
                                         curve: ANObservationCurveDescription,
                                         astroBodyLatitudePositionDirection: ANLongitudePosition):
            ANObservationIntersection {
        when(curve.type) {
            is ANObservationCurveType.vector -> {
                // The non-null direction from this overload is passed on to the nullable vector
                // overload, so it cannot trigger the later null failure.
                return observationIntersection(intersectionLocation, curve.type.vectorPosition,
                        astroBodyLatitudePositionDirection)
            }
            is ANObservationCurveType.circle -> {
                return observationIntersection(intersectionLocation, curve.type.constCircleLatitudePosition,
                        astroBodyLatitudePositionDirection)
            }

            else -> throw IllegalStateException("wrong  ANObservationCurveType")
        }

    }

    override fun observationIntersection(intersectionLocation: ANPoint,
                                         vector: ANObservationVectorPosition,
                                         astroBodyLatitudePositionDirection: ANLongitudePosition?):
            ANObservationIntersection {
        // Pulls date, altitude and sky position out of the vector and forwards the direction
        // unchanged, including null.
        return observationIntersection(vector.observedDate, intersectionLocation,
                vector.altitude, vector.astroBodySkyPosition,
                astroBodyLatitudePositionDirection)
    }

    override fun observationIntersection(intersectionLocation: ANPoint,
                                         circle: ANObservationConstLatitudePosition,
                                         astroBodyLatitudePositionDirection: ANLongitudePosition):
            ANObservationIntersection {
        // The hour angle still depends on the chosen point even though the circle's azimuth does
        // not.
        val localHourAngle: ANHourAngle = geoLocationDescriber.localHourAngle(intersectionLocation,
                circle.astroBodySkyPosition)
        // At midday the body bears due north or due south
        val azimuth = when(circle.astroBodyPositionHemisphere) {
            ANHemisphere.NORTHERN -> 0.0
            ANHemisphere.SOUTHERN -> 180.0
        }
        // The region's two corners are the same point, and altitude and declination come straight
        // from the circle rather than being recomputed.
        return ANObservationIntersection(circle.observedDate,
                ANObservationIntersectionRegion(intersectionLocation, intersectionLocation),
                circle.altitude, circle.astroBodySkyPosition.declination,
                astroBodyLatitudePositionDirection, localHourAngle, azimuth)
    }

    override fun observationIntersection(observedDate: DateTime,
                                         intersectionLocation: ANPoint,
                                         observedAltitude: ANObservationAltitude,
                                         astroBodySkyPosition: ANAstroBodyPosition,
                                         astroBodyLatitudePositionDirection: ANLongitudePosition?):
            ANObservationIntersection {
        // Passing the point as both corners makes the region collapse to that single point when
        // the caller has no wider region.
        return observationIntersection(observedDate, intersectionLocation,
                ANObservationIntersectionRegion(intersectionLocation, intersectionLocation),
                observedAltitude, astroBodySkyPosition, astroBodyLatitudePositionDirection)
    }

    override fun observationIntersection(observedDate: DateTime,
                        intersectionLocation: ANPoint,
                        intersectionRegion: ANObservationIntersectionRegion,
                        observedAltitude: ANObservationAltitude,
                        astroBodySkyPosition: ANAstroBodyPosition,
                        astroBodyLatitudePositionDirection: ANLongitudePosition?):
            ANObservationIntersection {

        // The hour angle must be computed first because the azimuth call takes it as an input.
        val localHourAngle = geoLocationDescriber.localHourAngle(intersectionLocation,
                astroBodySkyPosition)
        val azimuth = geoLocationDescriber.azimuth(intersectionLocation, astroBodySkyPosition,
                observedAltitude, localHourAngle)
        val declination = astroBodySkyPosition.declination
        // The !! throws NullPointerException when the direction is null, so every nullable caller
        // path must supply a direction before reaching here.
        return ANObservationIntersection(observedDate, intersectionRegion, observedAltitude,
                declination, astroBodyLatitudePositionDirection!!, localHourAngle, azimuth)
    }
}
