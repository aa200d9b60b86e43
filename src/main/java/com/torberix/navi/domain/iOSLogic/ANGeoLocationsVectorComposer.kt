/*
 * Turns observation curve descriptions into lists of geographic points, and decides east/west
 * positions and bearings for a pair of observations. observationsVectors sends each curve through
 * observationLocationsVector, which may swap in a sailing-shifted curve for the first curve only.
 * It then passes each curve to observationVector, which asks geoLocationsCalculator for points by
 * curve type. Both direction methods reject pairs whose time gap is not positive or exceeds
 * maxTimeIntervalBetweenObservations (432000 s with the default five days).
 */
package com.torberix.navi.domain.iOSLogic

import java.util.Calendar
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

import org.joda.time.DateTime
import org.joda.time.Duration

class ANGeoLocationsVectorComposer constructor(
    val geoLocationsCalculator: ANGeoLocationsCalculating,
    val degreesTuner: ANDegreesTuning,
    val observationCurveDescriber: ANObservationCurveDescribable,
    val altitudeSailingTracker: ANAltitudeSailingTrackable,
    val observationCurveShifter: ANObservationCurveShiftable,
    val calendar: Calendar,
    maxDaysCountBetweenObservations: Int = 5
) : ANGeoLocationsVectorComposing {

    // Days converted to seconds
    private var maxTimeIntervalBetweenObservations: Double = (maxDaysCountBetweenObservations * 24.0 * 60.0 * 60.0)

    /**
     * Zenith is 90 minus altitude, so altitude 30 gives 60. The test tuned < maxZenith - tuned2
     * equals tuned < sqrt(max² − min²); for zeniths 60 and 30 that limit is about 51.96.
     */
    override fun astroBodyLongitudePositions(
        vectorCurve1: ANObservationVectorPosition,
        vectorCurve2: ANObservationVectorPosition
    ): Pair<ANLongitudePosition, ANLongitudePosition> {
        val zenith1 = 90.0 - vectorCurve1.altitude
        val zenith2 = 90.0 - vectorCurve2.altitude

        val maxZenith = max(zenith1, zenith2)
        val minZenith = min(zenith1, zenith2)

        val tuned = degreesTuner.tune(vectorCurve2.astroBodySkyPosition.hourAngle - vectorCurve1.astroBodySkyPosition.hourAngle, ANDegreesRule.fitInFullCircle)
        val tuned2 = maxZenith - sqrt(maxZenith * maxZenith - minZenith * minZenith)

        // At most one side is 1, so side1 - side2 is -1 (zenith2 larger and under the limit,
        // giving EAST, EAST), 1 (zenith1 larger and under the limit, giving WEST, WEST) or 0
        // (otherwise, giving WEST, EAST).
        val side1 = if (zenith2 > zenith1 && tuned < (maxZenith - tuned2)) 1 else 2
        val side2 = if (zenith2 < zenith1 && tuned < (maxZenith - tuned2)) 1 else 2
        // Joda's Duration(start, end) is end minus start, so vectorCurve1 must be observed after
        // vectorCurve2; otherwise, or past the limit, IllegalArgumentException is thrown.
        val duration = Duration(vectorCurve2.observedDate, vectorCurve1.observedDate).standardSeconds
        if (duration > maxTimeIntervalBetweenObservations || duration <= 0) throw IllegalArgumentException("Time interval is not correct")
        val position1 = when (side1 - side2) {
            -1 -> ANLongitudePosition.EAST
            else -> ANLongitudePosition.WEST
        }
        val position2 = when (side1 - side2) {
            -1, 0 -> ANLongitudePosition.EAST
            else -> ANLongitudePosition.WEST
        }
        return Pair(position1, position2)
    }

    override fun astroBodyBearingDirections(
        observation1DateTime: DateTime,
        observation2DateTime: DateTime,
        p1Radians: Double,
        p2Radians: Double,
        s1Radians: Double,
        s2Radians: Double,
        qRadians: Double,
        sigmaRadians: Double,
        epsilonRadians: Double
    ): ANObservationsAstroBodyBearingDirections? {
        // Here the order is reversed: observation2 must be later than observation1, and a bad gap
        // returns null instead of throwing.
        val seconds = Duration(observation1DateTime, observation2DateTime).standardSeconds.toDouble()
        if (seconds <= 0 || (seconds > maxTimeIntervalBetweenObservations)) return null

        DateComparator().compareTimesOnly(
            observation1DateTime,
            observation2DateTime
        )

        // Spherical law of cosines gives the angle opposite side p1 in the triangle with sides p2
        // and q, and likewise for s1. An argument outside [-1, 1] or a zero sine yields NaN, which
        // makes the direction4 test false, so direction4 becomes EAST.
        val thetaFi1Radians = acos((cos(p1Radians) - cos(p2Radians) * cos(qRadians)) / sin(p2Radians) / sin(qRadians))
        val thetaFi4Radians = acos((cos(s1Radians) - cos(s2Radians) * cos(qRadians)) / sin(s2Radians) / sin(qRadians))

        val summaryToday = observation1DateTime.secondOfDay
        val localToday = observation2DateTime.secondOfDay

        val daysBetween = daysBetweenDates(observation1DateTime, observation2DateTime)

        // same is -1 when observation1 is later in the day on the same date. It is 1 on different
        // dates when observation2's time of day is earlier by under 12 hours (20:00, then 10:00
        // next day, a gap of 36000 s), and 0 otherwise.
        val same = if (summaryToday > localToday && daysBetween == 0) {
            -1
        } else if (localToday < summaryToday && (summaryToday - localToday) < 43200) {
            1
        } else 0

        val direction1 = if (sigmaRadians - epsilonRadians < 0) ANLongitudePosition.WEST else ANLongitudePosition.EAST

        val direction4 = if (thetaFi1Radians - thetaFi4Radians > 0) ANLongitudePosition.WEST else ANLongitudePosition.EAST

        val direction2 = ANLongitudePosition.EAST

        // same 1 flips direction1, same -1 forces EAST, and same 0 keeps direction1.
        val direction3 = when {
            same == 1 && direction1 == ANLongitudePosition.EAST -> ANLongitudePosition.WEST
            same == 1 && direction1 == ANLongitudePosition.WEST -> ANLongitudePosition.EAST
            same != 0 -> direction2
            else -> direction1
        }

        return ANObservationsAstroBodyBearingDirections(direction3, direction4)
    }

    /**
     * Each date is cut to midnight in its own zone, and the whole days between those midnights are
     * counted toward zero, so the result is negative when end is before start.
     */
    private fun daysBetweenDates(start: DateTime, end: DateTime): Int {
        val summaryToday0 = start.withMillisOfDay(0)
        val localToday0 = end.withMillisOfDay(0)
        return Duration(summaryToday0, localToday0).standardDays.toInt()
    }

    override fun observationsVectors(
        observationsIntersection: ANObservationsIntersection?,
        sailing: ANSailing?,
        curve1: ANObservationCurveDescription?,
        curve2: ANObservationCurveDescription?,
        step: ANStepRule
    ): Pair<ANObservationLocationsVector?, ANObservationLocationsVector?> {
        // Only the first curve gets the sailing and the first observation's azimuth; the second
        // curve is never shifted.
        val azimuth = observationsIntersection?.observation1?.azimuth
        val vectorCurve1 = observationLocationsVector(
            curve1,
            sailing,
            azimuth,
            step
        )
        val vectorCurve2 = observationLocationsVector(curve2, null, null, step)
        return Pair(vectorCurve1, vectorCurve2)
    }

    private fun observationLocationsVector(
        curve: ANObservationCurveDescription?,
        sailing: ANSailing?,
        azimuth: Double?,
        step: ANStepRule
    ): ANObservationLocationsVector? {
        if (curve == null) return null

        val vectorPointsUnShifted = observationVector(curve, step)
        var sailObservationVector: List<ANPoint>? = null
        // A shift needs sailing, azimuth and a positive distance; then the unshifted points are
        // kept as sailObservationVector and the shifted curve's points become the main list.
        val vectorPoints = if (sailing != null && azimuth != null && sailing.passedNauticalMilesDistance > 0) {
            sailObservationVector = vectorPointsUnShifted
            val shiftedCurveDescription = observationCurveShifter.shiftedCurveDescription(curve, sailing, azimuth)
            observationVector(shiftedCurveDescription, step)
        } else {
            vectorPointsUnShifted
        }
        return ANObservationLocationsVector(null, vectorPoints, sailObservationVector)
    }

    private fun observationVector(curve: ANObservationCurveDescription, step: ANStepRule): List<ANPoint> {
        // Vector curves use the altitude-based lookup below, while circle curves use only their
        // fixed latitude.
        val type = curve.type
        return when (type) {
            is ANObservationCurveType.vector -> observationVector(type.vectorPosition, step, null)
            is ANObservationCurveType.circle -> geoLocationsCalculator.geoLocations(type.constCircleLatitudePosition.latitude, step)
        }
    }

    private fun observationVector(
        vectorPosition: ANObservationVectorPosition,
        step: ANStepRule,
        astroBodyLongitudePosition: ANLongitudePosition?
    ): List<ANPoint> {
        // The only caller passes null for astroBodyLongitudePosition, so geoLocations always
        // receives null for it here.
        return geoLocationsCalculator.geoLocations(
            GeoLatitudesRange(vectorPosition.latitudesRange.maxNorth, vectorPosition.latitudesRange.minSouth),
            vectorPosition.astroBodySkyPosition,
            vectorPosition.altitude,
            astroBodyLongitudePosition,
            step
        )
    }
}
