/*
 * Converts distances to degrees of arc at 60 nautical miles per degree, scaling meters to nautical
 * miles first.
 */
package com.torberix.navi.domain.iOSLogic

class ANDistancesConverter : ANDistancesConverting {

    override fun nauticalMilesToDegrees(nauticalMiles: Double): Double =
        nauticalMiles / 60.0


    override fun metersToDegrees(meters: Double): Double =
        meters * 0.000539957 / 60.0

}
