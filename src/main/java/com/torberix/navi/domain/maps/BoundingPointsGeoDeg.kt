package com.torberix.navi.domain.maps

import android.util.SizeF

import com.torberix.navi.domain.iOSLogic.obstypes.PointD

import kotlin.math.max
import kotlin.math.min

class BoundingPointsGeoDeg constructor(
    override var ul: PointD,
    override var lr: PointD,
    override var center: PointD,
    override var height: Double? = 0.05

):
        BoundingPointsGeo() {
    /**
     * ll takes the smaller x and y of the two given corners, ur the larger, whatever the given
     * order.
     */
    override var ll: PointD = PointD(min(ul.x, lr.x), min(ul.y, lr.y))
    override var ur: PointD = PointD(max(ul.x, lr.x), max(ul.y, lr.y))

    companion object {
        @JvmStatic
        fun points(center: PointD, offset: SizeF): BoundingPointsGeoDeg {
            // Builds ul left of and above the center and lr right of and below it (y grows
            // upward), e.g. center (10, 20) with offset 1×2 gives (9, 22) and (11, 18); height
            // keeps its default.
            return BoundingPointsGeoDeg(
                PointD(center.x - offset.width, center.y + offset.height),
                PointD(center.x + offset.width, center.y - offset.height),
                center
            )
        }
    }
}
