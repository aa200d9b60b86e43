/*
 * Declares how to solve the longitude of a point on a circle of equal altitude for a given
 * latitude, and how to generate lists of points either along a fixed latitude or across a band of
 * latitudes.
 */
package com.torberix.navi.domain.iOSLogic

interface ANGeoLocationsCalculating {

    fun geoLocation(
        geoLatitude: Double,
        astroBodySkyPosition: ANAstroBodyPosition,
        astroBodyObservedAltitude: Double,
        astroBodyLongitudePosition: ANLongitudePosition,
        fixToLongitude: Boolean
    ): ANPoint

    /**
     * Same solve, with hour angle, declination and altitude already in radians while the latitude
     * stays in degrees.
     */
    fun geoLocation(
        geoLatitude: Double,
        astroBodySkyPositionHourAngleRadians: Double,
        astroBodySkyPositionDeclinationRadians: Double,
        astroBodyObservedAltitudeRadians: Double,
        astroBodyLongitudePosition: ANLongitudePosition,
        fixToLongitude: Boolean
    ): ANPoint


    /**
     * Points along one latitude, spaced in longitude according to the step rule.
     */
    fun geoLocations(
        constLatitude: Double,
        stepRule: ANStepRule
    ): List<ANPoint>

    fun geoLocations(
        constLatitude: ANOperationLatitude,
        stepRule: ANStepRule
    ): List<ANPoint>

    /**
     * A null longitude position requests both the eastern and the western half of the curve.
     */
    fun geoLocations(
        geoLatitudesRange: GeoLatitudesRange,
        astroBodySkyPosition: ANAstroBodyPosition,
        astroBodyObservedAltitude: Double,
        astroBodyLongitudePosition: ANLongitudePosition?,
        stepRule: ANStepRule
    ): List<ANPoint>

}
