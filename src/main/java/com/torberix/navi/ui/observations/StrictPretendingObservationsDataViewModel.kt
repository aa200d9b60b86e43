/*
 * Presents one pair of sextant observations and their dates to the UI as LiveData and turns user
 * edits into new copies of the observations data. One shared MutableLiveData holds the current
 * data. Outside input and this class's own edits both write to it, and every derived stream reads
 * from it. The lazy observation and date view models take their editability rules from that state.
 * The constructor subscribes to their edit events, deep-clones the current data, applies the
 * change plus any dependent fix-up, and publishes the result through editedObservationsData. All
 * fields must be assigned before any lazy member is first touched.
 */
package com.torberix.navi.ui.observations

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.torberix.navi.data.util.CloneUtil
import com.torberix.navi.domain.iOSLogic.ObservationsTimeZone
import com.torberix.navi.domain.iOSLogic.obstypes.OBSDateRange
import com.torberix.navi.domain.iOSLogic.obstypes.OBSInputDegrees
import com.torberix.navi.domain.iOSLogic.obstypes.OBSTime
import com.torberix.navi.domain.iOSLogic.obstypes.OBSTimeRange
import com.torberix.navi.domain.model.OBSInputObservationOrdinarySubtype
import com.torberix.navi.domain.model.OBSInputObservationType
import com.torberix.navi.domain.model.OBSInputObservationsData
import com.torberix.navi.domain.util.compareDateOnly
import com.torberix.navi.ui.util.combineLatest
import com.torberix.navi.ui.util.mapObserve
import com.torberix.navi.ui.util.mapObserveForeverNotNull
import com.torberix.navi.ui.util.mapObserveNotNull
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class StrictPretendingObservationsDataViewModel() : ObservationsDataViewModel {

    lateinit var lifecycleOwner: LifecycleOwner
    lateinit var context: Context
    override lateinit var availableDatesRange: OBSTimeRange
    /**
     * Measured in seconds, because date3 adds it to a DateTime with plusSeconds.
     */
    var maxTimeIntervalBetweenObservations: Double = 0.0
    lateinit var maxAltitude: OBSInputDegrees
    lateinit var timeZone: ObservationsTimeZone
    lateinit var canChangeToolIndexCorrection: LiveData<Boolean>
    /**
     * Passed to both observation view models as the limit for tool index correction.
     */
    private var maxObservationsToolIndexCorrection: Double = 0.0
    /**
     * Handed only to the first observation's view model; the second one gets null.
     */
    private var firstObservationDeactivationHandler: (() -> Unit)? = null

    /**
     * The current observations data; null until the input LiveData delivers a value, and every
     * edit handler skips work while it is null.
     */
    private lateinit var observationsDataValue: MutableLiveData<OBSInputObservationsData?>

    /**
     * Carries each edited copy outward, and the constructor also feeds it back into
     * observationsDataValue so an edit becomes the new current state.
     */
    private lateinit var changedEventSubject: MutableLiveData<OBSInputObservationsData>

    // output
    override val observation1: ObservationViewModel by lazy {
        // The first observation can be switched active or inactive only while it is valid.
        val canChangeActiveState = observationsData.mapObserve(this.lifecycleOwner) { it.observation1.isValid }
        val isMiddayTypeAvailable =
            observationsData.mapObserve(this.lifecycleOwner) { it.observation2.type != OBSInputObservationType.midday }
        // Time, type and active-state edits for the first observation are open only while it is
        // not active, so activating it locks its values.
        val canChangeTime =
            observationsData.mapObserve(this.lifecycleOwner) { it.observation1.isActive }.mapObserve(this.lifecycleOwner) { !it }
        // When editing is open, the flag follows canChangeToolIndexCorrection, and the !! throws
        // if that LiveData has no value yet.
        val canChangeToolIndex = canChangeTime.mapObserve(this.lifecycleOwner) { result ->
            if (!result) {
                false
            } else this.canChangeToolIndexCorrection.value!!
        }
        // No time range is supplied for the first observation (the MutableLiveData(null)
        // argument), so its time is not bounded here.
        val obs1 = observationsData.mapObserve(this.lifecycleOwner) { it.observation1 }

        ObservationViewModelStandard(
        this.lifecycleOwner,
        this.context,
        "observation--1--strict-pret",
        obs1,
        OBSInputObservationOrdinarySubtype.beforeMidday,
        isMiddayTypeAvailable,
        canChangeToolIndex,
        MutableLiveData(null),
        this.maxObservationsToolIndexCorrection,
        maxAltitude,
        canChangeTime,
        canChangeTime,
        canChangeActiveState,
        canChangeTime,
            firstObservationDeactivationHandler,
    )}

    /**
     * Builds the view model for observation2, shown with the "observation--2" key; the midday type
     * is offered only when the first observation is not midday.
     */
    override val observation3: ObservationViewModel by lazy {
        // Active state can change when observation2 is already active (to turn it off), or when it
        // is valid and observation1 is already active, so the second can only be activated after
        // the first.
        val canChangeActiveState = observationsData.mapObserve(this.lifecycleOwner) {
            it.observation2.isActive || (it.observation2.isValid && it.observation1.isActive)
        }
        val isMiddayTypeAvailable =
            observationsData.mapObserve(this.lifecycleOwner) { it.observation1.type != OBSInputObservationType.midday }

        // Lower time bound for observation2, recomputed whenever the first observation's date-time
        // changes; it reads date3 from the current data at that moment.
        val minTime = MutableLiveData<OBSTime?>()
        this.obs2MinDateTime.observe(this.lifecycleOwner) { dateTime ->
            val data3 = this.observationsData.value

            var time: OBSTime? = null
            // Compares the day of the earliest allowed moment for observation 2 with date3's day. If
            // it is earlier, the whole day is open (from 00:00:00); if it is the same, the minimum
            // time is taken from that moment; if it is later, no minimum is set.
            when (compareDateOnly(dateTime, data3?.date3)) {
                -1 -> {
                    time = OBSTime(0, 0, 0)
                }
                0 -> {
                    time = OBSTime.fromDate(timeZone.calendar, dateTime)
                }
                1 -> {
                }
                else -> {
                    // compareDateOnly is only expected to give -1, 0 or 1 here; any other result
                    // stops with an error rather than guessing a bound.
                    throw IllegalStateException("error comparing dates")
                }
            }
            minTime.value = time
        }

        // The upper bound is always the end of the day, so only the lower bound varies.
        val maxTime = OBSTime(23, 59, 59)

        // Example: observation1 at 14:30 on the same day as date3 gives a range of 14:30:00 to
        // 23:59:59; a day earlier gives 00:00:00 to 23:59:59.
        var timeRange: LiveData<ObservationTimeRange> = minTime.map { minTimeOptional ->
            ObservationTimeRange(
                minTimeOptional,
                maxTime
            )
        }
    
        // These use androidx map rather than mapObserve, so they only compute while the
        // observation view model observes them.
        val canChangeTime =
            observationsData.map { it.observation2.isActive }.map { !it }
        // Unlike the first observation, a missing correction flag here counts as true.
        val canChangeToolIndex = canChangeTime.map { result ->
            if (!result) {
                false
            } else this.canChangeToolIndexCorrection.value ?: true
        }
        val obs2 = observationsData.mapObserve(this.lifecycleOwner) { it.observation2 }

        ObservationViewModelStandard(
            this.lifecycleOwner,
            this.context,
            "observation--2--strict-pret",
            obs2,
            OBSInputObservationOrdinarySubtype.afterMidday,
            isMiddayTypeAvailable,
            canChangeToolIndex,
            timeRange,
            this.maxObservationsToolIndexCorrection,
            maxAltitude,
            canChangeTime,
            canChangeTime,
            canChangeActiveState,
            canChangeTime,
            null,
        )
    }

    override val date1: ObservationDateViewModel by lazy {
        // The first date is editable only while observation1 is inactive, within the available
        // range already shortened by the constructor.
        ObservationDateViewModelStandard(
            this.lifecycleOwner,
            this.observationsData.mapObserve(this.lifecycleOwner) { it.date1 },
            this.observationsData.mapObserve(this.lifecycleOwner) { !it.observation1.isActive },
            datesRange = MutableLiveData(this.availableDatesRange.toDatesRange()),
        )
    }

    override val date3: ObservationDateViewModel by lazy {
        // The earliest allowed date for date3 is the first observation's date-time in UTC, cut to
        // midnight.
        val minDate2 = this.obs2MinDateTime.mapObserveForeverNotNull { msTime ->
            DateTime(msTime, DateTimeZone.UTC).withTimeAtStartOfDay()
        }

        val maxInterval = this.maxTimeIntervalBetweenObservations
        // Example: with maxTimeIntervalBetweenObservations 172800.0 and observation1 on day D,
        // date3 may range from D 00:00 UTC to D+2 00:00 UTC; the Double is truncated to whole
        // seconds by toInt.
        val datesRange: MutableLiveData<OBSDateRange?> =
            combineLatest(
                minDate2,
                minDate2.mapObserve(this.lifecycleOwner) { dateTime -> dateTime.plusSeconds(maxInterval.toInt()) },
            )
                .mapObserve(this.lifecycleOwner) { OBSDateRange(it.first, it.second) } as MutableLiveData<OBSDateRange?>

        ObservationDateViewModelStandard(
            this.lifecycleOwner,
            this.observationsData.mapObserve(this.lifecycleOwner) { it.date3 },
            this.observationsData.mapObserve(this.lifecycleOwner) { !it.observation2.isActive },
            datesRange,
        )
        }

    /**
     * Exposes the same object the edit handlers write to, so outside observers receive every
     * edited copy.
     */
    override val editedObservationsData: MutableLiveData<OBSInputObservationsData>
        get() = this.changedEventSubject

    /**
     * Combines the first observation's date and time in the configured calendar; the !! throws if
     * that date-time cannot be built from the current data.
     */
    val obs1DateTime: MutableLiveData<DateTime> by lazy {
        this.observationsData.mapObserveNotNull(this.lifecycleOwner) { obsData ->
            obsData.obs1DateTime(timeZone.calendar)!!
        }
    }

    /**
     * Points at the same LiveData instance as obs1DateTime, so the second observation's minimum
     * moment is exactly the first observation's date-time.
     */
    private val obs2MinDateTime: MutableLiveData<DateTime> by lazy { this.obs1DateTime }

    /**
     * Mirrors observationsDataValue without its nulls, so the mappers above can read fields
     * without null checks; observeForever keeps it updated regardless of lifecycle state.
     */
    private val observationsData: MutableLiveData<OBSInputObservationsData> by lazy {
        val ret = MutableLiveData<OBSInputObservationsData>()
        this.observationsDataValue.observeForever { data -> data?.let(ret::setValue) }
        return@lazy ret
    }

    constructor(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        inputObservationsData: MutableLiveData<OBSInputObservationsData>,
        availableDatesRange: OBSTimeRange,
        canChangeIndexCorrection: LiveData<Boolean>,
        timeZone: ObservationsTimeZone,
        maxAltitude: OBSInputDegrees,
        minTimeIntervalBetweenObservations: Double?,
        maxTimeIntervalBetweenObservations: Double,
        maxObservationsToolIndexCorrection: Double,
        firstObservationDeactivationHandler: (() -> Unit)?,
    ) : this() {
        // Every field must be assigned before the handlers below touch date1, date3, observation1
        // and observation3, since their lazy blocks read these lateinit fields and would throw
        // otherwise.
        println("StrictPretendingObservationsViewModel - init")
        this.lifecycleOwner = lifecycleOwner
        this.context = context
        this.maxTimeIntervalBetweenObservations = maxTimeIntervalBetweenObservations
        // The given range is shifted by the two intervals 0 and -86400 seconds (one day) before it
        // reaches the date pickers.
        this.availableDatesRange = availableDatesRange.byAddingIntervals(0.0, -86400.0)
        this.timeZone = timeZone
        this.maxAltitude = maxAltitude
        this.maxObservationsToolIndexCorrection = maxObservationsToolIndexCorrection
        this.canChangeToolIndexCorrection = canChangeIndexCorrection
        this.firstObservationDeactivationHandler = firstObservationDeactivationHandler
        this.observationsDataValue = MutableLiveData(null)
        this.changedEventSubject = MutableLiveData()

        // record observations data
        inputObservationsData.mapObserve(lifecycleOwner) { data ->
            if (data != this.observationsDataValue.value) {
                println("===SPODVM 75 set observationsDataValue")
                // The equality check skips input equal to the current state, such as an edited
                // copy echoed back from outside, so it does not emit again.
                this.observationsDataValue.value = data
            }
        }

        // record data from base app logic
        this.changedEventSubject.mapObserve(lifecycleOwner) { data ->
            println("===SPODVM 89 set observationsDataValue")
            // Without this write-back, the next edit would clone the stale state and lose the
            // previous change.
            this.observationsDataValue.value = data
        }

        // date changed
        this.date1.editedDate.observe(lifecycleOwner) { date ->
            if (this.observationsDataValue.value == null) return@observe
            val obsData = CloneUtil.deepClone(this.observationsDataValue.value)!!

            // Changing the first date moves the second date to the same day, keeping both
            // observations on that day.
            obsData.date1 = date
            obsData.date3 = date

            this.changedEventSubject.value = obsData
        }
        this.date3.editedDate.observe(lifecycleOwner) { date ->
            if (this.observationsDataValue.value == null) return@observe

            val obsData = CloneUtil.deepClone(this.observationsDataValue.value)!!
            obsData.date3 = date
            this.changedEventSubject.value = obsData
        }

        // obs1 changed
        this.observation1.editedObservation.observe(lifecycleOwner) { obs1 ->
            if (this.observationsDataValue.value == null) return@observe

            val obsData = CloneUtil.deepClone(this.observationsDataValue.value)!!
            obsData.observation1 = obs1!!
            // Deactivating the first observation also deactivates the second, matching
            // observation3's rule that it can only be active after observation1. This is safe to
            // mutate because obsData is already a deep clone.
            if (!obs1.isActive && obsData.observation2.isActive) {
                val obs2 = obsData.observation2
                obs2.isActive = false
                obsData.observation2 = obs2
            }
            val obs1DateTime = obsData.obs1DateTime(this.timeZone.calendar)
            val obs2DateTime = obsData.obs2DateTime(this.timeZone.calendar)
            // If observation2 now falls before observation1, its time is copied from observation1.
            // Example: obs1 at 14:00 and obs2 at 10:00 on the same date make obs2 14:00, which
            // also keeps it within observation3's minimum time.
            if (obs1DateTime != null && obs2DateTime != null && obs2DateTime.compareTo(obs1DateTime) < 0) {
                var obs2 = obsData.observation2
                obs2 = CloneUtil.deepClone(obs2)!!
                obs2.time = obsData.observation1.time
                obsData.observation2 = obs2
            }
            this.changedEventSubject.value = obsData
        }

        // obs2 changed
        this.observation3.editedObservation.observe(lifecycleOwner) { obs2 ->
            val value = this.observationsDataValue.value ?: return@observe

            // An edited second observation replaces observation2 as is, with no fix-ups; the !!
            // throws if the event carries null.
            val obsData = CloneUtil.deepClone(value)!!
            obsData.observation2 = obs2!!

            this.changedEventSubject.value = obsData
        }
    }
    override fun clean() {
        // Only logs; no observers are removed here.
        println("SunObservationDataViewModel - clean")
    }
}
