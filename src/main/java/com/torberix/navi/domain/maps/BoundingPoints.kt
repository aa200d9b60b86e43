package com.torberix.navi.domain.maps

import com.torberix.navi.domain.iOSLogic.obstypes.PointD

import java.io.Serializable

/**
 * Corner points of a bounded area, named as
 *
 * UL - upper left
 * UR - upper right
 * LL - lower left
 * LR - lower right
 *
 * [UL, UR, LR, LL] form the polygon of the area.
 */
abstract class BoundingPoints(): Serializable {
    abstract var ul: PointD
    abstract var ur: PointD
    abstract var ll: PointD
    abstract var lr: PointD
    abstract var center: PointD

    /**
     * Corners in ring order for area and drawing; ll and ur sit diagonally, not adjacent.
     */
    val polygon: Array<PointD>
        get() = arrayOf(ul, ur, lr, ll)

    fun width():Double {
        // Positive only when lr lies right of and below ul in these coordinates; height uses the y
        // difference.
        return lr.x - ul.x
    }

    fun height(): Double {
        return lr.y - ul.y
    }
}
