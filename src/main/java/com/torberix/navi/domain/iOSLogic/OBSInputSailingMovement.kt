/*
 * Pairs a course with a speed per hour, used for both ship and water flow.
 */
package com.torberix.navi.domain.iOSLogic

import java.io.Serializable

data class OBSInputSailingMovement(val course: Int, val speedPerHour: Double) : Serializable
