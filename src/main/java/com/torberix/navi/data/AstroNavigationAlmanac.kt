/*
 * Declares the suspending queries an almanac source answers. These cover the dates it spans, a
 * body's positions on a date, and the edge correction for a body, date and edge. Altitude–height
 * corrections are only meant for inputs inside the height and altitude bounds the almanac reports.
 */
package com.torberix.navi.data

import com.torberix.navi.domain.iOSLogic.AlmanacAltitudeHeightCorrection
import com.torberix.navi.domain.iOSLogic.AlmanacAstroBody
import com.torberix.navi.domain.iOSLogic.AlmanacAstroBodyEdge
import com.torberix.navi.domain.iOSLogic.AlmanacAstroBodyPositionsRange

import org.joda.time.DateTime

interface AstroNavigationAlmanac {

    suspend fun availableDatesRange(): AlmanacDatesRange

    /**
     * The result is nullable, so every caller has to handle a missing positions range.
     */
    suspend fun astroBodyPositionsRange(astroBody: AlmanacAstroBody, date: DateTime): AlmanacAstroBodyPositionsRange?

    suspend fun dateAstroBodyEdgeEdgeCorrection(
        astroBody: AlmanacAstroBody,
        date: DateTime,
        edge: AlmanacAstroBodyEdge
    ): Double

    /**
     * Gives the bounds the observationHeight argument of altitudeHeightCorrection should stay
     * within.
     */
    suspend fun availableObservationHeightRange(): AlmanacHeightRange

    suspend fun availableMeasuredAltitudesRange(): AlmanacDegreesRange

    /**
     * Expects measuredAltitude in degrees and observationHeight in meters, each within the
     * available ranges above.
     */
    suspend fun altitudeHeightCorrection(measuredAltitude: Double, observationHeight: Double): AlmanacAltitudeHeightCorrection?
}
