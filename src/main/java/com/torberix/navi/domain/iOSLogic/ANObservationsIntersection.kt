/*
 * Groups the two observation locations and their intersection data with an optional midday time.
 */
package com.torberix.navi.domain.iOSLogic

import org.joda.time.DateTime

data class ANObservationsIntersection(
        val observation1Location: ANPoint,
        val observation2Location: ANPoint,
        val observation1: ANObservationIntersection,
        val observation2: ANObservationIntersection,
        val middayAt: DateTime?,
)
