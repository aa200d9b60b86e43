/*
 * Declares the operations for dead reckoning a sailing track: a single delta from a previous
 * position, positions built up from a list of deltas and a start, whole tracks from several kinds
 * of start, and sailed distance. By their types, deltas feed sailingTrackLocations and
 * sailedTotalDelta, and the summed delta feeds sailedTrackDistance.
 */
package com.torberix.navi.domain.iOSLogic

import com.torberix.navi.domain.iOSLogic.obstypes.OBSPoint
import com.torberix.navi.domain.iOSLogic.obstypes.OBSTimeRange
import org.joda.time.DateTime

interface SailingTrackable {
    /**
     * These four delta overloads start from a bare latitude or a full track location, over a time
     * range or since a last date, and return null when no delta results.
     */
    fun sailingTrackDelta(
        previousLatitude: Double,
        timeRange: OBSTimeRange,
        sailingDeadReckoning: OBSInputSailingDeadReckoning
    ): OBSPoint?

    fun sailingTrackDelta(
        previousLatitude: Double,
        fromLastDate: DateTime,
        sailingDeadReckoning: OBSInputSailingDeadReckoning
    ): OBSPoint?

    fun sailingTrackDelta(
        previousTrackLocation: OBSSailingTrackLocation,
        timeRange: OBSTimeRange,
        sailingDeadReckoning: OBSInputSailingDeadReckoning
    ): OBSPoint?

    fun sailingTrackDelta(
        previousTrackLocation: OBSSailingTrackLocation,
        fromLastDate: DateTime,
        sailingDeadReckoning: OBSInputSailingDeadReckoning
    ): OBSPoint?

    fun sailingTrackLocations(deltas: List<OBSPoint>, startLocationPoint: OBSPoint): List<OBSPoint>

    /**
     * Unlike the overload starting from a point, this one may return null.
     */
    fun sailingTrackLocations(deltas: List<OBSPoint>, startLocation: OBSSailingTrackLocation): List<OBSPoint>?


    fun sailingTrack(
        startLatitude: Double,
        timeRange: OBSTimeRange,
        sailingDeadReckoning: OBSInputSailingDeadReckoning
    ): OBSSailingTrack

    fun sailingTrack(
        startPoint: OBSPoint,
        timeRange: OBSTimeRange,
        sailingDeadReckoning: OBSInputSailingDeadReckoning
    ): OBSSailingTrack

    fun sailingTrack(
        startLatitude: OBSOperationLatitude,
        timeRange: OBSTimeRange,
        sailingDeadReckoning: OBSInputSailingDeadReckoning
    ): OBSSailingTrack

    fun sailingTrack(
        startLocation: OBSSailingTrackLocation,
        timeRange: OBSTimeRange,
        sailingDeadReckoning: OBSInputSailingDeadReckoning
    ): OBSSailingTrack

    /**
     * This overload takes sailing data and a time range instead of a precomputed delta.
     */
    fun sailedTrackDistance(
        startLatitude: Double,
        timeRange: OBSTimeRange,
        sailingData: OBSInputSailingData
    ): OBSSailingDistance

    /**
     * Takes a summed delta, the type sailedTotalDelta returns, with the start latitude given as an
     * operation latitude.
     */
    fun sailedTrackDistance(
        sailedTotalDelta: OBSPoint,
        startLatitude: OBSOperationLatitude
    ): OBSSailingDistance

    fun sailedTrackDistance(
        sailedTotalDelta: OBSPoint,
        startLatitude: Double
    ): OBSSailingDistance

    /**
     * Collapses the deltas into one point, and since the result is non-null, an empty list must
     * still yield a point.
     */
    fun sailedTotalDelta(deltas: List<OBSPoint>): OBSPoint
}
