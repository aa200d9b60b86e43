/*
 * Holds the speed events read in dead reckoning mode; an empty list means no input.
 */
package com.torberix.navi.domain.iOSLogic

import java.io.Serializable

data class OBSInputSailingDeadReckoning(var speedEvents: MutableList<OBSInputSailingSpeedEvent>) : Serializable
