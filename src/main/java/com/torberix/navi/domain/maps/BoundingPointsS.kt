/*
 * Builds a bounding box around a center point with y growing downward, so ul has the smaller y; ll
 * and ur are taken from ul and lr.
 */
package com.torberix.navi.domain.maps

import android.util.SizeF
import com.torberix.navi.domain.iOSLogic.obstypes.PointD
import kotlin.math.max
import kotlin.math.min

class BoundingPointsS(
    override var ul: PointD,
    override var lr: PointD,
    override var center: PointD
) : BoundingPoints() {
    /**
     * ll and ur are computed once at construction, so reassigning ul or lr later leaves them
     * stale.
     */
    override var ll: PointD = PointD(min(ul.x, lr.x), max(ul.y, lr.y))
    override var ur: PointD = PointD(max(ul.x, lr.x), min(ul.y, lr.y))

    companion object {
        @JvmStatic
        fun points(center: PointD, offset: SizeF): BoundingPointsS {
            val ul = PointD(center.x - offset.width, center.y - offset.height)
            val lr = PointD(center.x + offset.width, center.y + offset.height)

            return BoundingPointsS(ul, lr, center)
        }
    }
}
