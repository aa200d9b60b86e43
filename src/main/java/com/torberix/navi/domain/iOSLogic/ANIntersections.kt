/*
 * Holds up to two candidate intersections, and either may be null.
 */
package com.torberix.navi.domain.iOSLogic

data class ANIntersections(
        val intersection1: ANIntersection?,
        val intersection2: ANIntersection?
)
