/*
 * Normalizes angles in degrees by a chosen rule and folds latitude–longitude pairs that run past a
 * pole back onto the globe. tune switches on the rule. tuneToEarthCoordinate reflects latitude
 * over a pole and then reuses the east–west longitude rule.
 */
package com.torberix.navi.domain.iOSLogic

import kotlin.math.abs

class ANDegreesTuner : ANDegreesTuning {

    override fun tune(degrees: Double, rule: ANDegreesRule): Double {
        var degreesToReturn = degrees
        when (rule) {

            // Adds or subtracts 360 until the value lies in [0, 360): -30 becomes 330 and 725
            // becomes 5.
            ANDegreesRule.fitInFullCircle -> {
                while (degreesToReturn >= 360.0)
                    degreesToReturn -= 360.0
                while (degreesToReturn < 0.0)
                    degreesToReturn += 360.0
                return degreesToReturn
            }

            // Negative input returns its absolute value, so -30 gives 30. Values between 180 and
            // 360 (both excluded) return 360 minus the value, so 200 gives 160. Values over 360
            // drop 360 once and then come back negated, as values from 0 to 180 do: 370 gives -10
            // and 90 gives -90.
            ANDegreesRule.longitudeFullCircle -> {
                if (degreesToReturn < 0.0)
                    return abs(degreesToReturn)
                else if (degreesToReturn > 360.0)
                    degreesToReturn -= 360.0
                else if (degreesToReturn > 180.0 && degreesToReturn < 360.0)
                    return 360.0 - degreesToReturn
                return degreesToReturn * -1.0
            }

            is ANDegreesRule.latitude -> return when (rule.hemisphere) {
                // The hemisphere alone sets the sign, whatever the input's sign, so -30 NORTHERN
                // gives 30.
                ANHemisphere.NORTHERN ->
                    abs(degreesToReturn)
                ANHemisphere.SOUTHERN ->
                    abs(degreesToReturn) * -1.0
            }

            // Adds or subtracts 360 once only, so 190 gives -170, while values beyond ±540 stay
            // out of range.
            ANDegreesRule.longitudeEastWestDirection -> {
                if (degreesToReturn < -180.0)
                    degreesToReturn += 360.0
                else if (degreesToReturn > 180.0)
                    degreesToReturn -= 360.0
                return degreesToReturn
            }

            is ANDegreesRule.azimuth -> return if (rule.lha > 180.0)
                // An LHA above 180 keeps the azimuth unchanged; otherwise it is mirrored, so 60
                // with LHA 90 gives 300.
                return degreesToReturn
            else
                360.0 - degreesToReturn
        }
    }

    override fun tuneToEarthCoordinate(point: ANPoint): ANPoint {
        var latitude = point.latitude
        var longitude = point.longitude

        // Crossing a pole reflects latitude and shifts to the opposite meridian: (100, 30) becomes
        // latitude 80 and longitude -150 after the east–west wrap below.
        if (latitude > 90.0) {
            latitude = 180.0 - latitude
            longitude -= 180.0
        } else if (latitude < -90.0) {
            latitude = -180.0 - latitude
            longitude -= 180.0
        }

        longitude = tune(longitude, ANDegreesRule.longitudeEastWestDirection)

        return ANPoint(latitude, longitude)
    }


}
