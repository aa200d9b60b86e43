package com.torberix.navi.domain.maps

import android.util.SizeF
import com.torberix.navi.domain.iOSLogic.obstypes.PointD
import kotlin.math.max
import kotlin.math.min

/**
 * Here ll takes the smaller y and ur the larger one, so y is treated as growing upward.
 */
class BoundingPointsGeoR(
    override var ul: PointD,
    override var lr: PointD,
    override var center: PointD,
    override var height: Double? = 0.05
) : BoundingPointsGeo() {

    /**
     * ll and ur are fixed at construction from min and max of the corners; later changes to ul or
     * lr do not update them.
     */
    override var ll: PointD = PointD(min(ul.x, lr.x), min(ul.y, lr.y))
    override var ur: PointD = PointD(max(ul.x, lr.x), max(ul.y, lr.y))

    companion object {
        @JvmStatic
        fun points(center: PointD, offset: SizeF): BoundingPointsGeoR {
            // SizeF holds floats, so the offsets are widened to Double before being added to the
            // center; ul lies above the center, as y grows upward.
            val ul = PointD(center.x - offset.width.toDouble(), center.y + offset.height.toDouble())
            val lr = PointD(center.x + offset.width.toDouble(), center.y - offset.height.toDouble())

            return BoundingPointsGeoR(ul, lr, center)
        }
    }
}
