/*
 * Converts a compass course in degrees into the north and east parts of a unit movement, and a
 * latitude/longitude delta back into a course. The forward path reduces the course to an angle
 * inside its quadrant and applies that quadrant's signs. The reverse path measures the delta's
 * angle counter-clockwise from east using atan with quadrant fixes, turns it clockwise from north,
 * and uses degreesTuner to fold it into a full circle.
 */
package com.torberix.navi.domain.iOSLogic

import com.torberix.navi.domain.iOSLogic.datatypes.ANCourseMovementTrigonometry
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin

class ANTrigonometryCalculator(val degreesTuner: ANDegreesTuning) : ANTrigonometryCalculating {

    override fun movementTrigonometry(course: Double): ANCourseMovementTrigonometry {
        // четверть xy, интервал градусов (х;у) знаки значений синус;косинус
        // I, 0.0-90.0, (+;+) sin+, cos+
        // II, 90.0-180.0, (-;+) sin-, cos+
        // III, 180.0-270.0, (-;-) sin-, cos-
        // IV, 270.0-360.0, (+;-) sin+, cos-

        // Знаки синуса и косинуса для четверти
        var cos: Double = 1.0
        var sin: Double = 1.0
        // Holds degrees despite its name; it is converted to radians only when sine and cosine are
        // taken.
        var realRadiansAngle: Double = 0.0

        // Example: course 135 gives angle 45, sine -0.707 and cosine +0.707, so the movement
        // points south and east. Values below 0 go through the first branch and values of 360 or
        // more through the last.
        when {
            course < 90.0 -> {
                // I четверть
                realRadiansAngle = 90.0 - course
                sin *= 1.0
                cos *= 1.0
            }
            course >= 90.0 && course < 180.0 -> {
                // II четверть
                realRadiansAngle = course - 90.0
                sin *= -1.0
                cos *= 1.0
            }
            course >= 180.0 && course < 270.0 -> {
                // III четверть
                realRadiansAngle = 270.0 - course
                sin *= -1.0
                cos *= -1.0
            }
            else -> {
                // 270.0 && 360.0: IV четверть
                realRadiansAngle = course - 270.0
                sin *= 1.0
                cos *= -1.0
            }
        }

        val signedSinValue = sin * sin(realRadiansAngle.toANRadians())
        val signedCosValue = cos * cos(realRadiansAngle.toANRadians())

        return ANCourseMovementTrigonometry(signedSinValue, signedCosValue)
    }

    override fun courseBySailingDelta(sailingDelta: ANPoint): Double {
        // Угол вектора смещения переводится в курс, отсчитываемый по часовой стрелке

        val deltaLongitude = sailingDelta.longitude
        val deltaLatitude = sailingDelta.latitude
        val halfPI = Math.PI / 2.0

        // 0.0 - 6.283
        val angleTanLongitudePIRange = atan(deltaLatitude / deltaLongitude)
        val angleRadians: Double = when {
            // A zero delta gives angle 0, which becomes 450 degrees before tuning; sailing returns
            // early before reaching this for a zero distance.
            deltaLongitude == 0.0 -> {
                when {
                    deltaLatitude > 0.0 -> halfPI
                    deltaLatitude < 0.0 -> halfPI * 3.0
                    else -> 0.0
                }
            }
            deltaLongitude > 0.0 -> {
                // With negative latitude atan is negative, so adding 2π keeps the angle inside 0
                // to 2π.
                when {
                    deltaLatitude >= 0.0 -> angleTanLongitudePIRange
                    else -> Math.PI * 2.0 + angleTanLongitudePIRange
                }
            }
            else -> Math.PI + angleTanLongitudePIRange
        }

        // Расти В ОБРАТНУЮ СТОРОНУ - к нулю - угол 0 - 6.283 ..
        return degreesTuner.tune((Math.PI * 2.0 - angleRadians + halfPI).toANDegrees(), ANDegreesRule.fitInFullCircle)
    }
}
