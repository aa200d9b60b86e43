/*
 * Builds lists of positions at which a celestial body shows a given altitude, and lists of evenly
 * spaced points along a latitude. For the altitude curve, the band method turns the step rule into
 * a point count and spacing. A private dispatcher then picks each side's start latitude and step
 * direction. A private worker solves the longitude for each latitude with the spherical formula
 * and drops points that fail isValid. When both sides are requested, the eastern run, the western
 * run and the first eastern point again are joined into a closed loop.
 */
package com.torberix.navi.domain.iOSLogic

import java.lang.StrictMath.sin
import kotlin.math.acos
import kotlin.math.ceil
import kotlin.math.cos

class ANGeoLocationsCalculator : ANGeoLocationsCalculating {

    /**
     * Created here rather than passed in, so it is always an ANDegreesTuner.
     */
    val degreesTuner: ANDegreesTuning = ANDegreesTuner()

    /**
     * Converts the sky position and the altitude to radians; the latitude stays in degrees because
     * the radian overload converts it itself.
     */
    override fun geoLocation(
        geoLatitude: Double,
        astroBodySkyPosition: ANAstroBodyPosition,
        astroBodyObservedAltitude: Double,
        astroBodyLongitudePosition: ANLongitudePosition,
        fixToLongitude: Boolean
    ): ANPoint =
        geoLocation(
            geoLatitude,
            toANRadians(astroBodySkyPosition.hourAngle),
            toANRadians(astroBodySkyPosition.declination),
            toANRadians(astroBodyObservedAltitude),
            astroBodyLongitudePosition,
            fixToLongitude)

    override fun geoLocation(
        geoLatitude: Double,
        astroBodySkyPositionHourAngleRadians: Double,
        astroBodySkyPositionDeclinationRadians: Double,
        astroBodyObservedAltitudeRadians: Double,
        astroBodyLongitudePosition: ANLongitudePosition,
        fixToLongitude: Boolean
    ): ANPoint {
        val geoLatitudeRad = toANRadians(geoLatitude)
        // Solves the hour-angle offset from cos t = (sin h − sin δ · sin φ) / (cos δ · cos φ),
        // signs it by side and adds the body's hour angle, all in radians, before converting the
        // sum to degrees.
        val geoLongitudeDeg = (astroBodyLongitudePosition.directionSign *
                acos(
                    (sin(astroBodyObservedAltitudeRadians) -
                            sin(astroBodySkyPositionDeclinationRadians) *
                            sin(geoLatitudeRad))
                            / cos(astroBodySkyPositionDeclinationRadians)
                            / cos(geoLatitudeRad))
                    + astroBodySkyPositionHourAngleRadians)
                            .let(::toANDegrees)

        val validGeoLongitudeDeg =
            if (fixToLongitude)
                // With fixing on, the result passes through longitudeFullCircle: 200 becomes 160
                // and 90 becomes -90.
                degreesTuner.tune(geoLongitudeDeg, ANDegreesRule.longitudeFullCircle)
            else
                geoLongitudeDeg
        return ANPoint(geoLatitude, validGeoLongitudeDeg)
    }


    override fun geoLocations(
        constLatitude: ANOperationLatitude,
        stepRule: ANStepRule): List<ANPoint> {
        // Signs the latitude by hemisphere first, so 30 SOUTHERN becomes -30.
        val correctedDegrees = degreesTuner.tune(constLatitude.latitude, ANDegreesRule.latitude(constLatitude.hemisphere))
        return geoLocations(correctedDegrees, stepRule)
    }

override fun geoLocations(
    constLatitude: Double,
    stepRule: ANStepRule): List<ANPoint> {
    val stepsCount: Int
    val step: Double
    // Increment 10 yields 37 points from 0 to 360 inclusive; StepsCount 5 yields a step of 90 and
    // the points 0, 90, 180, 270 and 360. An increment that does not divide 360 stops short: 7
    // gives 52 points ending at 357.
    when (stepRule) {
        is ANStepRule.Increment -> {
            step = stepRule.increment
            stepsCount = (360.0 / step).toInt() + 1
        }
        is ANStepRule.StepsCount -> {
            stepsCount = stepRule.stepsCount
            step = 360.0 / (stepRule.stepsCount - 1)
        }
    }

    // Under both rules the first point sits at longitude 0.
    return (0 until stepsCount)
        .map { index -> ANPoint(constLatitude, index * step) }
}

    override fun geoLocations(
        geoLatitudesRange: GeoLatitudesRange,
        astroBodySkyPosition: ANAstroBodyPosition,
        astroBodyObservedAltitude: Double,
        astroBodyLongitudePosition: ANLongitudePosition?,
        stepRule: ANStepRule
    ): List<ANPoint> {
        val astroBodyLatitudeAmplitude = geoLatitudesRange.maxNorth -
                geoLatitudesRange.minSouth

        // StepsCount is halved because the count covers both sides of the curve. Increment rounds
        // up: an amplitude of 40 with an increment of 5 gives 8.
        val stepsCount =
         when (stepRule) {
             is ANStepRule.Increment ->
                 ceil(astroBodyLatitudeAmplitude /
                         stepRule.increment)
                     .toInt()
             is ANStepRule.StepsCount -> stepRule.stepsCount / 2
         }

        // Dividing by stepsCount − 1 puts the first and last points on the band's bounds, so the
        // spacing can exceed the increment: 40 / 7 ≈ 5.71.
        val step = astroBodyLatitudeAmplitude / (stepsCount - 1)

        return if (astroBodyLongitudePosition != null) {
            return geoLocations(astroBodyLongitudePosition,
                geoLatitudesRange, astroBodySkyPosition, astroBodyObservedAltitude,
                stepsCount, step)

        } else {
            // East runs from north to south and west from south to north, so joining them traces
            // the curve in one direction.
            val geoLocationsEast = geoLocations(
                ANLongitudePosition.EAST, geoLatitudesRange,
                astroBodySkyPosition, astroBodyObservedAltitude,
                stepsCount, step)

            val geoLocationsWest = geoLocations(
                ANLongitudePosition.WEST, geoLatitudesRange,
                astroBodySkyPosition, astroBodyObservedAltitude,
                stepsCount, step)

            // the first eastern point is appended again to close the line
            return geoLocationsEast + geoLocationsWest +
                    listOfNotNull(geoLocationsEast.firstOrNull())
        }
    }

    /**
     * East starts at maxNorth with the step negated, and west starts at minSouth with the step as
     * given.
     */
    private fun geoLocations(
        astroBodyLongitudePosition: ANLongitudePosition,
        latitudesRange: GeoLatitudesRange,
        astroBodySkyPosition: ANAstroBodyPosition,
        astroBodyObservedAltitude: Double,
        stepsCount: Int,
        step: Double): List<ANPoint> =

        when (astroBodyLongitudePosition) {
            ANLongitudePosition.EAST ->
                geoLocations(latitudesRange.maxNorth,
                    astroBodySkyPosition, astroBodyObservedAltitude,
                    ANLongitudePosition.EAST, stepsCount, -step)
            ANLongitudePosition.WEST ->
                geoLocations(latitudesRange.minSouth,
                    astroBodySkyPosition, astroBodyObservedAltitude,
                    ANLongitudePosition.WEST, stepsCount, step)
        }

    private fun geoLocations(
        startLatitude: Double,
        astroBodySkyPosition: ANAstroBodyPosition,
        astroBodyObservedAltitude: Double,
        astroBodyLongitudePosition: ANLongitudePosition,
        stepsCount: Int,
        step: Double): List<ANPoint> {

        // Converted once, outside the loop, and reused for every latitude.
        val astroBodySkyPositionHourAngleRad =
            toANRadians(astroBodySkyPosition.hourAngle)

        val astroBodySkyPositionDeclinationRad =
            toANRadians(astroBodySkyPosition.declination)

        val astroBodyObservedAltitudeRad =
            toANRadians(astroBodyObservedAltitude)

        // Each latitude is solved with fixing on and kept only if isValid accepts it, so the list
        // can be shorter than stepsCount.
        return mutableListOf<ANPoint>().also { locationProposals ->
            (0 until stepsCount).forEach { step_index ->
                geoLocation(startLatitude + step_index * step,
                    astroBodySkyPositionHourAngleRad,
                    astroBodySkyPositionDeclinationRad,
                    astroBodyObservedAltitudeRad,
                    astroBodyLongitudePosition,
                    fixToLongitude = true)
                    .also { testedLocation ->
                        if (testedLocation.isValid())
                            locationProposals += testedLocation
                    }
            }
        }
    }
}
