package com.torberix.navi.domain.iOSLogic

/**
 * One point of a curve drawn on the globe, in degrees.
 */
data class OBSCurvePoint(val latitude: Double, val longitude: Double)
