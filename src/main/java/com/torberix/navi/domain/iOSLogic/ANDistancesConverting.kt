/*
 * Contract for turning nautical miles or meters into degrees of arc.
 */
package com.torberix.navi.domain.iOSLogic

interface ANDistancesConverting {

    fun nauticalMilesToDegrees(nauticalMiles: Double): Double

    fun metersToDegrees(meters: Double): Double

}
