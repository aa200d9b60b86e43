/*
 * Presents one observation for editing as a set of LiveData fields and turns each user edit into a
 * new copy of that observation. The observation from inputObservation is copied into
 * observationValue. The observation field is derived from observationValue and feeds every
 * per-field LiveData, such as time, measuredAltitude and isActive. Each update method and
 * changeActiveState deep-clones the current observation, changes one field and posts the clone to
 * changedEventSubject. That subject feeds observationValue back and drives editedObservation for
 * the owner. The canChange flags gate most edits, and a new observationTimeRange pulls an
 * out-of-range time back inside it the same way.
 */
package com.torberix.navi.ui.observations

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torberix.navi.data.util.CloneUtil
import com.torberix.navi.domain.iOSLogic.OBSHemisphere
import com.torberix.navi.domain.iOSLogic.obstypes.OBSInputDegrees
import com.torberix.navi.domain.iOSLogic.obstypes.OBSTime
import com.torberix.navi.domain.model.OBSInputObservation
import com.torberix.navi.domain.model.OBSInputObservationOrdinarySubtype
import com.torberix.navi.domain.model.OBSInputObservationType
import com.torberix.navi.domain.util.notifyObservers
import com.torberix.navi.ui.util.mapObserve
import com.torberix.navi.ui.util.mapObserveForeverNotNull
import com.torberix.navi.ui.util.mapObserveNotNull

class ObservationViewModelStandard(
    lifecycleOwner: LifecycleOwner,
    context: Context,
    name: String,
    inputObservation: MutableLiveData<OBSInputObservation>,
    nonMiddayOrdinarySubtype: OBSInputObservationOrdinarySubtype,
    isMiddayTypeAvailable: MutableLiveData<Boolean>,
    canChangeToolIndexCorrection: LiveData<Boolean>,
    observationTimeRange: LiveData<out ObservationTimeRange?>,
    maxMeasurementToolIndexCorrection: Double,
    maxAltitude: OBSInputDegrees,
    canChangeType: LiveData<Boolean>,
    canChangeTime: LiveData<Boolean>,
    canChangeActiveState: LiveData<Boolean>,
    canChangeMeasuredAltitude: LiveData<Boolean>,
    customDeactivationHandler: (() -> Unit)? = null
) : ObservationViewModel {

    /**
     * True exactly when the observation's type is midday; type below is rebuilt from this flag, so
     * it alone decides between midday and the ordinary subtype.
     */
    override val isMidday: MutableLiveData<Boolean> by lazy {
        observation.mapObserve(this.lifecycleOwner) {
            it.type == OBSInputObservationType.midday
        }
    }

    override var canChangeToolIndexCorrection: LiveData<Boolean>
    override var observationTimeRange: LiveData<out ObservationTimeRange?>
    override var maxMeasurementToolIndexCorrection: Double = 0.0
    override var maxObservationAltitude: OBSInputDegrees

    /**
     * Holds the latest observation from either inputObservation or an edit made here; it starts as
     * null until one arrives.
     */
    private val observationValue: MutableLiveData<OBSInputObservation> = MutableLiveData(null)
    /**
     * Derived by mapObserveForeverNotNull without lifecycleOwner; every update method reads its
     * current value, and the !! after deepClone throws if no observation has arrived yet.
     */
    private val observation: MutableLiveData<OBSInputObservation> by lazy {
        observationValue.mapObserveForeverNotNull {
            println("===ObsVMStd 197  name:${it.name}  type:${it.type}")
            it
        }
    }
    /**
     * Mirrors changedEventSubject, so it carries only edits made here, never values that arrive
     * through inputObservation.
     */
    override val editedObservation: MutableLiveData<OBSInputObservation> by lazy {
        changedEventSubject.mapObserveNotNull(this.lifecycleOwner) {
            it
        }
    }

    override val measurementToolIndexCorrection: MutableLiveData<Double> by lazy {
        observation.mapObserve(this.lifecycleOwner) {
            it.measurementToolIndexCorrection
        }
    }
    override val middayHemisphere: MutableLiveData<OBSHemisphere?> by lazy {
        observation.mapObserve(this.lifecycleOwner) {
            it.middayHemisphere
        }
    }

    override val time: MutableLiveData<OBSTime?> by lazy {
        observation.mapObserve(this.lifecycleOwner) {
            it.time
        }
    }

    /**
     * Midday observations hide seconds; update(type) zeroes the seconds when switching to midday,
     * so the hidden part holds no leftover value.
     */
    override val displaySecondsForTime: MutableLiveData<Boolean> by lazy {
        observation.mapObserve(this.lifecycleOwner) {
            it.type != OBSInputObservationType.midday
        }
    }
    override val measuredAltitude: MutableLiveData<OBSInputDegrees?> by lazy {
        observation.mapObserve(this.lifecycleOwner) {
            it.measuredAltitude
        }
    }

    /**
     * Any non-midday type is rebuilt from nonMiddayOrdinarySubtype, so the result follows isMidday
     * only; the !! relies on init having stored the non-null constructor subtype.
     */
    override val type: MutableLiveData<OBSInputObservationType> by lazy {
        isMidday.mapObserve(this.lifecycleOwner) { currentMiddayIndicator ->
            OBSInputObservationType.create(currentMiddayIndicator, this.nonMiddayOrdinarySubtype!!)
        }
    }

    override val isActive: MutableLiveData<Boolean> by lazy {
        observation.mapObserve(this.lifecycleOwner) {
            println("===OVMS 213 isActive: ${it.isActive}  type:${it.type}  name:${it.name}")
            it.isActive
        }
    }

    override val title: LiveData<String> by lazy {
        type.mapObserve(this.lifecycleOwner) { it.getTitle(this.context) }
    }

    override var name: String
    override var availableTypes: MutableLiveData<List<OBSInputObservationType>>
    /**
     * lateinit because the lazy fields above read lifecycleOwner; they must not be first read
     * before init assigns it.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var context: Context

    override var canChangeType: LiveData<Boolean>
    override var canChangeTime: LiveData<Boolean>
    override var canChangeActiveState: LiveData<Boolean>
    override var canChangeMeasuredAltitude: LiveData<Boolean>

    /**
     * Every edit is posted here; init forwards it into observationValue, and editedObservation
     * exposes it to the owner.
     */
    private val changedEventSubject: MutableLiveData<OBSInputObservation> = MutableLiveData(null)
    private var customDeactivationHandler: (() -> Unit)? = null

    // ================ public functions =======================================
    override fun update(time: OBSTime?) {
        // Edits are ignored while canChangeTime is false or has no value yet.
        if (canChangeTime.value == true) {
            // Limit time to observation time range bounds
            val totalSecs = time?.totalSeconds ?: 0
            var timeToUse = time
            // A null time counts as zero seconds, so with a from bound it becomes from; with from
            // at 36000 and to at 43200 total seconds, 34200 becomes from and 45000 becomes to.
            if (observationTimeRange.value?.from != null && totalSecs < observationTimeRange.value!!.from!!.totalSeconds) {
                timeToUse = observationTimeRange.value!!.from
            }
            if (observationTimeRange.value?.to != null && totalSecs > observationTimeRange.value!!.to!!.totalSeconds) {
                timeToUse = observationTimeRange.value!!.to
            }
            // Only a real change is posted, so setting the current time again emits nothing.
            if (timeToUse != observation.value?.time) {
                val o = CloneUtil.deepClone(observation.value)!!
                o.time = timeToUse
                changedEventSubject.setValue(o)
            }
        }
    }

    override fun update(sextantValue: OBSInputDegrees?) {
        if (canChangeMeasuredAltitude.value == true) {
            // Skipped when there is no observation yet or the altitude is unchanged.
            if (observation.value != null && observation.value!!.measuredAltitude != sextantValue) {
                val o = CloneUtil.deepClone(observation.value)!!
                o.measuredAltitude = sextantValue
                changedEventSubject.setValue(o)
            }
        }
    }

    override fun update(hemisphere: OBSHemisphere) {
        // The hemisphere edit is gated by canChangeMeasuredAltitude, the same flag as the altitude
        // edit.
        if (canChangeMeasuredAltitude.value == true) {
            if (hemisphere != observation.value?.middayHemisphere) {
                val o = CloneUtil.deepClone(observation.value)!!
                o.middayHemisphere = hemisphere
                changedEventSubject.setValue(o)
            }
        }
    }

    /**
     * This field and customDeactivationHandler are set to null here and then assigned in init; the
     * init block must stay below these declarations, or these initializers would overwrite its
     * assignments.
     */
    var nonMiddayOrdinarySubtype: OBSInputObservationOrdinarySubtype? = null

    override fun update(toolIndexCorrection: Double) {
        // Not gated by any canChange flag; only a missing observation or an unchanged value stops
        // the edit.
        if (observation.value != null && observation.value?.measurementToolIndexCorrection != toolIndexCorrection) {
            val o = CloneUtil.deepClone(observation.value)!!
            o.measurementToolIndexCorrection = toolIndexCorrection
            changedEventSubject.setValue(o)
        }
    }

    override fun changeActiveState() {
        if (canChangeActiveState.value == true) {
            val o = CloneUtil.deepClone(observation.value)!!
            val desiredActiveState = !o.isActive
            // Activation is always allowed; deactivation happens here only when no
            // customDeactivationHandler exists.
            val canChange = desiredActiveState || customDeactivationHandler == null
            // A custom deactivation handler takes over de-activation
            // -> don't de-activate it here
            if (!canChange) {
                customDeactivationHandler?.invoke()
            }
            // Example: with isActive true and a handler set, desiredActiveState is false and
            // canChange is false, so the handler runs, isActive stays true, and the unchanged
            // clone is still posted.
            o.isActive = if (canChange) desiredActiveState else !desiredActiveState
            changedEventSubject.setValue(o)
        }
    }

    override fun update(type: OBSInputObservationType) {
        if (canChangeType.value == true) {
            // Compared with the derived type field, not with the stored observation's type.
            if (type != this.type.value) {
                val o = CloneUtil.deepClone(observation.value)!!
                o.type = type
                when (type) {
                    OBSInputObservationType.midday -> {
                        val t = o.time
                        // Switching to midday drops the seconds, so 14:23:45 becomes 14:23:00; a
                        // time already at zero seconds is left as it is.
                        if (t != null && t.seconds > 0) {
                            o.time = OBSTime(t.hours, t.minutes, 0)
                        }
                    }

                    else -> {}
                }
                changedEventSubject.setValue(o)
            }
        }
    }

    // =============== initialization sequence ============================================
    init { // constructor

        this.lifecycleOwner = lifecycleOwner
        this.context = context
        this.name = name
        this.nonMiddayOrdinarySubtype = nonMiddayOrdinarySubtype
        // Calculate and update the available types based on isMidDayTypeAvailable.value  and nonMiddayOrdinarySubtype
        val linkedTypes = mutableListOf(nonMiddayOrdinarySubtype.toType())
        this.availableTypes = MutableLiveData(linkedTypes)
        // The list is rebuilt from scratch on every value, ordinary type first and midday second
        // when allowed, so repeated true values never add midday twice.
        isMiddayTypeAvailable.mapObserve(lifecycleOwner) {
            linkedTypes.clear()
            linkedTypes.add(nonMiddayOrdinarySubtype.toType())
            if (it) {
                linkedTypes.add(OBSInputObservationType.midday)
            }
            availableTypes.notifyObservers()
        }
        this.maxObservationAltitude = maxAltitude
        this.observationTimeRange = observationTimeRange
        this.maxMeasurementToolIndexCorrection = maxMeasurementToolIndexCorrection
        this.customDeactivationHandler = customDeactivationHandler
        this.canChangeType = canChangeType
        this.canChangeTime = canChangeTime
        this.canChangeActiveState = canChangeActiveState
        this.canChangeMeasuredAltitude = canChangeMeasuredAltitude
        this.canChangeToolIndexCorrection = canChangeToolIndexCorrection

        // Make sure that changes to inputObservation are pushed on our ObservationViewModel
        inputObservation.observe(lifecycleOwner) {
            // Equal values are dropped, so republishing the same observation does not push it
            // through observationValue again.
            if (it != observationValue.value) {
                observationValue.setValue(it)
            }
        }
        // Edits loop back into observationValue, so the per-field LiveData reflect an edit as soon
        // as it is posted.
        changedEventSubject.observe(lifecycleOwner) { editedObservation ->
                editedObservation?.let {
                    observationValue.setValue(it)
                }

            }

        // Captured by the observer below to skip repeated deliveries of an equal range.
        var oldTimeRangeObserved: ObservationTimeRange? = null
        observationTimeRange.observe(lifecycleOwner) { timeRange ->
            if (timeRange != oldTimeRangeObserved) {
                oldTimeRangeObserved = timeRange
                if (timeRange != null) {
                    // We have a new observationTimeRange.
                    // Check if the observation time fits into the time range
                    // Adjust time if not
                    val currentObservation = observation.value
                    val t = currentObservation?.time
                    // Unlike update(time), a null time is left untouched here, and canChangeTime
                    // is not checked.
                    if (t != null) {
                        var newTime: OBSTime? = null
                        if (timeRange.from != null) {
                            if (t.totalSeconds < timeRange.from!!.totalSeconds) {
                                newTime = timeRange.from
                            }
                        }
                        if (timeRange.to != null) {
                            if (t.totalSeconds > timeRange.to!!.totalSeconds) {
                                newTime = timeRange.to
                            }
                        }
                        // newTime stays null when the time already lies within both bounds, so
                        // nothing is posted.
                        newTime?.let {
                            val editedObservation = CloneUtil.deepClone(currentObservation)!!
                            editedObservation.time = newTime
                            // The clamped time goes out as an edit, as in update(time), so the
                            // owner stores it and a later republish does not undo it.
                            changedEventSubject.setValue(editedObservation)
                        }

                    }
                }
            }
        }
    }


}
