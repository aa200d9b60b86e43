/*
 * Fixes an observer's latitude and longitude from two sights of a celestial body. The public
 * methods are thin wrappers that log their outcome. The unsailed variants pass no run, while the
 * sailed variants let an ANSailing advance the first sight's altitude. location_old works from
 * polar and zenith distances, a hemisphere sign and bearing directions from a collaborator.
 * location_NEW derives the fix from hour angles, declinations and an operation latitude.
 * objectLocation combines a vector sight with a constant-latitude sight after moving the older one
 * along the run.
 */
package com.torberix.navi.domain.iOSLogic

import android.util.Log

import com.torberix.navi.domain.util.degToRad
import com.torberix.navi.domain.util.radToDeg

import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sign
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

import org.joda.time.Duration

class ANObjectLocationDetector(
    val degreesTuner: ANDegreesTuning,
    val altitudeSailingTracker: ANAltitudeSailingTrackable,
    val geoLocationDescriber: ANGeoLocationDescribing,
    val geoLocationsCalculator: ANGeoLocationsCalculating,
    val observationCurveDescriber: ANObservationCurveDescribable,
    val observationCurveShifter: ANObservationCurveShiftable,
    val geoLocationsVectorComposer: ANGeoLocationsVectorComposing
) : ANObjectLocationDetectable {

    override fun objectUnsailedLocation(
        vector1: ANObservationVectorPosition,
        vector2: ANObservationVectorPosition,
        intersectionPosition: ANHemisphere
    ): UnsailedLocationContainer? { // old location
        // Null azimuth and sailing leave the first altitude as observed, and null bearing
        // directions make location_old compose them from the two sights.
        val locationOld = location_old(vector1, vector2, null, null, null, intersectionPosition)
        Log.d("!!!!!", "Unsailed location: ${locationOld?.unsailedLocation}")
        return locationOld?.let { UnsailedLocationContainer(it.unsailedLocation, it.bearingDirections) }
    }

    override fun objectUnsailedLocation_NEW(
        vector1: ANObservationVectorPosition,
        vector2: ANObservationVectorPosition,
        operationLatitude: ANOperationLatitude
    ): LocationAzimuthLha? {
        // new location
        val locationNew = location_NEW(vector1, vector2, null, operationLatitude)
        Log.d("!!!!!", "Unsailed location NEW formulas: $locationNew")
        return locationNew
    }

    @Deprecated("old method. use for compare results only")
    override fun objectSailedLocation(
        vector1: ANObservationVectorPosition,
        vector2: ANObservationVectorPosition,
        bearingDirections: ANObservationsAstroBodyBearingDirections?,
        observation1Azimuth: Double,
        sailing: ANSailing,
        intersectionPosition: ANHemisphere
    ): ANPoint? { // old location
        // Given bearing directions are used as they are; the run changes altitude1 only when its
        // distance is above zero.
        val locationOld = location_old(vector1, vector2, bearingDirections, observation1Azimuth, sailing, intersectionPosition)
        Log.d("!!!!!", "Sailed location: ${locationOld?.unsailedLocation}")
        return locationOld?.unsailedLocation
    }

    /**
     * Same formulas as the unsailed variant, but the sailing advances the first altitude before
     * the second solution is solved.
     */
    override fun objectSailedLocation_NEW(
        vector1: ANObservationVectorPosition,
        vector2: ANObservationVectorPosition,
        observation1Azimuth: Double,
        sailing: ANSailing,
        operationLatitude: ANOperationLatitude
    ): LocationAzimuthLha? {
        // new location
        val locationNew = location_NEW(vector1, vector2, sailing, operationLatitude)
        Log.d("!!!!!", "Sailed location new: $locationNew")
        return locationNew
    }

    @Deprecated("old method. use for compare results only")
    private fun location_old(
        vector1: ANObservationVectorPosition,
        vector2: ANObservationVectorPosition,
        detectedBearingDirections: ANObservationsAstroBodyBearingDirections?,
        observation1Azimuth: Double?,
        sailing: ANSailing?,
        intersectionPosition: ANHemisphere
    ): UnsailedLocationContainer? {
        // The hemisphere sign mirrors the declinations so that the formulas below run as if in one
        // hemisphere.
        val factor = intersectionPosition.degreesSign

        // in radians
        val declination1 = vector1.astroBodySkyPosition.declination.toANRadians()
        val declination2 = vector2.astroBodySkyPosition.declination.toANRadians()

        var angle_P1 = factor * declination1
        var angle_P2 = factor * declination2
        // Polar distances are 90° minus the signed declination, e.g. declination 20° with factor 1
        // gives 70°.
        angle_P1 = Math.PI / 2 - angle_P1
        angle_P2 = Math.PI / 2 - angle_P2

        // in radians
        var altitude1 = vector1.altitude.toANRadians()
        val altitude2 = vector2.altitude.toANRadians()
        // The first altitude is advanced only when both an azimuth and a sailing are given and the
        // distance run is positive.
        observation1Azimuth?.let { obs1Azimuth ->
            sailing?.let { sail ->
                if (sail.passedNauticalMilesDistance > 0.0) {
                    altitude1 += altitudeSailingTracker.altitudeDelta(sail, obs1Azimuth).toANRadians()
                }
            }
        }
        var angle_Z1 = Math.PI / 2 - altitude1
        var angle_Z2 = Math.PI / 2 - altitude2

        // in radians
        val lha1 = vector1.astroBodySkyPosition.hourAngle.toANRadians()
        val lha2 = vector2.astroBodySkyPosition.hourAngle.toANRadians()

        // in radians
        val distance_S = acos(cos(angle_P1) * cos(angle_P2) + sin(angle_P1) * sin(angle_P2) * cos(lha2 - lha1))
        // Angle at the first sub-body point between its meridian and the arc to the second point.
        val angle_C1 = acos((cos(angle_P2) - cos(angle_P1) * cos(distance_S)) / sin(distance_S) / sin(angle_P1))

        // in radians
        val s1 = (angle_Z1 + angle_Z2 + distance_S) / 2.0
        val angle_C2 = 2.0 * atan(sqrt(sin(s1 - angle_Z1) * sin(s1 - distance_S) / sin(s1) / sin(s1 - angle_Z2)))
        // Latitude by the sine formula, using C1 minus C2 as the angle from the meridian to the
        // observer, with the hemisphere sign undone afterwards.
        val latitude = factor * asin((sin(factor * declination1) * sin(altitude1)) + (cos(factor * declination1) * cos(altitude1)) * cos(angle_C1 - angle_C2))
        // acos gives only the size of the hour-angle difference, so the east or west side comes
        // from the bearing directions.
        val deltaLHA = acos((sin(altitude1) - sin(declination1) * sin(latitude)) / cos(declination1) / cos(latitude))

        val bearingDirections = detectedBearingDirections
            ?: geoLocationsVectorComposer.astroBodyBearingDirections(
                vector1.observedDate,
                vector2.observedDate,
                angle_P1,
                angle_P2,
                angle_Z1,
                angle_Z2,
                distance_S,
                angle_C1,
                angle_C2
            )
        // Without bearing directions the side is unknown, so no fix is returned.
        bearingDirections ?: return null

        // first observation LHA, in radians
        val lhaDegrees =
            (lha1 + bearingDirections.obs1Direction.directionSign * deltaLHA)

        // NaN arises when an acos or asin argument leaves [-1, 1]; such results give null instead
        // of a point.
        return if (latitude.isNaN() || latitude.isInfinite() || latitude.isNaN() || lhaDegrees.isNaN() || lhaDegrees.isInfinite() || lhaDegrees.isNaN()) {
            null
        } else {
            val latitudeDegreeANDegrees = latitude.toANDegrees()
            // Longitude is wrapped onto the full circle by the tuner.
            val longitudeDegreeANDegrees = degreesTuner.tune(lhaDegrees.toANDegrees(), ANDegreesRule.longitudeFullCircle)
            UnsailedLocationContainer(
                ANPoint(latitudeDegreeANDegrees, longitudeDegreeANDegrees),
                bearingDirections
            )
        }
    }

    private fun location_NEW(
        vector1: ANObservationVectorPosition,
        vector2: ANObservationVectorPosition,
        sailing: ANSailing?,
        operationLatitude: ANOperationLatitude
    ): LocationAzimuthLha? {

        // Elapsed time between the sights in days, e.g. 27 hours gives 1.125.
        val ha2_ha1 = Duration(vector1.observedDate, vector2.observedDate).standardSeconds / 86400.0
        // A second sight earlier than the first is rejected.
        if (ha2_ha1 < 0) return null

        // more than a quarter of a day beyond whole days reverses the direction
        val hasDay =
            ha2_ha1 - ha2_ha1.toInt() > 0.25
        // Example: 1.3 days leaves 0.3, which is above 0.25, so direction is -1; 1.125 leaves
        // 0.125, so direction is 1; exactly 1.25 is not above the limit and keeps 1.
        val direction = if (hasDay) -1 else 1

        val LHA1: Double = vector1.astroBodySkyPosition.hourAngle.degToRad
        val LHA2: Double = vector2.astroBodySkyPosition.hourAngle.degToRad
        val dec1: Double = vector1.astroBodySkyPosition.declination.degToRad
        val dec2: Double = vector2.astroBodySkyPosition.declination.degToRad

        val arc2: Double = (LHA2 - LHA1) * direction // arc between the two hour angles
        val obs2_sumLatitude: Double = atan(tan(dec2) / cos(arc2))
        // atan returns only values within ±90°, so π is added when obs2_sumLatitude is not above
        // dec1, moving the angle into the other half-turn.
        val poleAltitude: Double = (if (obs2_sumLatitude - dec1 > 0) 0.0 else Math.PI) + atan(cos(obs2_sumLatitude) * tan(arc2) / sin(obs2_sumLatitude - dec1))

        // The operation latitude is normalised for its hemisphere before use.
        val unsailedLatitude = degreesTuner.tune(operationLatitude.latitude, ANDegreesRule.latitude(operationLatitude.hemisphere))
        // The sign of the operation latitude's side of dec1 times the sign of poleAltitude; it
        // picks the acos branch below and is 0 when either factor is exactly zero, which leaves Z1
        // equal to poleAltitude.
        val hemisphere = sign((unsailedLatitude.degToRad - dec1) * poleAltitude)

        // Solves the first angle from both altitudes with the offset obs2_sumLatitude minus dec1;
        // the hemisphere sign chooses which acos solution is subtracted from poleAltitude.
        val Z1: Double = poleAltitude - hemisphere * acos((tan(vector1.altitude.degToRad) * cos(poleAltitude) / tan(obs2_sumLatitude - dec1)) *
                (sin(vector2.altitude.degToRad) * sin(obs2_sumLatitude) / sin(vector1.altitude.degToRad) / sin(dec2) / cos(obs2_sumLatitude - dec1) - 1))
        // When Z1 falls on the far side of 90° for the chosen hemisphere, the atan latitude is
        // moved half a turn against the sign of dec1.
        val latitudeShift = if (hemisphere * (Math.PI / 2 - Z1) < 0) -sign(dec1) * Math.PI else 0.0

        val P1L: Double = atan(tan(vector1.altitude.degToRad) / cos(Z1)) + latitudeShift
        // Same quadrant correction as poleAltitude, with the side chosen by hemisphere.
        val C1: Double = (if (hemisphere * (P1L - dec1) > 0) 0.0 else Math.PI) + atan(cos(P1L) * tan(Z1) / sin(P1L - dec1))

        val s = atan(cos(C1) / tan(P1L - dec1))

        // Brought into 0..2π by adding or subtracting one full turn.
        var L1 = LHA1 - (LHA1 + C1 * direction)
        if (L1 < 0) L1 += 2 * Math.PI
        else if (L1 > 2 * Math.PI) L1 -= 2 * Math.PI

        // acos yields 0..π, so P1 is reflected to 2π minus P1 when L1 is below π.
        var P1 = acos((sin(dec1) - sin(vector1.altitude.degToRad) * sin(s)) / (cos(vector1.altitude.degToRad) * cos(s)))
        if (L1 < Math.PI)
            P1 = 2 * Math.PI - P1

        // Without a run a zero sailing is used, so coordinate2 is zero and the shifted solution
        // repeats the unshifted one.
        val position1Sailed = sailing ?: ANSailing(0.0, 0.0)
        // The run is converted at 60 miles per degree and projected onto P1; e.g. 30 miles on a
        // course equal to P1 adds 0.5°, and on a course 90° away it adds nothing.
        val coordinate2 = (position1Sailed.passedNauticalMilesDistance / 60).degToRad * cos(P1 - position1Sailed.course.degToRad)
        val Z1_X2 = vector1.altitude.degToRad + coordinate2

        // Repeats the Z1 solution with the advanced altitude; only the acos term is kept, and it
        // is subtracted from poleAltitude on the next line.
        val shiftedZ2 = hemisphere * acos((tan(Z1_X2) * cos(poleAltitude) / tan(obs2_sumLatitude - dec1)) *
                (sin(vector2.altitude.degToRad) * sin(obs2_sumLatitude) / sin(Z1_X2) / sin(dec2) / cos(obs2_sumLatitude - dec1) - 1))

        val shiftedZ1 = poleAltitude - shiftedZ2
        val shiftedP1L = atan(tan(Z1_X2) / cos(shiftedZ1)) + latitudeShift
        // Unlike C1, direction here scales only the atan term, not the added π.
        val shiftedC1 = (if (hemisphere * (shiftedP1L - dec1) > 0) 0.0 else Math.PI) + atan(cos(shiftedP1L) * tan(shiftedZ1) / sin(shiftedP1L - dec1)) * direction

        val shiftedS2 = atan(cos(shiftedC1) / tan(shiftedP1L - dec1))

        val Ln1 = LHA1 + shiftedC1

        // west longitude from the shifted hour angle, in radians
        val lonW1 = (if (Ln1 > 9.424777960769380) 2 * Math.PI else 0.0) +
                (if (Ln1 < 3.141592653589793) -Ln1 else 2 * Math.PI - Ln1)

        // NaN from any out-of-range acos carries through to these values, and then no fix is
        // returned.
        if (shiftedS2.isNaN() || Ln1.isNaN()) return null

        val latitudeDegrees = shiftedS2.radToDeg
        val ln1Degrees = Ln1.radToDeg
        // Example: Ln1 of 100° gives -100, and Ln1 of 250° gives 110.
        val longitudeDegrees = if (ln1Degrees < 180.0) -ln1Degrees else 360 - ln1Degrees

        // Second body's hour angle at the fix, brought into 0..2π by one turn.
        var sailedLha = LHA2 + lonW1
        if (sailedLha < 0.0) sailedLha += 2 * Math.PI
        else if (sailedLha > 2 * Math.PI) sailedLha -= 2 * Math.PI

        val sailedAzimuthAngle = acos((sin(dec2) - sin(shiftedS2) * sin(vector2.altitude.degToRad)) / cos(shiftedS2) / cos(vector2.altitude.degToRad))
        // acos yields 0..π, so the azimuth is reflected when the hour angle is below π; e.g. 30°
        // with sailedLha at 1 rad becomes 330°.
        val sailedAzimuth = if (sailedLha < Math.PI) 2 * Math.PI - sailedAzimuthAngle else sailedAzimuthAngle

        // Values are in degrees, in the order point, P1, L1, azimuth and hour angle.
        return LocationAzimuthLha(
            ANPoint(latitudeDegrees, longitudeDegrees),
            P1.radToDeg,
            L1.radToDeg,
            sailedAzimuth.radToDeg,
            sailedLha.radToDeg
        )
    }

    override fun objectLocation(
        vector: ANObservationVectorPosition,
        circle: ANObservationConstLatitudePosition,
        astroBodyLongitudePosition: ANLongitudePosition,
        vectorObservationAzimuth: Double,
        circleObservationAzimuth: Double,
        sailing: ANSailing
    ): ANPoint {
        var position: ANObservationVectorPosition = vector
        val latitude: Double
        // Only the older sight is moved along the run, so both refer to the newer moment; equal
        // times take the vector branch.
        if (circle.observedDate < vector.observedDate) {
            // constant latitude observation is older: shift the circle
            latitude = observationCurveShifter.shiftedMiddayCircleDescription(circle, sailing, circleObservationAzimuth).latitude
        } else {
            // vector observation is older: shift the vector
            latitude = circle.latitude
            position = observationCurveShifter.shiftedVectorDescription(vector, sailing, vectorObservationAzimuth)
        }
        return geoLocationsCalculator.geoLocation(latitude, position.astroBodySkyPosition, position.altitude, astroBodyLongitudePosition, true)
    }
}
