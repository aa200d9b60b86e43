/*
 * Models a sailed track for dead reckoning: a fixed list of determined points, a LiveData list of
 * supposed points that can grow, a sailed distance, the ship course and a midday time. Each of the
 * three constructors fills these sources. The track-start constructor also starts a one-second
 * timer that extends the supposed points, distance and course by posting new values. The public
 * LiveData properties are lazy, so each is built on first read and from then on derives its value
 * from those sources through the observe-forever helpers. finalize stops the timer.
 */
package com.torberix.navi.domain.iOSLogic

import androidx.lifecycle.MutableLiveData
import com.torberix.navi.domain.iOSLogic.obstypes.OBSMovementPoint
import com.torberix.navi.domain.iOSLogic.obstypes.OBSPoint
import com.torberix.navi.domain.iOSLogic.obstypes.OBSTimeRange
import com.torberix.navi.ui.util.combineLatest
import com.torberix.navi.ui.util.distinctUntilChanged
import com.torberix.navi.ui.util.mapObserveForever
import com.torberix.navi.ui.util.mapObserveForeverNotNull
import java.util.Timer
import kotlin.concurrent.fixedRateTimer
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sqrt
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.format.DateTimeFormat

class OBSTrack {
    val trackAddedNewSupposedLocationEvent = MutableLiveData<OBSTrackNewSupposedLocationEvent>(OBSTrackNewSupposedLocationEvent(OBSPoint(0.0, 0.0), OBSPoint(0.0, 0.0)))
    // MARK: - public data
    fun startLocation(): OBSPoint? {
        // Determined points take precedence. The first supposed point is used only when there are
        // no determined points, and the result is null when both lists are empty.
        return determinedLocations.firstOrNull() ?: supposedLocationsValue.value?.firstOrNull()
    }
    fun lastDeterminedLocation(): OBSPoint? {
        return determinedLocations.lastOrNull()
    }

    private fun currentLocationSnapshot(): OBSPoint? {
        // This reverses the precedence of startLocation: the newest supposed point wins, and the
        // last determined point is the fallback.
        return supposedLocationsValue.value?.lastOrNull() ?: determinedLocations.lastOrNull()
    }

    /**
     * Built on first read. The determined list is wrapped in a new LiveData at that moment, so
     * only later changes to the supposed points or the course produce a new value.
     */
    val currentLocation: MutableLiveData<OBSMovementPoint?> by lazy {
        val currentLocation = MutableLiveData<OBSMovementPoint?>()
        combineLatest(
            supposedLocations, MutableLiveData(determinedLocations),
            currentShipCourseValue.distinctUntilChanged()
        ).observeForever {
            // Uses the same precedence as currentLocationSnapshot: the last supposed point, else
            // the last determined point. With both lists empty, the value becomes null.
            val lastPoint = it.first?.lastOrNull() ?: it.second?.lastOrNull()
            if (lastPoint == null) {
                currentLocation.value = null
                return@observeForever
            }
            // Every constructor sets the course to a non-null Double, and so does each tick, which
            // is what the !! relies on.
            currentLocation.value = OBSMovementPoint(lastPoint, it.third!!)
        }
        return@lazy currentLocation
    }
    /**
     * Set in every constructor and cleared by finalize. It is not observable, so readers get
     * whatever list is current when they read it.
     */
    lateinit var determinedLocations: List<OBSPoint>

    /**
     * Rebuilt from the current determined list each time the supposed points change.
     */
    val navigationTrackDescription: MutableLiveData<OBSTrackPositionDescription?> by lazy {
        supposedLocationsValue.mapObserveForeverNotNull {
            navigationTrackDescriptionSnapshot(determinedLocations, it)
        }
    }
    /// Reactive.
    val distance: MutableLiveData<OBSSailingDistance> by lazy { distanceValue.mapObserveForeverNotNull { it!! } }
    /**
     * Joins the distance line, the midday line and any warnings with newlines, dropping null
     * lines. For example, with no midday time and a 1800 s interval, the text is the distance line
     * followed by "Warning: Interval < 1 hour!".
     */
    val totalSailedInfoPrettyPrintDescription: MutableLiveData<String> by lazy {
        val trackPrettyPrint = MutableLiveData<String>()
        // Rebuilds the whole text from the latest values of both sources. Either observer calls
        // it, so the text follows whichever source changed last.
        fun combineLatest() {
            val warnings = mutableListOf(
                sailedDistancePrettyPrintDescription.value,
                middayAtPrettyPrintDescription.value
            )
            warnings.addAll(getWarningsPrettyPrintDescription())
            trackPrettyPrint.value = warnings.filterNotNull().joinToString("\n")
        }
        this.sailedDistancePrettyPrintDescription.observeForever { combineLatest() }
        this.middayAtPrettyPrintDescription.observeForever { combineLatest() }
        return@lazy trackPrettyPrint
    }
    val sailedDistancePrettyPrintDescription: MutableLiveData<String> by lazy {
        // Read only once, on first access. isDistanceApproximate is fixed by the constructor, so
        // this choice does not need to change later.
        val spaceIfIsApproximate = if (isDistanceApproximate) " " else null
        distance.mapObserveForever { it.prettyPrintDescription(spaceIfIsApproximate) }
    }

    val middayAtPrettyPrintDescription: MutableLiveData<String?> by lazy {
        middayAt.mapObserveForever {
            // A missing midday time or a missing time zone yields null, and the combined summary
            // then skips this line.
            val middayAt = it ?: return@mapObserveForever null
            val timeZone = this.timeZone ?: return@mapObserveForever null

            // For example, a midday time of 12:07 prints as "Midday Time: 12:07" followed by the
            // zone name.
            return@mapObserveForever "Midday Time: ${this.middayAtTimeFormatter.print(middayAt)}  ${timeZone.timeZoneName}"
        }
    }

    // Main supposed navigation track
    val supposedLocations: MutableLiveData<List<OBSPoint>> by lazy { this.supposedLocationsValue }
    /**
     * Taken once, on first access: the last determined point's latitude, else the start latitude
     * from a single observation with a non-supposed latitude, else null.
     */
    val detectedSailedLatitude: MutableLiveData<Double?> by lazy { MutableLiveData(lastDeterminedLocation()?.latitude ?: detectedStartLatitude) }
    // MARK: - private
    private lateinit var supposedLocationsValue: MutableLiveData<List<OBSPoint>>
    private lateinit var distanceValue: MutableLiveData<OBSSailingDistance>
    /**
     * Only the single-observation start with a supposed latitude sets this to true.
     */
    private var isDistanceApproximate: Boolean
    private lateinit var middayAt: MutableLiveData<DateTime?>
    private var timeZone: ObservationsTimeZone?
    private lateinit var currentShipCourseValue: MutableLiveData<Double>
    private val middayAtTimeFormatter = DateTimeFormat.forPattern("HH:mm")

    /**
     * The absolute number of seconds between the two observations, which feeds the under-one-hour
     * warning. It stays null when the constructor has no such pair.
     */
    private var intervalBetweenObservations: Double? = null
    private var detectedStartLatitude: Double? = null
    private var updatePeriod: Timer? = null;
    /**
     * Builds an empty track: no points, and the course is taken from the given distance.
     */
    constructor(sailedDistance: OBSSailingDistance, timeZone: ObservationsTimeZone) {
        determinedLocations = listOf()
        supposedLocationsValue = MutableLiveData(mutableListOf())
        distanceValue = MutableLiveData(sailedDistance)
        isDistanceApproximate = false
        middayAt = MutableLiveData<DateTime?>(null)
        this.timeZone = timeZone
        currentShipCourseValue = MutableLiveData(sailedDistance.course)
        intervalBetweenObservations = null
        detectedStartLatitude = null
    }

    constructor(startTrackPoint: OBSTrackPoint,
                finishTrackPoint: OBSTrackPoint,
                sailedDistance: OBSSailingDistance, timeZone: ObservationsTimeZone, middayAt: MutableLiveData<DateTime?>) {

        // Only these two points are determined. No supposed points are added and no timer runs.
        determinedLocations = listOf(startTrackPoint.point, finishTrackPoint.point)
        supposedLocationsValue = MutableLiveData(mutableListOf())
        distanceValue = MutableLiveData(sailedDistance)
        isDistanceApproximate = false
        this.middayAt = middayAt
        this.timeZone = timeZone
        currentShipCourseValue = MutableLiveData(sailedDistance.course)
        // abs makes the order of the two times irrelevant. For example, 10:00 and 09:20 give 2400
        // s, which triggers the interval warning.
        intervalBetweenObservations = abs(Duration(startTrackPoint.detectedAt, finishTrackPoint.detectedAt).standardSeconds.toDouble())
        detectedStartLatitude = null
    }

    // MARK: Rough Estimation Sailed Track
    constructor(trackStart: OBSTrackStart,
                sailingDeadReckoning: OBSInputSailingDeadReckoning,
                sailingTracker: SailingTrackable, updatingInterval: Double, timeZone: ObservationsTimeZone, middayAt: MutableLiveData<DateTime?>) {
        // Marks the end of the initial reckoning and the start of the first timer interval.
        var lastDateTime: DateTime = DateTime.now(DateTimeZone.UTC)
        val startLatitude: Double
        var totalSailedDelta: OBSPoint
        val sailedDistance: OBSSailingDistance
        var resultedDetectedAt: Double? = null
        when (trackStart) {
            is OBSTrackStart.oneObservation -> {
                // A supposed latitude marks the distance as approximate and keeps that latitude
                // out of detectedStartLatitude.
                isDistanceApproximate = trackStart.isLatitudeSupposed
                detectedStartLatitude = if (trackStart.isLatitudeSupposed) null else trackStart.latitude
                startLatitude = trackStart.latitude

                val deltaResultSupposed = sailingTracker.sailingTrack(startLatitude, OBSTimeRange(trackStart.detectedAt, lastDateTime), sailingDeadReckoning)
                // Here the locations are built from latitude only. A null result leaves the
                // supposed list empty, and the timer then appends no points.
                val supposedLocations = sailingTracker.sailingTrackLocations(deltaResultSupposed.deltas, OBSSailingTrackLocation.latitude(trackStart.latitude))

                determinedLocations = listOf()
                supposedLocationsValue = MutableLiveData(supposedLocations ?: mutableListOf())

                totalSailedDelta = deltaResultSupposed.totalDelta
                sailedDistance = deltaResultSupposed.passedDistance
            }
            is OBSTrackStart.intersection -> {
                isDistanceApproximate = false
                detectedStartLatitude = null

                startLatitude = trackStart.observation1Location.point.latitude

                // The leg between the two observations counts as determined. Reckoning from the
                // second observation up to now counts as supposed.
                val deltaResultDetected1 = sailingTracker.sailingTrack(trackStart.observation1Location.point, OBSTimeRange(trackStart.observation1Location.detectedAt, trackStart.observation2Location.detectedAt), sailingDeadReckoning)
                val detectedLocations = sailingTracker.sailingTrackLocations(deltaResultDetected1.deltas, OBSSailingTrackLocation.location(trackStart.observation1Location.point))

                val deltaResultSupposed = sailingTracker.sailingTrack(trackStart.observation2Location.point, OBSTimeRange(trackStart.observation2Location.detectedAt, lastDateTime), sailingDeadReckoning)
                val supposedLocations = sailingTracker.sailingTrackLocations(deltaResultSupposed.deltas, OBSSailingTrackLocation.location(trackStart.observation2Location.point))

                determinedLocations = detectedLocations ?: listOf()
                supposedLocationsValue = MutableLiveData(supposedLocations ?: mutableListOf())

                // The distance covers both legs and is measured at the first observation's
                // latitude.
                totalSailedDelta = deltaResultDetected1.totalDelta.plus(deltaResultSupposed.totalDelta)
                sailedDistance = sailingTracker.sailedTrackDistance(totalSailedDelta, trackStart.observation1Location.point.latitude)
                resultedDetectedAt = abs(Duration(trackStart.observation1Location.detectedAt, trackStart.observation2Location.detectedAt).standardSeconds.toDouble())
            }
        }
        distanceValue = MutableLiveData(sailedDistance)

        this.middayAt = middayAt
        this.timeZone = timeZone

        this.intervalBetweenObservations = resultedDetectedAt

        // Takes the course of the newest speed event, or 0.0 when there are no speed events.
        val currentShipCourseEvent = sailingDeadReckoning.speedEvents.lastOrNull()
        val currentShipCourse = currentShipCourseEvent?.shipMovement?.course?.toDouble() ?: 0.0
        this.currentShipCourseValue = MutableLiveData(currentShipCourse)

        // The current estimated latitude. It is passed to each tick so that deltas are reckoned at
        // the ship's present latitude rather than the start latitude.
        var lastLatitude = startLatitude + totalSailedDelta.latitude

        updatePeriod?.also {
            it.cancel()
            updatePeriod!!.purge()
            updatePeriod = null
        }
        // The supposed points as last posted. Each tick posts a new list, so a list that an
        // observer holds on the main thread never changes under it.
        var tickSupposedLocations: List<OBSPoint> = supposedLocationsValue.value!!
        // MARK: Scheduler
        this.updatePeriod = fixedRateTimer("OneSecondScheduler", false, 0, 1000) {
            val currentLastDateTime: DateTime = DateTime.now(DateTimeZone.UTC)
            val deltaResult = sailingTracker.sailingTrackDelta(lastLatitude, OBSTimeRange(lastDateTime, currentLastDateTime), sailingDeadReckoning)
                ?: return@fixedRateTimer;
            totalSailedDelta = totalSailedDelta.plus(deltaResult)

            // Each tick recomputes the distance from the running total at the start latitude,
            // instead of adding up per-tick distances.
            val sailed = sailingTracker.sailedTrackDistance(totalSailedDelta, startLatitude)

            val lastPoint = tickSupposedLocations.lastOrNull() ;
            // With an empty supposed list, nothing is appended and the course is not reposted;
            // only the distance advances.
            if (lastPoint != null)  {
                val newPoint = lastPoint.plus(deltaResult)

                tickSupposedLocations = tickSupposedLocations + newPoint
                supposedLocationsValue.postValue(tickSupposedLocations)

                val currentShipCourseEvent = sailingDeadReckoning.speedEvents.lastOrNull()
                val currentShipCourse = currentShipCourseEvent?.shipMovement?.course?.toDouble() ?: 0.0
                currentShipCourseValue.postValue(currentShipCourse)
            }

            distanceValue.postValue(sailed)
            // Both values advance only after a delta has been applied, which keeps consecutive
            // time ranges contiguous with no gaps or overlaps.
            lastDateTime = currentLastDateTime
            lastLatitude += deltaResult.latitude
        }
    }

    private fun distance(location1: OBSPoint, locations2: OBSPoint): Double {
        // Plane sailing, as SailingTracker measures a sailed delta: longitude scaled by cos of the
        // first latitude, one degree of arc being 60 nautical miles.
        val latitudeDelta = locations2.latitude - location1.latitude
        val longitudeDelta = (locations2.longitude - location1.longitude) * cos(abs(location1.latitude.toANRadians()))
        // For example, going from (0, 0) to (1, 1) gives sqrt(1 + 1) · 60 ≈ 84.85 nautical miles.
        return sqrt(latitudeDelta * latitudeDelta + longitudeDelta * longitudeDelta) * 60.0
    }

    private fun getWarningsPrettyPrintDescription(): List<String> {
        val warnings = mutableListOf<String>();
        // interval is in seconds; 3600 s is one hour
        if (this.intervalBetweenObservations != null && this.intervalBetweenObservations!! < 3600.0) {
            warnings.add("Warning: Interval < 1 hour!")
        }
        return warnings;
    }

    private fun navigationTrackDescriptionSnapshot(determinedLocations: List<OBSPoint>, supposedLocations: List<OBSPoint>): OBSTrackPositionDescription? {

        // Despite its name, this is the first supposed point. The last determined point is used
        // only when there are no supposed points.
        val firstPoint: OBSPoint? = supposedLocations.firstOrNull() ?: determinedLocations.lastOrNull()
        val crossPoint: OBSPoint? = supposedLocations.lastOrNull() ?: determinedLocations.lastOrNull()

        fun toPositionItem(point: OBSPoint?, header: String): OBSTrackPositionItem? {
            if (point == null) return null;

            return OBSTrackPositionItem(header, point.prettyPrintDescription())
        }
        // Equal points collapse to a single item, so a single supposed point or a track with only
        // determined points yields just "Last position".
        val crossPointSafeItem = if (crossPoint != firstPoint) crossPoint else null

        val items = listOf(toPositionItem(firstPoint, "Last position"),
            toPositionItem(crossPointSafeItem, "DR position")).filterNotNull()
        // When both points are null (an empty track), the result is null rather than an empty
        // description.
        if (items.count() > 0) {
            return OBSTrackPositionDescription(items)
        }
        return null
    }

    /**
     * Stops the one-second timer so no further ticks post values, then empties the determined
     * list. When no timer was started, the timer steps do nothing.
     */
    fun finalize() {
        println("=OBST 485  ===== OBSTrack finalize called");
        updatePeriod?.also {
            it.cancel()
            updatePeriod!!.purge()
            updatePeriod = null;
        }
        this.determinedLocations = listOf();
    }

}
