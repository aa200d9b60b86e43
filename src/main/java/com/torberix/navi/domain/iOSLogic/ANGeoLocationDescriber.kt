/*
 * Derives celestial-navigation quantities from an observer position and a body's hour angle and
 * declination: local hour angle, azimuth, noon latitude and the latitude band a sight can fall in.
 * The three-argument azimuth computes the local hour angle first and passes it to the
 * four-argument version. That version uses it only to choose which side of the meridian the
 * azimuth lies on. All angle normalization goes through the injected ANDegreesTuning.
 */
package com.torberix.navi.domain.iOSLogic

import android.util.Log

import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

class ANGeoLocationDescriber(val degreesTuner: ANDegreesTuning) : ANGeoLocationDescribing {

    override fun localHourAngle(earthGeoLocation: ANPoint, astroBodyPosition: ANAstroBodyPosition): Double {
        // Adds the observer's longitude to the body's hour angle and wraps the sum into [0, 360),
        // so 350 plus 20 gives 10.
        val lha =
            degreesTuner.tune(
                astroBodyPosition.hourAngle + earthGeoLocation.longitude,
                ANDegreesRule.fitInFullCircle)
        Log.d("!!!!!","LHA . δ : ${astroBodyPosition.declination}; φ: ${earthGeoLocation.latitude}; Grt: ${astroBodyPosition.hourAngle}; λ: ${earthGeoLocation.longitude}.LHA - $lha")
        return lha
    }


    override fun azimuth(
        earthGeoLocation: ANPoint,
        astroBodyPosition: ANAstroBodyPosition,
        astroBodyObservedAltitude: Double
    ): Double =
        azimuth(
            earthGeoLocation,
            astroBodyPosition,
            astroBodyObservedAltitude,
            localHourAngle(earthGeoLocation, astroBodyPosition))


    override fun azimuth(
        // pytanie: is astroBodyObservedAltitude NullAngle.true_? Czy to Altitude
        earthGeoLocation: ANPoint,
        astroBodyPosition: ANAstroBodyPosition,
        astroBodyObservedAltitude: Double,
        lha: Double
    ): Double {
        val astroBodyObservedAltitudeRad = toANRadians(astroBodyObservedAltitude)
        val earthGeoLocationLatitudeRad = toANRadians(earthGeoLocation.latitude)
        // Holds the declination in radians until it is overwritten below by the cosine of the
        // azimuth.
        var acosArgument = toANRadians(astroBodyPosition.declination)

        // Pytanie: actually astroBody.getdeclination rad

        val cosInHa = cos(astroBodyObservedAltitudeRad)
        val sinInHa = sin(astroBodyObservedAltitudeRad)
        val cosLatitude = cos(earthGeoLocationLatitudeRad)
        val sinLatitude = sin(earthGeoLocationLatitudeRad)

        // cos Az = (sin δ − sin h · sin φ) / (cos h · cos φ), where h is the observed altitude and
        // φ is the latitude.
        acosArgument = (sin(acosArgument) - sinInHa * sinLatitude) / cosInHa / cosLatitude

        // Rounding can push the quotient just past ±1, where acos would return NaN, so it is
        // clamped to the nearest bound.
        if (acosArgument > 1.0) {
            Log.d("!!!!!","=AGLD 69 argument > 1 : $acosArgument  set it to 1.0 ")
            acosArgument = 1.0
        }
        if (acosArgument < -1.0) {
            Log.d("!!!!!","=AGLD 73 argument < -1 : $acosArgument  set it to -1.0 ")
            acosArgument = -1.0
        }

        val Azn = acos(acosArgument)

        if (Azn.isNaN()) {
            Log.d("!!!!!","acos (1.0) = ${acos(1.0)}")
            Log.d("!!!!!","acos (-1.0) = ${acos(-1.0)}")
            Log.d("!!!!!","Catch me!.")
        }

        val azimuthDegrees = toANDegrees(Azn)

        // acos gives only 0 to 180, so the LHA-based rule picks either that angle or 360 minus it.
        val tunedAzimuthRule:  ANDegreesRule =  ANDegreesRule.azimuth(lha)
        return degreesTuner.tune(azimuthDegrees,tunedAzimuthRule)
    }

    /**
     * Adds the zenith distance (90 minus altitude) to the declination for SOUTHERN and subtracts
     * it for NORTHERN: declination 10 and altitude 60 give 40 and -20.
     */
    override fun middayLatitude(
        observedAltitude: Double,
        declination: Double,
        astroBodyPositionHemisphere: ANHemisphere
    ) =
        when (astroBodyPositionHemisphere) {
            ANHemisphere.SOUTHERN ->
                declination + (90.0 - observedAltitude) // (Me, observed: 90-surface + depression)
            ANHemisphere.NORTHERN ->
                declination - (90.0 - observedAltitude) // (Me, observed: 90-surface + depression)
        }


    override fun ordinaryObservationLatitudesRange(
        observedAltitude: Double,
        astroBodyPosition: ANAstroBodyPosition
    ): ANLatitudesRange {
        val bandBoundariesEpsilon: Double = 0.0001   //epsilon away from pure ranges because of numerical errors

        val earthMaxLatitude = 90.0
        val earthMinLatitude = -90.0

        // The band is the declination ± (90 − altitude), pulled inward by the epsilon: altitude 30
        // and declination 20 give 79.9999 north and -39.9999 south.
        val maxNorth = earthMaxLatitude - observedAltitude + astroBodyPosition.declination - bandBoundariesEpsilon
        val minSouth = earthMinLatitude + observedAltitude + astroBodyPosition.declination + bandBoundariesEpsilon

        return ANLatitudesRange(maxNorth, minSouth)
    }

}
