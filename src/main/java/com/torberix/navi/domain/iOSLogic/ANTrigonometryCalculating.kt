/*
 * Maps a course to signed movement sine/cosine and recovers a course from a latitude/longitude
 * delta.
 */
package com.torberix.navi.domain.iOSLogic

import com.torberix.navi.domain.iOSLogic.datatypes.ANCourseMovementTrigonometry

interface ANTrigonometryCalculating {
    fun movementTrigonometry(course: Double): ANCourseMovementTrigonometry
    fun courseBySailingDelta(sailingDelta: ANPoint): Double
}
