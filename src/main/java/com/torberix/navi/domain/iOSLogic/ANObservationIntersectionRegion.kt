/*
 * Fits the line latitude = k * longitude + b through the north and south points, taking latitude
 * as y and longitude as x.
 */
package com.torberix.navi.domain.iOSLogic

data class ANObservationIntersectionRegion(
        val northPoint: ANPoint,
        val southPoint: ANPoint,
) {
    /**
     * y = kx + b
     *
     *  x2 * k + b = y2
     */
    val movementProportion: Double
        get() = (this.northPoint.latitude - this.southPoint.latitude) /
                (this.northPoint.longitude - this.southPoint.longitude)

    /**
     * This is the intercept b: with k = 2 and a north point at longitude 1, latitude 5, b = 5 - 2
     * * 1 = 3.
     */
    val latitudeMovement: Double
        get() = this.northPoint.latitude - this.movementProportion * this.northPoint.longitude
}
