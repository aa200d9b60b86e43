/*
 * Pairs a course with the distance sailed in nautical miles.
 */
package com.torberix.navi.domain.iOSLogic

data class ANSailing(
    val course: Double,
    val passedNauticalMilesDistance: Double) {

    fun toOBSSailingDistance(): OBSSailingDistance {
        return OBSSailingDistance(course, passedNauticalMilesDistance)
    }
}
