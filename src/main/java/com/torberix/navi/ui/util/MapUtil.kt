package com.torberix.navi.ui.util

import android.content.res.Resources
import android.graphics.PointF

import com.torberix.navi.domain.iOSLogic.obstypes.PointD
import com.mousebird.maply.Point2d

/**
 * Converts density-independent pixels to pixels with the system display density.
 */
fun getDpToPx(dp: Float): Float {
    // The density comes from the system resources, not from an activity's context. For example, 8
    // dp at density 2.75 is 22 px.
    return dp * Resources.getSystem().displayMetrics.density
}

/**
 * The getter gets its own JVM name: getDpToPx(Float) takes the plain one.
 */
val Float.dpToPx: Float
    @JvmName("floatDpToPx")
    get() = getDpToPx(this)

/**
 * The coordinates are copied as they are: x stays x (longitude), y stays y (latitude).
 */
fun Point2d.toPointD(): PointD {
    return PointD(x, y)
}

fun PointD.toPoint2d(): Point2d {
    return Point2d(x, y)
}

fun toPoint2D(point: PointF): Point2d {
    // Screen pixels are copied into the point as they are, and no projection happens here.
    return Point2d(point.x.toDouble(), point.y.toDouble())
}
