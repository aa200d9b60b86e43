/*
 * Pairs the bearing directions of two observations and redefines equality between two such pairs.
 */
package com.torberix.navi.domain.iOSLogic

data class ANObservationsAstroBodyBearingDirections(
        val obs1Direction: ANLongitudePosition,
        val obs2Direction: ANLongitudePosition,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ANObservationsAstroBodyBearingDirections) return false

        // Each direction must be the same instance, not just an equal one.
        if (this.obs1Direction !== other.obs1Direction) return false
        if (this.obs2Direction !== other.obs2Direction) return false

        return true
    }
}
