/*
 * Holds a list of points, an optional extended list and an optional position, and redefines
 * equality between two such vectors.
 */
package com.torberix.navi.domain.iOSLogic

data class ANObservationLocationsVector(
        val astroBodyLatitudePosition: ANLongitudePosition?,
        val locations: List<ANPoint>,
        val extendedLocations: List<ANPoint>?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ANObservationLocationsVector) return false

        // The position is compared by reference identity, while both lists are compared element by
        // element; a null list equals only another null.
        if (this.astroBodyLatitudePosition !== other.astroBodyLatitudePosition) return false
        if (this.locations != other.locations) return false
        if (this.extendedLocations != other.extendedLocations) return false

        return true
    }
}
