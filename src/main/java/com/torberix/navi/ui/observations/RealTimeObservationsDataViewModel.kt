/*
 * Builds the real-time view model for an observations screen. Incoming observations data and user
 * edits flow into one private LiveData, and lazily built derived LiveData feed two observation
 * view models and two date view models. Each child edit is applied to a copy of the current data
 * and pushed through changedEventSubject, which replaces the current value and is republished as
 * editedObservationsData. The lazy properties depend on lifecycleOwner, so the secondary
 * constructor must set it before it touches date1, date3, observation1 and observation3. While the
 * first observation is inactive, a one-second timer supplies its upper time bound, and clean()
 * stops that timer.
 */
package com.torberix.navi.ui.observations

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.torberix.navi.data.util.CloneUtil
import com.torberix.navi.domain.iOSLogic.ObservationsTimeZone
import com.torberix.navi.domain.iOSLogic.obstypes.OBSDateRange
import com.torberix.navi.domain.iOSLogic.obstypes.OBSInputDegrees
import com.torberix.navi.domain.iOSLogic.obstypes.OBSTime
import com.torberix.navi.domain.iOSLogic.obstypes.OBSTimeRange
import com.torberix.navi.domain.model.OBSInputObservation
import com.torberix.navi.domain.model.OBSInputObservationOrdinarySubtype
import com.torberix.navi.domain.model.OBSInputObservationType
import com.torberix.navi.domain.model.OBSInputObservationsData
import com.torberix.navi.domain.util.compareDateOnly
import com.torberix.navi.ui.util.combineLatest
import com.torberix.navi.ui.util.mapObserve
import com.torberix.navi.ui.util.mapObserveNotNull
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.concurrent.timer
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * The primary constructor is empty, and only the secondary constructor sets the lateinit fields.
 * An instance made with () throws UninitializedPropertyAccessException the first time a lazy
 * property reads lifecycleOwner.
 */
class RealTimeObservationsDataViewModel() : ObservationsDataViewModel{
    override lateinit var  availableDatesRange: OBSTimeRange
    lateinit var   timeZone: ObservationsTimeZone
    lateinit var lifecycleOwner: LifecycleOwner
    lateinit var context: Context

    /**
     * Both intervals are in seconds and are later truncated with toInt() before plusSeconds, so
     * 90.7 acts as 90.
     */
    var minTimeIntervalBetweenObservations: Double = 0.0
    var maxTimeIntervalBetweenObservations: Double = 0.0

    private var maxObservationsToolIndexCorrection: Double = 0.0
    private var firstObservationDeactivationHandler: (() -> Unit)? = null
    lateinit var maxAltitude: OBSInputDegrees

    /// initial state
    constructor(lifecycleOwner: LifecycleOwner, context: Context, inputObservationsData : LiveData<OBSInputObservationsData>, availableDatesRange: OBSTimeRange, canChangeIndexCorrection: LiveData<Boolean>, timeZone: ObservationsTimeZone, maxAltitude: OBSInputDegrees, minTimeIntervalBetweenObservations: Double, maxTimeIntervalBetweenObservations: Double, maxObservationsToolIndexCorrection: Double, firstObservationDeactivationHandler : (()->Unit)?) : this() {
        println("RealTimeObservationsDataViewModel - init")

        this.lifecycleOwner = lifecycleOwner
        this.context = context
        this.minTimeIntervalBetweenObservations = minTimeIntervalBetweenObservations
        this.maxTimeIntervalBetweenObservations = maxTimeIntervalBetweenObservations
        // Passes 0 and -86400 (one day in seconds) to byAddingIntervals on the given range.
        this.availableDatesRange   = availableDatesRange.byAddingIntervals(0.0, -86400.0)
        this.timeZone = timeZone
        this.maxAltitude = maxAltitude
        this.maxObservationsToolIndexCorrection = maxObservationsToolIndexCorrection
        this.canChangeToolIndexCorrection = canChangeIndexCorrection

        this.firstObservationDeactivationHandler = firstObservationDeactivationHandler

        this.availableDatesRange = availableDatesRange.byAddingIntervals(0.0, -86400.0)



        // External data replaces the current value only when it differs from a deep copy of that
        // value.
        inputObservationsData.observe(lifecycleOwner, Observer {
            if (it != CloneUtil.deepClone(observationsDataValue.value)){
                observationsDataValue.value = it
            }
        })

        // Each non-null edit becomes the current data, which is the source of observationsData and
        // everything derived from it.
        changedEventSubject.observe(lifecycleOwner, Observer {
            if (it != null) {
                this.observationsDataValue.value = it
            }
        })

        // This is the shared funnel for child edits. Each handler below copies the whole data,
        // changes one field and posts the copy here.
        val anyObsDataEdited = MutableLiveData<OBSInputObservationsData>()

        // Accessing date1 here builds its lazy view model. The !! throws if deepClone gives null,
        // which can happen while observationsDataValue still holds its initial null.
        date1.editedDate.observe(lifecycleOwner, Observer<org.joda.time.DateTime> {
            val newModel = (CloneUtil.deepClone(observationsDataValue.value))!!
            newModel.date1 = it
            newModel.date1SelectedByUser = true
            anyObsDataEdited.value = newModel
        })

        date3.editedDate.observe(lifecycleOwner, Observer<org.joda.time.DateTime> {
            val newModel = (CloneUtil.deepClone(observationsDataValue.value))!!
            newModel.date3 = it
            newModel.date3SelectedByUser = true
            anyObsDataEdited.value = newModel
        })

        observation1.editedObservation.observe(lifecycleOwner, Observer<OBSInputObservation> {
            val newModel = (CloneUtil.deepClone(observationsDataValue.value))!!
            newModel.observation1 = it
            anyObsDataEdited.value = newModel
        })

        observation3.editedObservation.observe(lifecycleOwner, Observer<OBSInputObservation> {
            // Edits that arrive before any data is present are dropped here, so they never reach
            // the !! below.
            if (observationsDataValue.value == null) {
                return@Observer
            }
            val newModel = (CloneUtil.deepClone(observationsDataValue.value))!!
            newModel.observation2 = it
            anyObsDataEdited.value = newModel
        })

        // Relays the edited copy to changedEventSubject, whose observer above makes it the current
        // value.
        anyObsDataEdited.observe(lifecycleOwner, Observer<OBSInputObservationsData> {

            changedEventSubject.value = it
        })
    }

    var realTimeSecondTimer: Timer? = null

    /**
     * Only the timer is released here. Observers registered with lifecycleOwner are removed by
     * LiveData when that owner is destroyed.
     */
    override fun clean(){
        println("=RealTimeObsDataViewModel 451 clean")
        realTimeSecondTimer?.cancel()
        realTimeSecondTimer = null

        // Reading isFirstObservationActivated here also builds that lazy property if nothing has
        // used it yet.
        println("397 hasObservers: " + isFirstObservationActivated.hasObservers().toString() + " " )
        println("399 hasActiveObservers: " + isFirstObservationActivated.hasActiveObservers())


    }

    /**
     * Values come only from changedEventSubject, so this emits user edits and not incoming
     * external data.
     */
    override val editedObservationsData: MutableLiveData<OBSInputObservationsData> by lazy {
        changedEventSubject.mapObserveNotNull(lifecycleOwner) {
            it

        }
    }

    lateinit var canChangeToolIndexCorrection: LiveData<Boolean>

    /**
     * Drives obs1MinTime, obs1MaxTime, observation1's deactivation flags, and observation3's
     * visibility and editability.
     */
    private val isFirstObservationActivated: MutableLiveData<Boolean> by lazy {
        observationsData.mapObserve(lifecycleOwner){
            it.observation1.isActive
        }
    }

    private val isSecondObservationActivated: MutableLiveData<Boolean> by lazy {
        observationsData.mapObserve(lifecycleOwner){
            it.observation2.isActive
        }
    }

    /// private properties
    private val observationsDataValue = MutableLiveData<OBSInputObservationsData>(null)

    /**
     * Starts as null, like observationsDataValue, so nothing downstream of it fires until the
     * first edit.
     */
    private val changedEventSubject = MutableLiveData<OBSInputObservationsData>(null)

    /**
     * This is the non-null view of the current data, and all per-field LiveData below derive from
     * it.
     */
    private val observationsData by lazy{
        observationsDataValue.mapObserveNotNull(lifecycleOwner){
            it
        }
    }

    override val observation1: ObservationViewModel by lazy {
        // Inverts the active flag and is passed in three argument positions of the standard view
        // model.
        val shouldDeactivate = isFirstObservationActivated.mapObserve(lifecycleOwner){
            !it
        }
        val showObs1 = observationsData.mapObserve(lifecycleOwner){
            it.observation1.isValid
        }
        val canEdit = MutableLiveData<Boolean>()
        // Editing is allowed only while the first observation is inactive and
        // canChangeToolIndexCorrection holds true. That flag is read only when shouldDeactivate
        // changes, so a change to it alone does not update canEdit.
        shouldDeactivate.observe(lifecycleOwner, Observer {
            if (it == true){
                canEdit.value = (canChangeToolIndexCorrection.value == true)
            }
            else {
                canEdit.value = false
            }
        })
        // Pairs the two bounds. When active, the range is 00:00:00 with no maximum. When inactive,
        // there is no minimum and the maximum is the current time, refreshed each second.
        val minMaxTimeValues = obs1MinTime.combineLatest(obs1MaxTime).mapObserve(lifecycleOwner){
            ObservationTimeRange(it.first, it.second)
        }
        val obs1VM = ObservationViewModelStandard(
            lifecycleOwner,
            context,
            "observation--1--realtime",
            observationsData.mapObserve(lifecycleOwner){
                it.observation1
            },
            OBSInputObservationOrdinarySubtype.beforeMidday,
            MutableLiveData(true),
            canEdit,
            minMaxTimeValues,
            maxObservationsToolIndexCorrection,
            maxAltitude,
            shouldDeactivate,
            shouldDeactivate,
            showObs1,
            shouldDeactivate,
            firstObservationDeactivationHandler
        )
        return@lazy obs1VM
    }

    override val observation3: ObservationViewModel by lazy {
        val shouldShow = isFirstObservationActivated
        val shouldDeactivate = MutableLiveData<Boolean>()

        // True when the second observation is active, or when it is valid and the first is active.
        // For example, a valid, inactive second with an inactive first gives false.
        observationsData.observe(lifecycleOwner, Observer {
            shouldDeactivate.value =  if (it.observation2.isActive){
                true
            }
            else {
                (it.observation2.isValid) && (it.observation1.isActive)
            }
        })

        val canEdit = MutableLiveData<Boolean>()

        shouldShow.observe(lifecycleOwner, Observer {
            if (it == true){
                canEdit.value = (canChangeToolIndexCorrection.value == true)
            }
            else {
                canEdit.value = false
            }
        })

        val minTime = MutableLiveData<OBSTime>()
        // Compares the earliest allowed second-observation moment with date3 by date only. A
        // result of -1 clears the lower bound, 0 uses that moment's time of day, 1 uses 00:00:00,
        // and any other result leaves minTime unchanged.
        obs2MinDateTime.combineLatest(observationsData.mapObserve(lifecycleOwner){
            it.date3
        }).mapObserve(lifecycleOwner){
            val priorDate = it.first
            val obs3Date = it.second

            when (compareDateOnly(priorDate, obs3Date)){
                -1 -> {
                /// obs3Date is later than obs2Date date.min = nil
                    minTime.value = null
                }
                0 -> {
                    // priorDate!! throws if obs2MinDateTime holds null when the dates compare
                    // equal.
                    minTime.value =  OBSTime.fromDate(timeZone.calendar, priorDate!!)
                }
                1 -> {
                    minTime.value = OBSTime(0,0,0)
                }
            }
        }

        // The upper bound is fixed at the last second of the day, so only the lower bound moves.
        val maxTime = OBSTime(23,59,59)
        val minMaxTimeValues = MutableLiveData<ObservationTimeRange>()
        // A null minTime still yields a range, just with no lower bound.
        minTime.observe(lifecycleOwner, Observer {
            minMaxTimeValues.value = ObservationTimeRange(it, maxTime)
        })

        // The second observation is shown unless the first observation is of the midday type.
        val showObs2 = observationsData.mapObserve(lifecycleOwner){
            it.observation1.type != OBSInputObservationType.midday
        }
        val obs2VM = ObservationViewModelStandard(
            lifecycleOwner,
            context,
            "observation--2--realtime",
            observationsData.mapObserve(lifecycleOwner){
                it.observation2
            },
            OBSInputObservationOrdinarySubtype.afterMidday,
            showObs2,
            canEdit,
            minMaxTimeValues,
            maxObservationsToolIndexCorrection,
            maxAltitude,
            shouldShow,
            shouldShow,
            shouldDeactivate,
            shouldShow,
            customDeactivationHandler = null
        )
        return@lazy obs2VM
    }

    private val obs1DateTime: MutableLiveData<org.joda.time.DateTime> by lazy{
        observationsData.mapObserveNotNull(lifecycleOwner){
            // The !! throws when obs1DateTime returns null for the current data.
            it.obs1DateTime(timeZone.calendar)!!
        }
    }

    private val obs2MinDateTime: MutableLiveData<org.joda.time.DateTime> by lazy{
        obs1DateTime.mapObserve(lifecycleOwner){
            // Gives the earliest moment for the second observation. For example, a first
            // observation at 09:00:00 with a 3600-second minimum gives 10:00:00.
            it.plusSeconds(minTimeIntervalBetweenObservations.toInt())
        }
    }

    override val date1: ObservationDateViewModel by lazy {
        val date1 = observationsData.mapObserve(lifecycleOwner){
            it.date1
        }
        // The first date is never editable here: canEditDate1 stays false and no date range is
        // supplied.
        val canEditDate1 = MutableLiveData(false)
        val dateRange = MutableLiveData<OBSDateRange?>(null)
        val date1VM = ObservationDateViewModelStandard(
            lifecycleOwner,
            date1,
            canEditDate1,
            dateRange
        )

        return@lazy date1VM
    }

    override val date3: ObservationDateViewModel by lazy {
        val dateMin = obs2MinDateTime.mapObserve(lifecycleOwner){
            // Truncates to midnight of the earliest second-observation day, so 10:00 on that day
            // becomes 00:00.
            it.withMillisOfDay(0)


        }
        val maxInterval = maxTimeIntervalBetweenObservations
        // Adds the maximum interval to that midnight. For example, 172800 s gives 00:00 two days
        // later.
        val dateMax = dateMin.mapObserve(lifecycleOwner){
            it?.plusSeconds(maxInterval.toInt())
        }
        // The range object is mutated in place and then reassigned to itself, so observers of
        // dateRange are notified.
        val dateRange = MutableLiveData(OBSDateRange(null, null))
                dateMin.observe(lifecycleOwner, Observer {
                    dateRange.value?.min = it
                    dateRange.value = dateRange.value
                })
        dateMax.observe(lifecycleOwner, Observer {
            dateRange.value?.max = it
            dateRange.value = dateRange.value
        })

        val date3 = MutableLiveData<org.joda.time.DateTime>()
        val canEditDate3 = MutableLiveData(true)

        // date3 follows the current data's date3 on every change.
        observationsData.observe(lifecycleOwner, Observer {
            date3.value = it.date3
        })

        val date3VM = ObservationDateViewModelStandard(
            lifecycleOwner,
            date3,
            canEditDate3,
            dateRange
        )

        return@lazy date3VM
    }

    private val obs1MinTime by lazy{
        val value = MutableLiveData<OBSTime?>()

        // An active first observation gets 00:00:00 as its lower time bound, and an inactive one
        // gets none.
        isFirstObservationActivated.observe(lifecycleOwner, Observer {
            if (it){
                value.value = OBSTime(0,0,0)
            }
            else {
                value.value = null
            }
        })
        value
    }

    /// maxTime for a real-time observation is numeric value of current time. For example for current time 12:06:25 maxTime value should be {12,6,25}
    private val obs1MaxTime: MutableLiveData<OBSTime?> by lazy {
        val value = MutableLiveData<OBSTime?>()
        isFirstObservationActivated.observe(lifecycleOwner, Observer {
            // Any running timer is cancelled before a new one starts, so at most one clock updates
            // value.
            if (it == false){
                if (realTimeSecondTimer != null){
                    realTimeSecondTimer?.cancel()
                    realTimeSecondTimer = null
                }

                // This is not a daemon thread. It fires at once and then every 1000 ms until
                // clean(), an activation or the next deactivation cancels it.
                realTimeSecondTimer = timer ("realTimeSecondTimer", false, 0.toLong(), TimeUnit.SECONDS.toMillis(1)){
                    val timeZone = this@RealTimeObservationsDataViewModel.timeZone
                    val cal = timeZone.calendar
                    // Reads the current instant in UTC and turns it into an OBSTime using the
                    // observations time zone's calendar.
                    val curTimeUTC = org.joda.time.DateTime.now(DateTimeZone.UTC)
                    val value1 = OBSTime.fromDate(cal, curTimeUTC)

                    // The timer block runs on the timer's own thread, so postValue is used.
                    // Calling setValue off the main thread throws.
                    value.postValue(value1)
                }
            }
            else {

                // An active first observation has no upper time bound, so the clock stops until
                // the next deactivation starts it again.
                realTimeSecondTimer?.cancel()
                realTimeSecondTimer = null
                // Clears the upper bound right away instead of leaving the last posted clock time.
                value.value = null
            }
        })
        value
    }
}
