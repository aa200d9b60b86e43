package com.torberix.navi.domain.iOSLogic

/**
 * Degree/radian conversions with no range folding.
 */
fun Double.toANDegrees(): Double = this * 180.0 / Math.PI

fun Double.toANRadians(): Double = this * Math.PI / 180.0
