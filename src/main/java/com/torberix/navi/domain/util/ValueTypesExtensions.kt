/*
 * Extensions that scale fractional points into a RectF's size, re-post LiveData values, convert
 * between degrees and radians, and wrap angles into a single turn.
 */
package com.torberix.navi.domain.util

import android.graphics.RectF

import androidx.lifecycle.MutableLiveData

import com.torberix.navi.domain.iOSLogic.obstypes.PointD

import kotlin.math.PI

/**
 * valuePoint holds fractions of the size: (0.5, 0.5) in a 200x100 rect gives (100, 50), measured
 * from zero rather than the rect's left and top.
 */
fun RectF.innerPoint(valuePoint: PointD): PointD {
    return PointD(width() * valuePoint.x, height() * valuePoint.y)
}

fun RectF.innerRect(topLeftValPoint: PointD, bottomRightValPoint: PointD): RectF {
    return RectF(
            (width() * topLeftValPoint.x).toFloat(), (height() * topLeftValPoint.y).toFloat(),
            (width() * bottomRightValPoint.x).toFloat(), (height() * bottomRightValPoint.y).toFloat()
    )
}

/**
 * Re-posts the current value so observers run again without a new object; postValue delivers on
 * the main thread.
 */
fun <T> MutableLiveData<T>.notifyObservers() = postValue(value)

val Double.degToRad: Double
    get() = this * PI / 180

val Float.degToRad: Float
    get() = this * PI.toFloat() / 180f

val Double.radToDeg: Double
    get() = (this * 180 / PI)

val Float.radToDeg: Float
    get() = this * 180 / PI.toFloat()

fun within2Pi(num: Double): Double {
    val reduced = num % (2 * PI)
    // The % result keeps the sign of num, so a negative remainder gets one full turn added.
    return if(reduced < 0) 2 * PI + reduced else reduced
}

fun within360(num: Double): Double {
    val reduced = num % 360
    // Example: -90 leaves a remainder of -90 and becomes 270.
    return if(reduced < 0) 360 + reduced else reduced
}
