/*
 * Declares the celestial-navigation calculations that ANGeoLocationDescriber implements, with
 * angles passed and returned in degrees.
 */
package com.torberix.navi.domain.iOSLogic

interface ANGeoLocationDescribing {

    fun localHourAngle(earthGeoLocation: ANPoint, astroBodyPosition: ANAstroBodyPosition): Double

    // Pytanie: is astroBodyObservedAltitude NullAngle.true_? Czy to Altitude
    fun azimuth(
        earthGeoLocation: ANPoint,
        astroBodyPosition: ANAstroBodyPosition,
        astroBodyObservedAltitude: Double
    ): Double

    /**
     * Variant for callers that already hold the local hour angle, so it is not recomputed.
     */
    fun azimuth(
        earthGeoLocation: ANPoint,
        astroBodyPosition: ANAstroBodyPosition,
        astroBodyObservedAltitude: Double,
        lha: Double
    ): Double

    fun middayLatitude(
        observedAltitude: Double,
        declination: Double,
        astroBodyPositionHemisphere: ANHemisphere
    ): Double

    /**
     * Returns the northern and southern latitude limits within which a sight of this altitude can
     * lie.
     */
    fun ordinaryObservationLatitudesRange(
        observedAltitude: Double,
        astroBodyPosition: ANAstroBodyPosition
    ): ANLatitudesRange


}
