/*
 * Turns the latest navigation input into observation locations, a start latitude band and a
 * sailing track, all exposed as LiveData. Each change of inputParameters runs process on a
 * background coroutine, and its result is posted into outputValue. The lazy output property
 * unwraps that result, and the other lazy properties are derived from output or from each other.
 * process describes each observation as a curve using the almanac and the curve describer. It then
 * finds a sailed distance, an intersection of the two curves, a track start and a track, and
 * composes curve location vectors for both observations. Derived LiveData attach permanent
 * observers the first time they are read, so they only start following changes from that point.
 */
package com.torberix.navi.domain.appcommunication

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import com.torberix.navi.data.AstroNavigationAlmanac
import com.torberix.navi.domain.iOSLogic.ANAstroBodyObservation
import com.torberix.navi.domain.iOSLogic.ANDegreesRule
import com.torberix.navi.domain.iOSLogic.ANDegreesTuner
import com.torberix.navi.domain.iOSLogic.ANDegreesTuning
import com.torberix.navi.domain.iOSLogic.ANGeoLocationsCalculating
import com.torberix.navi.domain.iOSLogic.ANGeoLocationsVectorComposing
import com.torberix.navi.domain.iOSLogic.ANIntersectionDetectable
import com.torberix.navi.domain.iOSLogic.ANObservationCorrectionParameters
import com.torberix.navi.domain.iOSLogic.ANObservationCurveDescribable
import com.torberix.navi.domain.iOSLogic.ANObservationIntersection
import com.torberix.navi.domain.iOSLogic.ANObservationLocationsVector
import com.torberix.navi.domain.iOSLogic.ANObservationsIntersection
import com.torberix.navi.domain.iOSLogic.ANStepRule
import com.torberix.navi.domain.iOSLogic.AlmanacAstroBody
import com.torberix.navi.domain.iOSLogic.HeightOutOfRangeException
import com.torberix.navi.domain.iOSLogic.OBSInputSailingData
import com.torberix.navi.domain.iOSLogic.OBSInputSailingMode
import com.torberix.navi.domain.iOSLogic.OBSObservation
import com.torberix.navi.domain.iOSLogic.OBSObservationLocation
import com.torberix.navi.domain.iOSLogic.OBSObservationLocationCurve
import com.torberix.navi.domain.iOSLogic.OBSObservationLocationDescriptionResult
import com.torberix.navi.domain.iOSLogic.OBSOperationLatitude
import com.torberix.navi.domain.iOSLogic.OBSSailingDistance
import com.torberix.navi.domain.iOSLogic.OBSTrack
import com.torberix.navi.domain.iOSLogic.OBSTrackPoint
import com.torberix.navi.domain.iOSLogic.OBSTrackStart
import com.torberix.navi.domain.iOSLogic.ObservationsTimeZone
import com.torberix.navi.domain.iOSLogic.SailingTrackable
import com.torberix.navi.domain.iOSLogic.obstypes.OBSDegreesFormat
import com.torberix.navi.domain.iOSLogic.obstypes.OBSTimeRange
import com.torberix.navi.domain.iOSLogic.obstypes.formattedDescription
import com.torberix.navi.domain.maps.NavigationService
import com.torberix.navi.domain.model.OBSOperationLatitudeBand
import com.torberix.navi.domain.model.toOBSOperationLatitude
import com.torberix.navi.domain.services.UserServices
import com.torberix.navi.ui.util.combineLatest
import com.torberix.navi.ui.util.debounce
import com.torberix.navi.ui.util.mapObserveForever

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration

/**
 * timeZone is handed to every OBSTrack that process builds. trackingInterval is used only by the
 * dead-reckoning track, as its updating interval.
 */
class NavigationServiceDefault(
    private val astroBody: AlmanacAstroBody,
    private val trackingInterval: Double,
    private var timeZone: ObservationsTimeZone,
    val inputParameters: MutableLiveData<NavigationServiceInput>,
    val settings: MutableLiveData<NavigationServiceSettings>,
    private var observationCurveDescriber: ANObservationCurveDescribable,
    private val astroNavigationAlmanac: AstroNavigationAlmanac,
    private var sailingTracker: SailingTrackable,
    private var degreesTuner: ANDegreesTuning,
    private var geoLocationsVectorComposer: ANGeoLocationsVectorComposing,
    private var intersectionDetector: ANIntersectionDetectable,
    private var geoLocationsCalculator: ANGeoLocationsCalculating,
):
    NavigationService
{
    //computation results
    internal var outputValue: MutableLiveData<NavigationServiceOutputResult> =
        MutableLiveData<NavigationServiceOutputResult>(NavigationServiceOutputResult.noneInput())

    // The wrapper lets "no computation yet" (noneInput) differ from "computed, but nothing to
    // show" (definedByInput holding null). A noneInput value is ignored, so outputData stays unset
    // until the first run finishes, while a definedByInput with a null output is forwarded as
    // null.
    private val output: MutableLiveData<NavigationServiceOutput?> by lazy {
        val outputData = MutableLiveData<NavigationServiceOutput?>()
        this.outputValue.observeForever(object: androidx.lifecycle.Observer<NavigationServiceOutputResult> {
            override fun onChanged(value: NavigationServiceOutputResult) {
                when (value) {
                    is NavigationServiceOutputResult.noneInput ->
                        return

                    is NavigationServiceOutputResult.definedByInput ->
                        outputData.value = value.output
                }
            }
        })
        outputData
    }

    // The computation for the latest input; a newer input cancels it.
    private var processing: Job? = null

    // The observer is registered once, in the constructor, and is never removed, so the service
    // follows inputParameters for as long as it exists.
    init {
        //recompute the output in the background whenever the input changes
        inputParameters.observeForever { input ->

            val scope = GlobalScope
            // Each input change cancels the previous run and launches a new coroutine, whose
            // result is posted back to the main thread with postValue. A cancelled run posts
            // nothing and stops the track it built, so a slower earlier run can't overwrite a
            // later one.
            processing?.cancel()
            // Work runs on Dispatchers.IO, so the track of the output shown so far is finalized
            // from this coroutine before the new result is computed.
            processing = scope.launch(Dispatchers.IO) {

                //finalize old track if exist
                (outputValue.value as? NavigationServiceOutputResult.definedByInput)
                    ?.output
                    ?.navigationTrack
                    ?.finalize()

                //calculate if exist
                val result = process(input)
                // Cancellation is checked only after process returns. A run that was cancelled
                // meanwhile finalizes the track it just built, because nothing else would ever
                // finalize it.
                if (!isActive) {
                    result?.navigationTrack?.finalize()
                    return@launch
                }
                // postValue is used because this code runs off the main thread; the observer of
                // outputValue then sees the new result on the main thread.
                outputValue.postValue(NavigationServiceOutputResult.definedByInput(result))
            }
        }
    }

    // The shown latitude is picked in this order: the detected sailed latitude, when the settings
    // ask for it and one exists; else the input's start sailed latitude; else the operation
    // latitude kept in the settings storage. For example, with displayDetectedSailedLatitude true
    // but no detected latitude, the input's startSailedLatitude is shown.
    override val displayOperationLatitudeBand: MutableLiveData<OBSOperationLatitudeBand> by lazy {
        val displayedLatitude = MutableLiveData<OBSOperationLatitude?>()
        detectedSailedLatitude.combineLatest(inputParameters, settings).observeForever { t ->
            displayedLatitude.value =  (
                if ((t.third?.displayDetectedSailedLatitude!!) && (t.first != null))
                    t.first
                else
                    t.second?.observationsData?.startSailedLatitude
                )
                //fall back to the operation latitude stored in the settings
                ?: UserServices.getInstance().appNavigationDriver.navigationData.value
                    ?.inputStorages?.settingsStorage?.settingsSnapshot
                    ?.inputOperationLatitude?.toOperationLatitude()
        }


        // The band is only replaced when a latitude converts to a non-null value, so a null
        // latitude keeps the previous band rather than clearing it.
        val band = MutableLiveData<OBSOperationLatitudeBand>()
        // The 100 ms debounce merges bursts of changes from the three combined sources into one
        // band computation. This matters because each computation builds a curve of many points.
        displayedLatitude.debounce(100, MainScope()).observeForever {
            val t = it?.toANOperationLatitude()
            if (t != null) {
                // The curve is built from geoLocationsCalculator with a fixed step count. Each
                // location is converted to a curve point for the band.
                val curveCoords = geoLocationsCalculator.geoLocations(t, ANStepRule.StepsCount(1440)).map { location -> location.toOBSCurvePoint() }
                band.value = OBSOperationLatitudeBand(t.latitude, t.hemisphere.toOBSHemisphere(), t.latitude.formattedDescription(OBSDegreesFormat.latitude), curveCoords)
            }

        }
        band
    }

    // switchMap drops the previous track's LiveData whenever output changes, so a latitude from a
    // replaced track can no longer reach detectedLatitude.
    override val detectedSailedLatitude: MutableLiveData<OBSOperationLatitude?> by lazy {
        val detectedLatitude = MutableLiveData<OBSOperationLatitude?>()
        // Follows only the current track's detected latitude and leaves the replaced one; no
        // track gives null.
        output.switchMap { input ->
            input?.navigationTrack?.detectedSailedLatitude ?: MutableLiveData<Double?>(null)
        }.observeForever { l ->
            detectedLatitude.value = l?.toOBSOperationLatitude()
        }
        detectedLatitude
    }

    // Each of these three properties follows one field of the current output. A null output gives
    // null for each of them.
    override val observation1Location: MutableLiveData<OBSObservationLocation?> by lazy {
        output.mapObserveForever {
            it?.observation1Location
        }
    }

    override val observation2Location: MutableLiveData<OBSObservationLocation?> by lazy {
        output.mapObserveForever {
            it?.observation2Location
        }
    }

    override val navigationTrack: MutableLiveData<OBSTrack?> by lazy {
        output.mapObserveForever {
            it?.navigationTrack
        }
    }

    // Returns null when there is no input or no observationsData. Everything else is built even
    // when parts are missing, and each later step falls back to null as its own preconditions
    // fail.
    suspend fun process(input: NavigationServiceInput?): NavigationServiceOutput? {
        if (input == null) return null
        val obsData = input.observationsData
        if (obsData == null) return null
        val startLatitude = obsData.startSailedLatitude.toANOperationLatitude()

        //create input descriptions
        val firstDescription = observationLocationCurveDescription(obsData.observation1)
        val secondDescription = observationLocationCurveDescription(obsData.observation2)

        val firstMeasuredAt = firstDescription?.observation?.measuredAt
        val secondMeasuredAt = secondDescription?.observation?.measuredAt
        // Tracking setup needs both times, strictly in order, at most 259200 seconds apart. For
        // example, 10:00 and 14:00 on the same day are 14400 s apart and qualify; equal times, or
        // a second time earlier than the first, do not.
        val performInitialTrackingSetup =
            (firstMeasuredAt != null) &&
            (secondMeasuredAt != null) &&
            (secondMeasuredAt > firstMeasuredAt) &&
            (Duration(firstMeasuredAt, secondMeasuredAt).standardSeconds <= 3 * 24 * 60 * 60) //max 3 days

        //track as program input
        val inputSailingData: OBSInputSailingData? = input.sailingData
        // The time range exists only when tracking setup qualified, and it runs from the first
        // measurement to the second.
        val inputTrackUsingTimeInterval: OBSTimeRange? =
            if (performInitialTrackingSetup) firstMeasuredAt?.let { secondMeasuredAt?.let { dateTime2 ->
                OBSTimeRange(
                    it,
                    dateTime2
                )
            } } else null

        //sailed distance between both observations
        val sailedDistance: OBSSailingDistance? =
            if ((inputSailingData != null) && (inputTrackUsingTimeInterval != null)) {
                // In dead-reckoning mode, a range ending after the current UTC time gives no
                // sailed distance. Pretending-distance mode never counts as ending in the future.
                val endsInFuture = when (inputSailingData.mode) {
                    OBSInputSailingMode.deadReckoning ->
                        inputTrackUsingTimeInterval.to > DateTime.now(DateTimeZone.UTC)

                    OBSInputSailingMode.pretendingDistance -> false
                }
                if (!endsInFuture) {
                    // The start latitude is tuned with a new ANDegreesTuner here, not with the
                    // injected degreesTuner used later for the one-observation fallback.
                    sailingTracker.sailedTrackDistance(
                        startLatitude = ANDegreesTuner().tune(
                            startLatitude.latitude,
                            ANDegreesRule.latitude(startLatitude.hemisphere)
                        ),
                        timeRange = inputTrackUsingTimeInterval,
                        sailingData = inputSailingData,
                    )
                } else {
                    null
                }
            } else { null }

        val distance = sailedDistance?.toANSailing()

        // An intersection is tried only when both curves were detected and a sailing distance
        // exists. Any exception from the detector is printed and treated as no intersection, so
        // the rest of process still runs.
        val intersectionDetails: ANObservationsIntersection? =
            if (
                (firstDescription != null) &&
                (secondDescription != null) &&
                (distance != null) &&
                ((firstDescription.descriptionResult is OBSObservationLocationDescriptionResult.detected) &&
                    (secondDescription.descriptionResult is OBSObservationLocationDescriptionResult.detected))
            ) {
                try {
                    intersectionDetector.observationsIntersection(
                        curve1 = (firstDescription.descriptionResult as OBSObservationLocationDescriptionResult.detected).description.toANObservationCurveDescription(),
                        curve2 = (secondDescription.descriptionResult as OBSObservationLocationDescriptionResult.detected).description.toANObservationCurveDescription(),
                        sailing = distance,
                        operationLatitude = startLatitude
                    )
                } catch (exception: Exception) {
                    println(exception)
                    null
                }

            } else { null }

        val middayLatitude = firstDescription?.descriptionResult?.curve?.middayLatitude
        // The track start is chosen in this order: an intersection start, when an intersection
        // exists; else a one-observation start at the first curve's midday latitude; else a
        // one-observation start at the tuned input latitude, marked as supposed. Without a first
        // observation there is no start at all.
        val trackSetup: OBSTrackStart? =
            if (
                (firstDescription != null) &&
                (secondDescription != null) &&
                (intersectionDetails != null)
            ) {
                OBSTrackStart.intersection(
                    observation1Location = OBSTrackPoint(
                        point = intersectionDetails.observation1Location.toOBSPoint(),
                        detectedAt = firstDescription.observation.measuredAt,
                    ),
                    observation2Location = OBSTrackPoint(
                        point = intersectionDetails.observation2Location.toOBSPoint(),
                        detectedAt = secondDescription.observation.measuredAt,
                    ),
                    middayAt = intersectionDetails.middayAt
                )
            } else {
                // The midday latitude comes from a curve, so a failed first description usually
                // reaches the tuner branch below.
                if ((firstDescription != null) && (middayLatitude != null)) {
                    //dead reckoning from user input
                    OBSTrackStart.oneObservation(
                        latitude = middayLatitude,
                        detectedAt = firstDescription.observation.measuredAt,
                        isLatitudeSupposed = false,
                    )
                } else {
                    if (firstDescription != null) {
                        //dead reckoning from degrees tuner
                        val tunerDegree = degreesTuner.tune(
                            degrees = startLatitude.latitude,
                            ANDegreesRule.latitude(startLatitude.hemisphere)
                        )
                        OBSTrackStart.oneObservation(
                            latitude = tunerDegree,
                            detectedAt = firstDescription.observation.measuredAt,
                            isLatitudeSupposed = true,
                        )
                    } else {
                        null
                    }
                }
            }

        //dead reckoning continues from the track setup, otherwise the user's sailed distance is used
        val track =
            if (inputSailingData != null) {
                // Dead reckoning needs a track start. Pretending distance always yields a track,
                // whether or not a start exists.
                when (inputSailingData.mode) {
                    OBSInputSailingMode.deadReckoning ->
                        if (trackSetup != null) {

                            val ret = OBSTrack(
                                trackStart = trackSetup,
                                sailingDeadReckoning = inputSailingData.deadReckoning,
                                sailingTracker = sailingTracker,
                                updatingInterval = trackingInterval,
                                timeZone = timeZone,
                                middayAt = MutableLiveData(trackSetup.middayAt)
                            )
                            ret
                        } else { null }

                    // Both start points exist only when the start came from an intersection.
                    // One-observation starts leave them null and give the length-only track.
                    OBSInputSailingMode.pretendingDistance -> {
                        val length = inputSailingData.pretendingDistance.sailedDistanceBetweenObservations.toOBSSailingDistance()
                        val startPoint1 = trackSetup?.observation1Location
                        val startPoint2 = trackSetup?.observation2Location
                        if ((startPoint1 != null) && (startPoint2 != null)) {
                            OBSTrack(
                                startPoint1,
                                startPoint2,
                                length,
                                timeZone,
                                middayAt = MutableLiveData(trackSetup?.middayAt)
                            )
                        } else {
                            OBSTrack(
                                length,
                                timeZone
                            )
                        }
                    }
                }
            } else {
                null
            }

        val flCurve = firstDescription?.descriptionResult?.curve?.toANObservationCurveDescription()
        val slCurve = secondDescription?.descriptionResult?.curve?.toANObservationCurveDescription()

        // The composer always gets called, even when the intersection, distance or curves are
        // null. It returns a pair whose first and second entries belong to observation 1 and 2.
        val clLocationsVector = geoLocationsVectorComposer.observationsVectors(
            observationsIntersection = intersectionDetails,
            sailing = distance,
            curve1 = flCurve,
            curve2 = slCurve,
            step = ANStepRule.StepsCount(1000))

        // The detected point for each observation is taken from the track start, so it is null
        // unless the start came from an intersection.
        val observation1Location = detectedObservationLocation(firstDescription,
            intersectionDetails?.observation1,
            clLocationsVector.first,
            trackSetup?.observation1Location)
        val observation2Location = detectedObservationLocation(secondDescription,
            intersectionDetails?.observation2,
            clLocationsVector.second,
            trackSetup?.observation2Location)
        //output
        return NavigationServiceOutput(obsData.startSailedLatitude,
            observation1Location,
            observation2Location,
            navigationTrack = track)
    }

    // Returns null without a curve description. A failed description gives an entry with an empty
    // name, no curve locations and no angles. A detected one carries its sailed and unsailed curve
    // points, the intersection angles when available, and the track start point.
    private fun detectedObservationLocation(
        observationLocationCurve: OBSObservationLocationCurve?,
        anObservationIntersectionDescription: ANObservationIntersection?,
        observationCurveLocationsVector: ANObservationLocationsVector?,
        observationDetectedPoint: OBSTrackPoint?
    ): OBSObservationLocation? {
        return if (observationLocationCurve != null) {
        when (observationLocationCurve.descriptionResult) {
            is OBSObservationLocationDescriptionResult.detected ->
                OBSObservationLocation(name = observationLocationCurve.observation.name,
                        observation = observationLocationCurve.observation,
                        descriptionResult = observationLocationCurve.descriptionResult,
                        astroBodyLatitudePosition = observationCurveLocationsVector?.astroBodyLatitudePosition?.toOBSLongitudeDirection(),
                        sailedCurveLocations = observationCurveLocationsVector?.locations?.map { it.toOBSCurvePoint() } ?: listOf(),
                        unSailedCurveLocations = observationCurveLocationsVector?.extendedLocations?.map { it.toOBSCurvePoint() },
                        localHourAngle = anObservationIntersectionDescription?.localHourAngle,
                        calculatedAzimuth = anObservationIntersectionDescription?.azimuth,
                        location = observationDetectedPoint?.point)

            is OBSObservationLocationDescriptionResult.failed ->
                OBSObservationLocation(name = "",
                        observation = observationLocationCurve.observation,
                        descriptionResult = observationLocationCurve.descriptionResult,
                        astroBodyLatitudePosition = null,
                        sailedCurveLocations = listOf(),
                        unSailedCurveLocations = null,
                        localHourAngle = null,
                        calculatedAzimuth = null,
                        location = null)
            }
        } else {
            null
        }
    }

    //function to create description of observation only if that input is acceptable
    private suspend fun observationLocationCurveDescription(observation: OBSObservation?): OBSObservationLocationCurve? {
        // Returns null for a missing observation. Otherwise it always returns a curve that pairs
        // the observation with either a detected or a failed result.
        return if (observation != null) {
            // The almanac range for the measurement time is needed before any correction is
            // computed.
            val range = astroNavigationAlmanac.astroBodyPositionsRange(astroBody = astroBody, date = observation.measuredAt)
            val result =
                if (range != null) {
                    val rangeForCalculation = range!!

                    // A null altitude height correction ends the description as failed with
                    // HeightOutOfRangeException, and the describer is not called.
                    val height = astroNavigationAlmanac.altitudeHeightCorrection(observation.measuredAltitude, observation.height)
                    if (height == null) {
                        OBSObservationLocationDescriptionResult.failed(error = HeightOutOfRangeException())
                    } else {
                        // The edge correction is requested for AlmanacAstroBody.sun, using the
                        // observation's measured edge.
                        val edgeError = astroNavigationAlmanac.dateAstroBodyEdgeEdgeCorrection(
                                              astroBody = AlmanacAstroBody.sun,
                                              date = observation.measuredAt,
                                              edge = observation.astroBodyEdge.toAlmanacAstroBodyEdge())
                        // Height, edge, tool index and altitude height corrections are all passed
                        // together, so the describer can apply them to the measured altitude.
                        val curveDescription = observationCurveDescriber.curveDescription(
                                observation.measuredAt,
                                astroBodyObservation = ANAstroBodyObservation(
                                        dateTime = observation.measuredAt,
                                        measuredAltitude = observation.measuredAltitude,
                                        type = observation.type.toANAstroBodyObservationType()),
                                astroBodyPositionsRange = rangeForCalculation.toANAstroBodyPositionsRange(),
                                correctionParameters = ANObservationCorrectionParameters(
                                        observationHeight = observation.height,
                                        measurementAstroBodyEdgeCorrection = edgeError,
                                        measurementToolIndexCorrection = observation.toolIndexCorrection,
                                        altitudeHeightCorrection = height.toANAltitudeHeightCorrection())
                        )
                        OBSObservationLocationDescriptionResult.detected(description = curveDescription.toOBSObservationCurve())
                    }
                } else {
                    // A missing almanac range is also reported as failed with
                    // HeightOutOfRangeException.
                    OBSObservationLocationDescriptionResult.failed(error = HeightOutOfRangeException())
                }

            OBSObservationLocationCurve(observation, result)
        } else {
            null
        }
    }

}
