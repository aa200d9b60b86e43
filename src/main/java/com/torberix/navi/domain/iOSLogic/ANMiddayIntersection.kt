/*
 * Holds one midday fix: the shared point, the body's side, both computed observation outputs and
 * both raw inputs.
 */
package com.torberix.navi.domain.iOSLogic

import org.joda.time.DateTime

data class ANMiddayIntersection(
    val interpolatedIntersectionLocation: ANPoint,
    val position: ANLongitudePosition,
    val vectorIntersectionOutput: ANObservationIntersection,
    val middayCircleIntersectionOutput: ANObservationIntersection,
    val vectorInput: ANObservationVectorPosition,
    val middayCircleInput: ANObservationConstLatitudePosition
) {
    /**
     * Taken from the constant-latitude observation's date, not from a computed time.
     */
    val middayAt: DateTime
        get() = middayCircleIntersectionOutput.observedDate

    /**
     * Re-sorted on every access, so the earlier observation comes first; the sort is stable, so
     * equal dates keep the vector output first.
     */
    val orderedObservationIntersections: List<ANObservationIntersection>
        get() = listOf(vectorIntersectionOutput, middayCircleIntersectionOutput).sortedBy { it.observedDate }

    /**
     * Index 0 always exists because the list always holds exactly two entries.
     */
    val firstOrderedObservationIntersection: ANObservationIntersection
        get() = orderedObservationIntersections[0]

    val secondOrderedObservationIntersection: ANObservationIntersection
        get() = orderedObservationIntersections[1]
}
