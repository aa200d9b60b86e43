/*
 * Computes dead-reckoning tracks by turning time-stamped speed events into latitude/longitude
 * deltas, summing them and converting the sum into a sailed distance through sailingCalculator.
 * The sailingTrack and sailingTrackDelta overloads reduce their start input (a track location, a
 * point or a hemisphere latitude) to a plain tuned latitude and then funnel into sailedDeltas.
 * sailedDeltas walks the speed events in start order, clips each event to the requested time range
 * and integrates it in fixed-size steps. Each step uses the latitude reached by the previous step.
 * Track locations are built separately by adding the deltas, one after another, to a start point.
 */
package com.torberix.navi.domain.iOSLogic

import com.torberix.navi.domain.iOSLogic.OBSSailingTrackLocation.latitude
import com.torberix.navi.domain.iOSLogic.OBSSailingTrackLocation.location
import com.torberix.navi.domain.iOSLogic.datatypes.ANSailingMovement
import com.torberix.navi.domain.iOSLogic.datatypes.ANSailingMovementItem
import com.torberix.navi.domain.iOSLogic.obstypes.OBSPoint
import com.torberix.navi.domain.iOSLogic.obstypes.OBSTimeRange
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration

/**
 * The step interval is in seconds, like the overlap from rangesIntersection and the per-second
 * speeds. It must be positive, or the stepping loop in sailedDeltas never shrinks its remaining
 * interval.
 */
class SailingTracker(
        var sailingCalculator: ANSailingCalculating,
        var degreesTuner: ANDegreesTuning,
        var distancesConverter: ANDistancesConverting,
        var trigonometryCalculator: ANTrigonometryCalculating,
        var sailingDeltaCalculationStepInterval: Double
    ) : SailingTrackable {

    /**
     * A location start passes the whole point, but that overload then uses only the point's
     * latitude.
     */
    override fun sailingTrack(startLocation: OBSSailingTrackLocation, timeRange: OBSTimeRange, sailingDeadReckoning: OBSInputSailingDeadReckoning): OBSSailingTrack {
        return when (startLocation) {
            is location -> { this.sailingTrack(startLocation.location, timeRange, sailingDeadReckoning) }
            is latitude -> { this.sailingTrack(startLocation.latitude, timeRange, sailingDeadReckoning) }
        }
    }

    override fun sailingTrack(startPoint: OBSPoint, timeRange: OBSTimeRange, sailingDeadReckoning: OBSInputSailingDeadReckoning): OBSSailingTrack {
        return this.sailingTrack(startPoint.latitude, timeRange, sailingDeadReckoning)
    }

    /**
     * The hemisphere-qualified latitude is turned into a single degree value by degreesTuner
     * before anything is calculated.
     */
    override fun sailingTrack(startLatitude: OBSOperationLatitude, timeRange: OBSTimeRange, sailingDeadReckoning: OBSInputSailingDeadReckoning): OBSSailingTrack {
        val tunedStartLatitude: Double = this.degreesTuner.tune(startLatitude.latitude, ANDegreesRule.latitude(startLatitude.hemisphere.toANHemisphere()))

        return this.sailingTrack(tunedStartLatitude, timeRange, sailingDeadReckoning)
    }

    /**
     * The deltas are grouped chunks of up to 20 steps, not single steps. The distance comes from
     * their sum together with the start latitude.
     */
    override fun sailingTrack(startLatitude: Double, timeRange: OBSTimeRange, sailingDeadReckoning: OBSInputSailingDeadReckoning): OBSSailingTrack {
        val deltas = this.sailedDeltas(
            startLatitude,
            timeRange,
            sailingDeadReckoning,
            this.sailingDeltaCalculationStepInterval
        ).map { it.toOBSPoint() }

        val totalDelta: OBSPoint = this.sailedTotalDelta(deltas)
        val sailedDistance = this.sailedTrackDistance(totalDelta, startLatitude)

        return OBSSailingTrack(deltas, totalDelta, sailedDistance)
    }

    /**
     * The range ends at the current UTC time, so repeated calls cover a growing span from
     * fromLastDate.
     */
    override fun sailingTrackDelta(previousTrackLocation: OBSSailingTrackLocation, fromLastDate: DateTime, sailingDeadReckoning: OBSInputSailingDeadReckoning): OBSPoint? {
        val dateNow = DateTime.now(DateTimeZone.UTC)

        return this.sailingTrackDelta(previousTrackLocation, OBSTimeRange(fromLastDate, dateNow), sailingDeadReckoning)
    }

    override fun sailingTrackDelta(previousTrackLocation: OBSSailingTrackLocation, timeRange: OBSTimeRange, sailingDeadReckoning: OBSInputSailingDeadReckoning): OBSPoint? {
        val previousLatitude: Double = when(previousTrackLocation) {
            is latitude -> previousTrackLocation.latitude
            is location -> previousTrackLocation.location.latitude
        }

        return this.sailingTrackDelta(previousLatitude, timeRange, sailingDeadReckoning)
    }

    override fun sailingTrackDelta(previousLatitude: Double, fromLastDate: DateTime, sailingDeadReckoning: OBSInputSailingDeadReckoning): OBSPoint? {
        val dateNow = DateTime.now(DateTimeZone.UTC)

        return this.sailingTrackDelta(previousLatitude, OBSTimeRange(fromLastDate, dateNow), sailingDeadReckoning)
    }

    /**
     * Returns null instead of a zero point when the summed delta is zero, for example when no
     * speed event overlaps the range and the delta list is empty.
     */
    override  fun sailingTrackDelta(previousLatitude: Double, timeRange: OBSTimeRange, sailingDeadReckoning: OBSInputSailingDeadReckoning): OBSPoint? {
        val deltas = this.sailedDeltas(
            previousLatitude,
            timeRange,
            sailingDeadReckoning,
            this.sailingDeltaCalculationStepInterval
        )

        val deltasOBSPoints = deltas.map { it.toOBSPoint() }
        val totalDelta: OBSPoint = this.sailedTotalDelta(deltasOBSPoints)

        return if (totalDelta.isZero()){
            null
        } else {
            totalDelta
        }
    }

    /**
     * Component-wise sum starting from (0, 0), so an empty list yields (0, 0).
     */
    override fun sailedTotalDelta(deltas: List<OBSPoint>): OBSPoint {
        var resultPoint = OBSPoint(0.0, 0.0)

        for (delta in deltas) {
            resultPoint += delta
        }

        return resultPoint
    }

    /**
     * A latitude-only start has no longitude to begin from, so no locations can be built and null
     * is returned.
     */
    override fun sailingTrackLocations(deltas: List<OBSPoint>, startLocation: OBSSailingTrackLocation): List<OBSPoint>? =
        when(startLocation){
            is latitude -> null
            is location -> this.sailingTrackLocations(deltas, startLocation.location)
        }

    /**
     * The result always starts with the start point and grows by one point for each non-zero
     * delta. Every running sum is passed through tuneToEarthCoordinate before it becomes the base
     * for the next delta.
     */
    override fun sailingTrackLocations(deltas: List<OBSPoint>, startLocationPoint: OBSPoint): List<OBSPoint> {
        val trackLocations = mutableListOf(startLocationPoint)

        var lastLocation = startLocationPoint

        for (delta in deltas) {
            // Skipping zero deltas keeps consecutive duplicate points out of the list, such as the
            // empty trailing chunk from sailedDeltas.
            if (delta.isZero()) { continue }
            lastLocation = this.degreesTuner.tuneToEarthCoordinate((lastLocation + delta).toANPoint()).toOBSPoint()
            trackLocations.add(lastLocation)
        }

        return trackLocations
    }

    override fun sailedTrackDistance(sailedTotalDelta: OBSPoint, startLatitude: OBSOperationLatitude): OBSSailingDistance {
        val tunedStartLatitude: Double = this.degreesTuner.tune(startLatitude.latitude, ANDegreesRule.latitude(startLatitude.hemisphere.toANHemisphere()))

        return this.sailedTrackDistance(sailedTotalDelta, tunedStartLatitude)
    }

    override fun sailedTrackDistance(sailedTotalDelta: OBSPoint, startLatitude: Double): OBSSailingDistance {
        return sailingCalculator.sailing(sailedTotalDelta.toANPoint(), startLatitude).toOBSSailingDistance()
    }

    override fun sailedTrackDistance(startLatitude: Double, timeRange: OBSTimeRange, sailingData: OBSInputSailingData): OBSSailingDistance {
        return when(sailingData.mode) {
            // In this mode the start latitude and time range are ignored and the stored distance
            // is returned as is.
            OBSInputSailingMode.pretendingDistance -> sailingData.pretendingDistance.sailedDistanceBetweenObservations.toOBSSailingDistance()
            OBSInputSailingMode.deadReckoning -> this.sailedDistance(startLatitude, timeRange, sailingData.deadReckoning)
        }
    }

    private fun sailedDistance(startLatitude: Double, timeRange: OBSTimeRange, sailingDeadReckoning: OBSInputSailingDeadReckoning): OBSSailingDistance {
        val totalDelta: OBSPoint = sailedDelta(startLatitude, timeRange, sailingDeadReckoning)

        return this.sailingCalculator.sailing(totalDelta.toANPoint(), startLatitude).toOBSSailingDistance()
    }

    /**
     * Same summation as sailedTotalDelta, but over the ANPoint list returned by sailedDeltas.
     */
    private fun sailedDelta(startLatitude: Double, timeRange: OBSTimeRange, sailingDeadReckoning: OBSInputSailingDeadReckoning): OBSPoint {
        var totalDelta = OBSPoint(0.0, 0.0)

        val deltas: List<ANPoint> = sailedDeltas(startLatitude, timeRange, sailingDeadReckoning, this.sailingDeltaCalculationStepInterval)

        for( delta in deltas) {
            totalDelta += delta.toOBSPoint()
        }

        return totalDelta
    }

    private fun sailedDeltas(startLatitude: Double, timeRange: OBSTimeRange, sailingDeadReckoning: OBSInputSailingDeadReckoning,  deltaCalculatingStepInterval: Double): List<ANPoint> {
        var lastLatitude: Double = startLatitude
        val newDeltas = mutableListOf<ANPoint>()
        // Sorting is needed because each event's end is taken from the next event's start.
        val speedEvents = sailingDeadReckoning.speedEvents.sortedBy { it -> it.startedAt }


        speedEvents.forEachIndexed { index, speedEvent ->
            val startDateTime = speedEvent.startedAt
            // Each event lasts until the next one starts. The last event runs until now, so it is
            // cut only by timeRange.
            val stopDateTime: DateTime = if (index != speedEvents.lastIndex) { speedEvents[index + 1].startedAt } else { DateTime.now(DateTimeZone.UTC) }
            val calculationRange = OBSTimeRange(startDateTime, stopDateTime)
            // Only the part of the event inside timeRange is integrated. Events outside the range
            // give null and add no delta.
            var intervalToCalculate: Double? = this.rangesIntersection(timeRange, calculationRange)

            if (intervalToCalculate != null) {
                val movement = this.sailingMovement(speedEvent)
                var delta = ANPoint.zero()
                var numberOfStoredDeltas = 0

                // The remaining time is consumed in full steps plus one shorter final step. For
                // example, 130 s with a 60 s step runs steps of 60, 60 and 10.
                while (intervalToCalculate!! > 0.0) {
                    val actualInterval = if (intervalToCalculate!! < deltaCalculatingStepInterval) {
                        intervalToCalculate!!
                    } else {
                        deltaCalculatingStepInterval
                    }

                    // lastLatitude is carried over from earlier steps and earlier events, so the
                    // delta depends on the latitude already reached.
                    val actualStepDelta = this.sailingCalculator.sailingDelta(movement, lastLatitude, actualInterval)
                    delta += actualStepDelta

                    // group every 20 steps into one delta to keep the number of stored deltas small
                    numberOfStoredDeltas += 1
                    // After 20 steps the chunk is stored and restarted. With 45 steps this stores
                    // chunks of 20, 20 and 5 steps.
                    if (numberOfStoredDeltas % 20 == 0) {
                        newDeltas.add(delta)
                        delta = ANPoint.zero()
                        numberOfStoredDeltas = 0
                    }
                    // Only the latitude is advanced here, because sailingDelta takes a latitude
                    // and not a full position.
                    lastLatitude += actualStepDelta.latitude
                    intervalToCalculate = intervalToCalculate!! - actualInterval
                }

                // The trailing chunk is stored even when empty. With exactly 40 steps it is a zero
                // point.
                newDeltas.add(delta)
            }
        }

        return newDeltas
    }

    /**
     * The overlap runs from the later of the two starts to the earlier of the two ends. For
     * 10:00–11:00 and 10:30–12:00 that gives 10:30–11:00, or 1800.0 seconds.
     */
    private fun rangesIntersection(range1: OBSTimeRange, range2: OBSTimeRange): Double? {
        val from = if (range1.from.isBefore(range2.from)) {
            range2.from
        } else {
            range1.from
        }

        val to =  if (range1.to.isBefore(range2.to)) {
            range1.to
        } else {
            range2.to
        }

        // standardSeconds truncates to whole seconds, so an overlap shorter than one second
        // becomes 0 and is treated as no overlap.
        val duration = Duration(from, to).standardSeconds.toDouble()

        // Disjoint ranges produce a negative or zero duration, and both are reported as null.
        return if (duration > 0) {
            duration
        } else {
            null
        }
    }

    /**
     * The ship's own motion and the water flow are given as two items of one movement, for
     * sailingCalculator to combine.
     */
    private fun sailingMovement(speedEvent: OBSInputSailingSpeedEvent): ANSailingMovement {
        val shipMovement = this.sailingMovementItem(speedEvent.shipMovement)
        val shipFlowMovement = this.sailingMovementItem(speedEvent.waterFlowMovement)

        return ANSailingMovement(listOf(shipMovement, shipFlowMovement))
    }

    private fun sailingMovementItem(speedSailingMovement: OBSInputSailingMovement): ANSailingMovementItem {
        // The speed is converted from nautical miles per hour to degrees per second, matching the
        // step intervals, which are in seconds.
        val speed = distancesConverter.nauticalMilesToDegrees(speedSailingMovement.speedPerHour) / 3600.0    // movement speed is per hour
        val course = speedSailingMovement.course.toDouble()

        return ANSailingMovementItem(speed, course, this.trigonometryCalculator.movementTrigonometry(course))
    }
}
