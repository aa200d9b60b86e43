/*
 * Degree/radian conversions as Double extensions, top-level twins with distinct JVM names, and
 * Double aliases that name units.
 */
package com.torberix.navi.domain.iOSLogic

fun Double.toANDegrees(): Double = this * 180.0 / Math.PI

fun Double.toANRadians(): Double = this * Math.PI / 180.0

typealias DegreeAngle = Double
typealias NauticalMile = Double
typealias ANObservationAltitude = Double
typealias ANAstroBodyDeclination = Double
typealias ANHourAngle = Double

/**
 * The extension and this function would share the JVM signature toANDegrees(double), so a distinct
 * JVM name is required.
 */
@JvmName("toANDegreesOf")
fun toANDegrees(value: Double): Double = value.toANDegrees()

@JvmName("toANRadiansOf")
fun toANRadians(value: Double): Double = value.toANRadians()
