/*
 * Pairs two intersection points and throws IllegalArgumentException when it is built if either
 * point fails isValid.
 */
package com.torberix.navi.domain.iOSLogic

data class ANIntersectionLocations(
        val location1: ANPoint,
        val location2: ANPoint
) {
    init {
        if (!location1.isValid() || !location2.isValid()) {
            throw IllegalArgumentException("location1 or location2 is not valid")
        }
    }
}
