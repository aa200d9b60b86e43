/*
 * Pairs a location point with the ship's course at that point.
 */
package com.torberix.navi.domain.iOSLogic.obstypes

data class OBSMovementPoint(val location: OBSPoint,
                            val shipCourse: Double)
