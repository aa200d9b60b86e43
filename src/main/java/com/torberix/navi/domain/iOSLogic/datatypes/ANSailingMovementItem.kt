/*
 * Pairs a per-second speed and a course with a sine/cosine holder for movement.
 */
package com.torberix.navi.domain.iOSLogic.datatypes

data class ANSailingMovementItem(val speedPerSecond: Double,
                                 val course: Double,
                                 val courseTrigonometry: ANCourseMovementTrigonometry)
