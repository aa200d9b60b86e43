/*
 * Contract for rule-based angle normalization and for folding points back onto valid Earth
 * coordinates.
 */
package com.torberix.navi.domain.iOSLogic

interface ANDegreesTuning {

    fun tune(degrees: Double, rule: ANDegreesRule): Double

    fun tuneToEarthCoordinate(point: ANPoint): ANPoint

}
