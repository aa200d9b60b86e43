/*
 * Adds an optional height to geographic bounding points and a shoelace-formula area for polygons
 * given in radians.
 */
package com.torberix.navi.domain.maps

import com.torberix.navi.domain.iOSLogic.obstypes.PointD

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos

abstract class BoundingPointsGeo(): BoundingPoints() {
    public abstract var height: Double?

    // TODO: implement test
    /**
     * Input - points in radians.
     */
    companion object {
        @JvmStatic
        fun planarPolygonAreaMeters2(points: Array<PointD>): Double {
            /* meters in one radian of a great circle */
            val coef = 40_007_931.11605373/360 * 180 / PI
            var area = 0.0
            for (i in points.indices) {
                val j = (i + 1) % points.size
                // Longitude is scaled by cos(latitude) so that east–west distances shrink toward
                // the poles; the index j wraps the last point back to the first.
                val xi = points[i].x*coef*cos(points[i].y)
                val yi = points[i].y*coef
                val xj = points[j].x*coef*cos(points[j].y)
                val yj = points[j].y*coef
                area += xi * yj - xj * yi
            }
            // abs makes the result independent of vertex order; an empty array or a single point
            // gives 0.
            return abs(area / 2)
        }

        fun planarPolygonAreaKm2(points: Array<PointD>): Double =
            planarPolygonAreaMeters2(points) / 1000.0 / 1000.0
    }
}
