package com.torberix.navi.domain.iOSLogic

import android.util.Log
import com.torberix.navi.domain.util.degToRad
import com.torberix.navi.domain.util.radToDeg
import com.torberix.navi.domain.util.within2Pi
import kotlin.collections.lastOrNull
import kotlin.math.pow
import org.joda.time.DateTime
import org.joda.time.Duration

class ANObservationCurveDescriber(
    val degreesTuner: ANDegreesTuning,
    val geoLocationsCalculator: ANGeoLocationsCalculating,
    val geoLocationDescriber: ANGeoLocationDescribing,
    val distancesConverter: ANDistancesConverting,
    val altitudeSailingTrackable: ANAltitudeSailingTrackable
) : ANObservationCurveDescribable {

    /**
     * Calculates geometric curve on which user could be located.
     *
     * @param observedDate observation date
     * @param astroBodyObservation observation for which curve should be calculated
     * @param astroBodyPositionsRange positions range for which curve should be calculated
     * @param correctionParameters observation corrections settings
     * @return geometric description with curve type
     */
    override fun curveDescription(
        observedDate: DateTime,
        astroBodyObservation: ANAstroBodyObservation,
        astroBodyPositionsRange: ANAstroBodyPositionsRange,
        correctionParameters: ANObservationCorrectionParameters
    ): ANObservationCurveDescription {
        Log.d("!!!!!", "OBS. AN. will detect locations for measured altitude: ${astroBodyObservation.measuredAltitude}")
        // All corrections are applied once here, so both curve kinds are built from the same
        // corrected altitude.
        val preparedAltitude = observedAltitude(
            measuredAltitude = astroBodyObservation.measuredAltitude,
            correctionParameters = correctionParameters
        )
        val type = when (astroBodyObservation.type) {
            ANAstroBodyObservationType.ordinary -> {
                val position = vectorPosition(
                    observedAltitude = preparedAltitude,
                    measureDateTime = astroBodyObservation.dateTime,
                    positionsRange = astroBodyPositionsRange
                )
                ANObservationCurveType.vector(vectorPosition = position)
            }
            is ANAstroBodyObservationType.midday -> {
                val position = constLatitudeCirclePosition(
                    observedAltitude = preparedAltitude,
                    measureDateTime = astroBodyObservation.dateTime,
                    positionsRange = astroBodyPositionsRange,
                    middayHemisphere = astroBodyObservation.type.hemisphere
                )
                ANObservationCurveType.circle(constCircleLatitudePosition = position)
            }
        }
        return ANObservationCurveDescription(type = type)
    }

    /**
     * Observed altitude is the measured altitude plus all corrections:
     * Observation height correction + Measurement Astro Body Edge + Measurement Tool Index
     *
     * @param measuredAltitude measured in observation per se.
     * @param correctionParameters aggregates all required corrections settings in one place
     * @return altitude for which next calculation could be performed
     */
    private fun observedAltitude(
        measuredAltitude: DegreeAngle,
        correctionParameters: ANObservationCorrectionParameters
    ) : DegreeAngle {
        // The height correction depends on the measured altitude rather than the corrected one, so
        // it must be computed before the other corrections are added.
        val observationHeightCorrection = observationHeightCorrection(
            measuredAltitude = measuredAltitude,
            observationHeight = correctionParameters.observationHeight,
            altitudeHeightCorrection = correctionParameters.altitudeHeightCorrection
        )
        return measuredAltitude + (observationHeightCorrection + correctionParameters.measurementAstroBodyEdgeCorrection + correctionParameters.measurementToolIndexCorrection)
    }

    /**
     * Calculates altitude correction caused by observation height, interpolated between the floor and ceiling
     * corrections of the given altitude height correction.
     *
     * @param measuredAltitude value in degrees for which observation height correction would be calculated
     * @param observationHeight observation height
     * @param altitudeHeightCorrection floor and ceiling corrections
     * @return altitude correction in degrees
     */
    private fun observationHeightCorrection(
        measuredAltitude: DegreeAngle,
        observationHeight: NauticalMile,
        altitudeHeightCorrection: ANAltitudeHeightCorrection
    ): DegreeAngle {
        // upper altitude bounds with the divisor used below that bound
        val rangesWithCoef = listOf(
            RangeWithCoef(11.0, 1.0 / 3),
            RangeWithCoef(14.0, 0.5),
            RangeWithCoef(20.0, 1.0),
            RangeWithCoef(40.0, 2.0),
            RangeWithCoef(60.0, 5.0),
            RangeWithCoef(90.0, 10.0)
        )
        //coefficient for any altitudes beyond the listed ranges
        val rangeBeyondCoef = rangesWithCoef.lastOrNull()?.coef ?: 0.0

        // coefficient of the first range containing the measured altitude
        val coef = rangesWithCoef
            .fold(rangeBeyondCoef) { result, rangeWithCoef ->
                when (measuredAltitude <= rangeWithCoef.maxRangeValue) {
                    // The fold never stops early, so this keeps the first matching range: once
                    // result differs from rangeBeyondCoef, later ranges leave it alone. For an
                    // altitude of 15 the 14 range fails and the 20 range sets 1.0, which the 40,
                    // 60 and 90 ranges keep. An altitude above 90 keeps the 10.0 start value.
                    true -> when (result) {
                        // A matching range whose coef equals rangeBeyondCoef would be replaced by
                        // the next match, but only the last range has that value, so the outcome
                        // is the same.
                        rangeBeyondCoef -> rangeWithCoef.coef
                        else -> return@fold result
                    }
                    false -> result
                }
            }

        //going to calculate corrections for ceiling and floor at the observation height
        val ceilingAltitudeDifference = altitudeHeightCorrection.ceilingAltitudeFloorHeightCorrection - altitudeHeightCorrection.ceilingAltitudeCeilingHeightCorrection
        // Each difference is the floor-height correction minus the ceiling-height correction at
        // one altitude. Their mean times the height above floorHeight gives heightShift.
        val floorAltitudeDifference = altitudeHeightCorrection.floorAltitudeFloorHeightCorrection - altitudeHeightCorrection.floorAltitudeCeilingHeightCorrection
        val heightShift = (observationHeight - altitudeHeightCorrection.floorHeight) * (ceilingAltitudeDifference + floorAltitudeDifference) / 2.0
        // Both level corrections subtract the same shift, so their difference does not depend on
        // observationHeight.
        val ceilingLevelCorrection = altitudeHeightCorrection.ceilingAltitudeFloorHeightCorrection - heightShift
        val floorLevelCorrection = altitudeHeightCorrection.floorAltitudeFloorHeightCorrection - heightShift

        // s1 and s2 define a line in altitude through (ceilingAltitude, ceilingLevelCorrection)
        // with slope (ceiling - floor) / coef. For example, with levels 0.1 and 0.05 and coef 2.0,
        // s1 is 0.025 per degree.
        val s1 = (ceilingLevelCorrection - floorLevelCorrection) / coef
        val s2 = ceilingLevelCorrection - (altitudeHeightCorrection.ceilingAltitude * s1)
        // The result is in degrees; the log multiplies by 60 to show it in minutes of arc.
        val collectedCorrection = (measuredAltitude * s1) + s2
        Log.d("!!!!!", "Altitude correction: ${collectedCorrection * 60}")
        return collectedCorrection
    }

    private fun vectorPosition(
        observedAltitude: DegreeAngle,
        measureDateTime: DateTime,
        positionsRange: ANAstroBodyPositionsRange
    ): ANObservationVectorPosition {
        val astroBodyPosition =
            calculateAstroBodyPositionByDatabase(
                observedAltitude = observedAltitude,
                measureDateTime = measureDateTime,
                positionsRange = positionsRange
            )
        // measuredHeading uses declination as latitude and hour angle as longitude, tuned with
        // longitudeFullCircle rather than fitInFullCircle.
        val measuredHeading = ANPoint(
            latitude = astroBodyPosition.declination,
            longitude = degreesTuner.tune(
                astroBodyPosition.hourAngle,
                ANDegreesRule.longitudeFullCircle
            )
        )
        val observationLatitudesRange = geoLocationDescriber.ordinaryObservationLatitudesRange(
            observedAltitude = observedAltitude,
            astroBodyPosition = astroBodyPosition
        )

        return ANObservationVectorPosition(
            observedDate = measureDateTime,
            latitudesRange = observationLatitudesRange,
            astroBodySkyPosition = astroBodyPosition,
            altitude = observedAltitude,
            zenithLocation = measuredHeading
        )
    }

    private fun constLatitudeCirclePosition(
        observedAltitude: DegreeAngle,
        measureDateTime: DateTime,
        positionsRange: ANAstroBodyPositionsRange,
        middayHemisphere: ANHemisphere
    ): ANObservationConstLatitudePosition {
        val astroBodyPosition =
            calculateAstroBodyPositionByDatabase(
                observedAltitude = observedAltitude,
                measureDateTime = measureDateTime,
                positionsRange = positionsRange
            )
        // The circle's declination and stored position come from the ephemeris formula, not from
        // the positions range.
        val computedAstroBodyPosition = calculateAstroBodyPositionByEphemeris(observedAltitude, measureDateTime)

        val middayLatitude =
            geoLocationDescriber.middayLatitude(
                observedAltitude,
                computedAstroBodyPosition.declination,
                middayHemisphere
            )

        // hourAnglePi is 0 degrees for a northern midday and 180 degrees for a southern one.
        val hourAnglePi = when (middayHemisphere) {
            ANHemisphere.NORTHERN -> 0.0
            ANHemisphere.SOUTHERN -> 180.0
        }

        return ANObservationConstLatitudePosition(
            observedDate = measureDateTime,
            latitude = middayLatitude,
            astroBodySkyPosition = computedAstroBodyPosition,
            altitude = observedAltitude,
            astroBodyPositionHemisphere = middayHemisphere,
            azimuth = hourAnglePi
        )
    }

    /**
     * Returns astro body position interpolated within the given positions range.
     * Used, for example, with ordinary astro body observations.
     */
    private fun calculateAstroBodyPositionByDatabase(
        observedAltitude: DegreeAngle,
        measureDateTime: DateTime,
        positionsRange: ANAstroBodyPositionsRange
    ): ANAstroBodyPosition {
        val declination = calculateDeclination(
            observedAltitude = observedAltitude,
            measureDateTime = measureDateTime,
            positionsRange = positionsRange
        )
        val greenwichHourAngle = calculateGRT(
            observedAltitude = observedAltitude,
            measureDateTime = measureDateTime,
            positionsRange = positionsRange
        )
        return ANAstroBodyPosition(
            hourAngle = greenwichHourAngle,
            declination = declination
        )
    }

    /**
     * Returns astro body position using special ephemeris calculations.
     * Used, for example, with midday observations.
     */
    private fun calculateAstroBodyPositionByEphemeris(
        observedAltitude: Double,
        measureDateTime: DateTime
    ): ANAstroBodyPosition {
        // Fraction of the day elapsed, for example 64800 s gives 0.75.
        val utSecondOfDay = measureDateTime.secondOfDay * 1.0 / 86400
        // Day count from OrbitParameters.ref, with 0.5 subtracted so the count is offset by half a
        // day from the time of day.
        val days = Duration(OrbitParameters.ref, measureDateTime).standardDays + utSecondOfDay - 0.5
        val midAnomaly1 = (OrbitParameters._A1 + OrbitParameters._B1 * days).degToRad
        var anomaly2 = midAnomaly1 - (OrbitParameters._A2 + OrbitParameters._B2 * days).degToRad
        // toInt truncates toward zero, so this removes whole turns but keeps the sign; the result
        // lies in (-2π, 2π).
        anomaly2 -= (anomaly2 / 2 / Math.PI).toInt() * 2 * Math.PI

        val anomaly3 = OrbitParameters._A3 - OrbitParameters._B3 * days

        val normalizedAnomaly1 = midAnomaly1 - (midAnomaly1 / 2 / Math.PI).toInt() * 2 * Math.PI
        // Series in anomaly3 applied to anomaly2, added to the reduced anomaly1.
        val midan = (2 * anomaly3 - anomaly3.pow(3) / 4) * Math.sin(anomaly2) + 5 * anomaly3.pow(2) / 4 * Math.sin(
            2 * anomaly2
        ) + 13 * anomaly3.pow(3) / 12 * Math.sin(3 * anomaly2) + normalizedAnomaly1

        val obliquity = (OrbitParameters._A4 - OrbitParameters._B4 * days).degToRad

        // Tangent-difference form of atan(tan(a) - tan(b)cos(obliquity)), written as a quotient;
        // atan returns only (-π/2, π/2).
        val tan4 = (Math.tan(normalizedAnomaly1) - Math.tan(midan) * Math.cos(obliquity)) / (1 + Math.tan(
            normalizedAnomaly1
        ) * Math.tan(midan) * Math.cos(obliquity))

        var anomaly4 = Math.atan(tan4)
        // Adds 15 degrees per hour of the time of day shifted by 12 h, wrapped below 24 h. For
        // example, at 18:00 the shifted time is 30 h, more than 24, so 6 h is used, adding 90
        // degrees.
        anomaly4 += if (utSecondOfDay * 24 + 12 > 24) 15.0.degToRad * (utSecondOfDay * 24 - 12) else 15.0.degToRad * (utSecondOfDay * 24 + 12)
        // Keeps the hour angle within one full turn before it is converted to degrees.
        anomaly4 = within2Pi(anomaly4)

        val sin5 = Math.sin(midan) * Math.sin(obliquity)
        val anomaly5 = Math.asin(sin5)

        val day = anomaly4.radToDeg
        val angle5 = anomaly5.radToDeg
        return ANAstroBodyPosition(day, angle5)
    }

    private fun calculateDeclination(
        observedAltitude: DegreeAngle,
        measureDateTime: DateTime,
        positionsRange: ANAstroBodyPositionsRange
    ): DegreeAngle {

        // fixDegreesRule is null, so the declination difference is scaled as is, with no circle
        // tuning.
        val shiftInFloatingRange =
            astroBodyPositionIncrement(
                floorDateTime = positionsRange.floorDateTime,
                floorValue = positionsRange.floorPosition.declination,
                ceilingDateTime = positionsRange.ceilingDateTime,
                ceilingValue = positionsRange.ceilingPosition.declination,
                measureDateTime = measureDateTime,
                fixDegreesRule = null
            )

        val floatingDeclination =
            positionsRange.floorPosition.declination + shiftInFloatingRange

        return floatingDeclination
    }

    /**
     * Interpolates GHA (Greenwich Hour Angle) within the positions range for the measure date
     * and tunes it to the full circle.
     *
     * @param positionsRange floor and ceiling positions with their dates
     * @param measureDateTime date for which the hour angle is calculated
     * @return tuned hour angle
     */
    private fun calculateGRT(
        observedAltitude: DegreeAngle,
        measureDateTime: DateTime,
        positionsRange: ANAstroBodyPositionsRange
    ): DegreeAngle {
        val floorDateTime = positionsRange.floorDateTime
        val ceilingDateTime = positionsRange.ceilingDateTime
        val floorGRT = positionsRange.floorPosition.hourAngle
        val ceilingGRT = positionsRange.ceilingPosition.hourAngle
        // The GHA difference goes through fitInFullCircle before scaling, and the sum is tuned
        // again below, so the result stays within the full circle.
        val increment =
            astroBodyPositionIncrement(
                floorDateTime = floorDateTime,
                floorValue = floorGRT,
                ceilingDateTime = ceilingDateTime,
                ceilingValue = ceilingGRT,
                measureDateTime = measureDateTime,
                fixDegreesRule = ANDegreesRule.fitInFullCircle
            )
        val grt = floorGRT + increment
        return degreesTuner.tune(grt, ANDegreesRule.fitInFullCircle)
    }

    /**
     * Returns increment value for any angular position
     */
    private fun astroBodyPositionIncrement(
        floorDateTime: DateTime,
        floorValue: Double,
        ceilingDateTime: DateTime,
        ceilingValue: Double,
        measureDateTime: DateTime,
        fixDegreesRule: ANDegreesRule?
    ) : Double {
        // Whole seconds only; integer division drops milliseconds from both spans.
        val allTB = (ceilingDateTime.millis - floorDateTime.millis) / 1000
        // A zero-length range would divide by zero; the floor value is then used unchanged.
        if (allTB == 0L) return 0.0
        val segmTB = (measureDateTime.millis - floorDateTime.millis) / 1000
        val differ = ceilingValue - floorValue
        val tuned = fixDegreesRule?.let { degreesTuner.tune(differ, it) } ?: differ
        // Linear interpolation. For example, with a span of 3600 s, a measurement 900 s after
        // floor and a difference of 15, this returns 3.75. The result is not clamped, so measure
        // times outside the range extrapolate.
        return segmTB * tuned / allTB
    }
}
