/*
 * Marks a speed change: from startedAt, the ship's and the water flow's course and speed.
 */
package com.torberix.navi.domain.iOSLogic

import java.io.Serializable

import org.joda.time.DateTime

data class OBSInputSailingSpeedEvent(val startedAt: DateTime, val shipMovement: OBSInputSailingMovement, val waterFlowMovement: OBSInputSailingMovement) : Serializable
