/*
 * Contract for turning a point on an observation curve into an ANObservationIntersection, with
 * overloads from a whole curve down to raw date, altitude and sky position. The implementation
 * chains the overloads into one another.
 */
package com.torberix.navi.domain.iOSLogic

import org.joda.time.DateTime

interface ANObservationIntersectionDescribing {

    /**
     * Entry point for a curve of either case; implementations choose the vector or circle
     * overload.
     */
    fun observationIntersection(intersectionLocation: ANPoint,
                                curve: ANObservationCurveDescription,
                                astroBodyLatitudePositionDirection: ANLongitudePosition):
            ANObservationIntersection

    /**
     * The direction is nullable here, but the describer's full overload rejects null with an
     * exception.
     */
    fun observationIntersection(intersectionLocation: ANPoint,
                                vector: ANObservationVectorPosition,
                                astroBodyLatitudePositionDirection: ANLongitudePosition?):
            ANObservationIntersection

    fun observationIntersection(intersectionLocation: ANPoint,
                                circle: ANObservationConstLatitudePosition,
                                astroBodyLatitudePositionDirection: ANLongitudePosition):
            ANObservationIntersection

    /**
     * Used when the caller has no region; the describer builds a one-point region from the
     * location.
     */
    fun observationIntersection(observedDate: DateTime,
                                intersectionLocation: ANPoint,
                                observedAltitude: ANObservationAltitude ,
                                astroBodySkyPosition: ANAstroBodyPosition,
                                astroBodyLatitudePositionDirection: ANLongitudePosition?):
            ANObservationIntersection


    /**
     * Most general form: the caller supplies the region and every sight value, and the
     * implementation computes only hour angle and azimuth.
     */
    fun observationIntersection(
            observedDate: DateTime,
            intersectionLocation: ANPoint,
            intersectionRegion: ANObservationIntersectionRegion,
            observedAltitude: ANObservationAltitude,
            astroBodySkyPosition: ANAstroBodyPosition,
            astroBodyLatitudePositionDirection: ANLongitudePosition?): ANObservationIntersection
}
