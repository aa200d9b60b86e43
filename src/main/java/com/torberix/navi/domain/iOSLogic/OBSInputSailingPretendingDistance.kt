/*
 * Holds the single course and distance used in pretendingDistance mode.
 */
package com.torberix.navi.domain.iOSLogic

import java.io.Serializable

data class OBSInputSailingPretendingDistance(var sailedDistanceBetweenObservations: OBSInputSailingDistance) : Serializable
