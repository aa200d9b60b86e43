/*
 * Turns a course and distance into a latitude/longitude delta and back. Going forward,
 * distancesConverter turns miles into degrees and trigonometryCalculator turns the course into
 * signed sine and cosine. The distance is then walked in steps of at most 0.01 degree, and each
 * step's longitude is stretched by 1/cos of the start latitude before the steps are summed. Going
 * back, the longitude is shrunk by cos of the start latitude, the Euclidean length times 60 gives
 * miles, and the course comes from trigonometryCalculator.
 */
package com.torberix.navi.domain.iOSLogic

import com.torberix.navi.domain.iOSLogic.datatypes.ANCourseMovementTrigonometry
import com.torberix.navi.domain.iOSLogic.datatypes.ANSailingMovement
import kotlin.math.abs
import kotlin.math.cos

class ANSailingCalculator(val distancesConverter: ANDistancesConverting,
                          val degreesTuner: ANDegreesTuning,
                          val trigonometryCalculator: ANTrigonometryCalculating): ANSailingCalculating
{
    override fun sailingDelta(sailing: ANSailing, startLatitude: Double): ANPoint {
        return sailingDelta(sailing.passedNauticalMilesDistance, sailing.course, startLatitude)
    }
    fun sailingDelta(nauticalMilesDistance: Double,
                     course: Double,
                     startLatitude: Double): ANPoint {
        val degreesValue = distancesConverter.nauticalMilesToDegrees(nauticalMilesDistance)
        return sailingDelta2(degreesValue, course, startLatitude)
    }

    fun sailingDelta2(degreesDistance: Double, course: Double, startLatitude: Double): ANPoint {
        // максимальная дистанция элементарного вектора смещения — 1e-2 градуса
        val minimumDegreeDistance = 0.01  // 17.4е-5

        val movementTrigonometry = trigonometryCalculator.movementTrigonometry(
            course
        )
        // Example: 0.025 degrees is walked as 0.01, 0.01 and 0.005; a zero or negative distance
        // skips the loop and returns a zero delta.
        var leftToDistance = degreesDistance
        var summarized = ANPoint.zero()

        while (leftToDistance > 0.0) {
            // The last step takes only the remainder, so the summed distance matches
            // degreesDistance up to rounding.
            val readyMovementDistance = Math.min(minimumDegreeDistance, leftToDistance)
            val deltaItem = sailingDeltaForOneMovementItem(movementTrigonometry, readyMovementDistance)

            summarized += deltaItem.fixSailingItemsDeltaByStartLatitude(
                startLatitude
            )
            leftToDistance -= readyMovementDistance
        }

        return summarized
    }

    // Multiplying by cos undoes the division in fixSailingItemsDeltaByStartLatitude, so a delta
    // from the forward methods maps back to its course and distance at the same start latitude.
    override fun sailing(sailingDelta: ANPoint, startLatitude: Double): ANSailing {
        // обратное преобразование: долгота приводится к масштабу широты
        val itemsFixedSailingDelta = ANPoint(
            sailingDelta.latitude,
            sailingDelta.longitude * cos(abs(startLatitude.toANRadians()))
        )
        return sailing(itemsFixedSailingDelta)
    }

    fun sailing(sailingDelta: ANPoint): ANSailing {
        // на полушариях, где широта отрицательная: НА ВОСТОКЕ: lon < 0, на ЗАПАДЕ: lon > 0
        // на полушариях, где широта положительная: НА ВОСТОКЕ: lon > 0, на ЗАПАДЕ: lon < 0
        val deltaDistance = Math.sqrt(sailingDelta.longitude * sailingDelta.longitude +
                sailingDelta.latitude * sailingDelta.latitude)

        // A zero delta returns course 0 and distance 0 instead of asking for the course of a zero
        // vector.
        val isDistanceZero = deltaDistance == 0.0   // Возможна погрешность
        if(isDistanceZero) {
            return ANSailing(
                0.0,
                0.0
            )
        }

        // Sixty nautical miles per degree: a delta of (0.3, 0.4) has length 0.5 degrees, giving 30
        // miles.
        val deltaDistanceMiles = deltaDistance * 60.0

        val course = trigonometryCalculator.courseBySailingDelta(sailingDelta)

        return ANSailing(
            course,
            deltaDistanceMiles
        )
    }

    // Each item moves speedPerSecond times duration along its own course, and that product is used
    // directly as degrees. The items are summed first and the latitude correction is applied once;
    // because the correction is linear, this equals correcting each item. Unlike sailingDelta2,
    // there is no splitting into small steps.
    override fun sailingDelta(movement: ANSailingMovement, startLatitude: Double, duration: Double): ANPoint {
        var summarized = ANPoint.zero()
        for (item in movement.items) {
            val deltaItem = sailingDeltaForOneMovementItem(item.courseTrigonometry, item
                .speedPerSecond * duration)
            summarized += deltaItem
        }

        return summarized.fixSailingItemsDeltaByStartLatitude(startLatitude)
    }

    private fun ANPoint.fixSailingItemsDeltaByStartLatitude(startLatitude: Double): ANPoint {
        // Near the poles cos approaches zero, so the longitude grows very large. Example: at 60
        // degrees cos is 0.5, so 0.01 becomes 0.02.
        val newCorrectedDeltaLongitude = this.longitude / cos(abs(startLatitude.toANRadians()))
        return ANPoint(
            this.latitude,
            newCorrectedDeltaLongitude
        )
    }

    private fun sailingDeltaForOneMovementItem(
        courseTrigonometry: ANCourseMovementTrigonometry,
        itemDistanceDegrees: Double
    ): ANPoint {
        // Signed sine drives latitude (north/south) and signed cosine drives longitude
        // (east/west). For example, course 0 gives sine 1 and cosine about 0, which is pure
        // northward movement.
        val latitude = courseTrigonometry.signedSinRadians * itemDistanceDegrees

        val longitude = itemDistanceDegrees * courseTrigonometry.signedCosRadians

        return ANPoint(
            latitude = latitude,
            longitude = longitude
        )
    }

}
