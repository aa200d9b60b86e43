package com.torberix.navi.domain.iOSLogic

/**
 * Internal representation of latitude
 * Hemisphere is used for ease of computation
 */
data class ANOperationLatitude(
        val latitude: Double,
        val hemisphere: ANHemisphere,
) {
    /**
     * Latitudes differing only in sign are equal here when the hemisphere matches, so the sign is
     * ignored and the hemisphere carries the direction.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ANOperationLatitude) return false
        return Math.abs(this.latitude) == Math.abs(other.latitude) && this.hemisphere == other.hemisphere
    }

    override fun hashCode(): Int {
        return 31 * Math.abs(this.latitude).hashCode() + this.hemisphere.hashCode()
    }
}
