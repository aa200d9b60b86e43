/*
 * Converts between a course-and-distance sailing and a latitude/longitude delta at a start
 * latitude, and integrates a multi-item movement over a duration.
 */
package com.torberix.navi.domain.iOSLogic

import com.torberix.navi.domain.iOSLogic.datatypes.ANSailingMovement

interface ANSailingCalculating {
    fun sailingDelta(sailing: ANSailing, startLatitude: Double): ANPoint
    fun sailing(sailingDelta: ANPoint, startLatitude: Double): ANSailing
    fun sailingDelta(movement: ANSailingMovement, startLatitude: Double, duration: Double): ANPoint
}
