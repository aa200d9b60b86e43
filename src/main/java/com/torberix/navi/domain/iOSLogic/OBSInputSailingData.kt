/*
 * Holds sailing input between observations in one of two modes, speed events or one course and
 * distance. The constructor resolves the mode, and startedAt and isEmpty are worked out on each
 * read.
 */
package com.torberix.navi.domain.iOSLogic

import java.io.Serializable

import org.joda.time.DateTime

/**
 * preferredMode is not stored; equals, hashCode and toString use only the resolved mode.
 */
class OBSInputSailingData(val rawStartedAt: DateTime, preferredMode: OBSInputSailingMode, var deadReckoning: OBSInputSailingDeadReckoning, var pretendingDistance: OBSInputSailingPretendingDistance, val objectCreatedAt: DateTime) : Cloneable, Serializable {

    public override fun clone(): Any {
        // Object.clone copies fields one by one, so a clone shares the same deadReckoning and
        // pretendingDistance objects.
        return super.clone()
    }

    // Dead reckoning is kept only if sailing started no later than this object was created
    var mode: OBSInputSailingMode = when(preferredMode){
        OBSInputSailingMode.pretendingDistance -> preferredMode
        // Equal timestamps keep dead reckoning, but a start one minute after creation falls back
        // to pretendingDistance.
        OBSInputSailingMode.deadReckoning -> if (rawStartedAt <= objectCreatedAt) preferredMode else OBSInputSailingMode.pretendingDistance
    }

    val startedAt: DateTime
        get() = if (rawStartedAt.isBefore(objectCreatedAt)) rawStartedAt else objectCreatedAt

    fun supportedModes(isTestingMode: Boolean): List<OBSInputSailingMode> {
        return if (isTestingMode) listOf(OBSInputSailingMode.pretendingDistance) else listOf(OBSInputSailingMode.deadReckoning, OBSInputSailingMode.pretendingDistance)
    }

    val isEmpty: Boolean
        get() = when (mode) {
            OBSInputSailingMode.pretendingDistance -> pretendingDistance.sailedDistanceBetweenObservations.isZero
            OBSInputSailingMode.deadReckoning -> deadReckoning.speedEvents.isEmpty()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OBSInputSailingData

        if (rawStartedAt != other.rawStartedAt) return false
        if (mode != other.mode) return false
        if (deadReckoning != other.deadReckoning) return false
        if (pretendingDistance != other.pretendingDistance) return false
        if (objectCreatedAt != other.objectCreatedAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rawStartedAt.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + deadReckoning.hashCode()
        result = 31 * result + pretendingDistance.hashCode()
        result = 31 * result + objectCreatedAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "OBSInputSailingData(rawStartedAt=$rawStartedAt, mode=$mode, deadReckoning=$deadReckoning, pretendingDistance=$pretendingDistance, objectCreatedAt=$objectCreatedAt)"
    }
}
