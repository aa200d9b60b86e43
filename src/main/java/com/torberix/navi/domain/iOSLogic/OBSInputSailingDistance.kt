/*
 * A course and distance that count as zero only when both are zero, so course 0 with distance 3.5
 * is not zero.
 */
package com.torberix.navi.domain.iOSLogic

import java.io.Serializable

data class OBSInputSailingDistance(val course: Int, val distance: Double) : Serializable {

    val isZero: Boolean
        get() = course == 0 && distance == 0.0

    fun toOBSSailingDistance(): OBSSailingDistance {
        return OBSSailingDistance(course.toDouble(), distance)
    }
}
