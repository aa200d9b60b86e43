/*
 * Bundles an intersection with an optional hemisphere and two observation vector positions, and
 * redefines equality between two such bundles.
 */
package com.torberix.navi.domain.iOSLogic

data class ANOrdinaryIntersection(
        val intersection: ANIntersection,
        val position: ANHemisphere?,
        val vector1: ANObservationVectorPosition,
        val vector2: ANObservationVectorPosition,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ANOrdinaryIntersection) return false

        if (this.intersection != other.intersection) return false
        // The hemisphere is compared by reference identity; the intersection and both vectors use
        // their own equals, checked in order until the first mismatch.
        if (this.position !== other.position) return false
        if (this.vector1 != other.vector1) return false
        if (this.vector2 != other.vector2) return false

        return true
    }
}
