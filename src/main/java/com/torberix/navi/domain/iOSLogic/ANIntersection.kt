/*
 * Holds an interpolated intersection point, an optional midday time and both observations'
 * intersection data.
 */
package com.torberix.navi.domain.iOSLogic

import org.joda.time.DateTime

data class ANIntersection(
    val interpolatedIntersectionLocation: ANPoint,
    val middayAt: DateTime?,
    val observation1: ANObservationIntersection,
    val observation2: ANObservationIntersection
)
