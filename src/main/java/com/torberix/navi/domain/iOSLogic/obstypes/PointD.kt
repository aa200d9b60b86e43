package com.torberix.navi.domain.iOSLogic.obstypes

import java.io.Serializable

/**
 * A plain point: on the globe x is the longitude and y the latitude; on screen, relative view
 * coordinates.
 */
data class PointD(val x: Double, val y: Double) : Serializable
