/*
 * Keeps an editable copy of one sailing-data input and rebuilds it whenever the mode, the
 * dead-reckoning child or the pretending-distance child changes. The init block combines these
 * three sources and writes a new OBSInputSailingData into sailingDataValue, keeping the original
 * start and creation times. Observers of sailingData receive deep clones of that value, while
 * getSailingDataSnapshot returns the stored instance. Mode changes go through update, and
 * unsaved-input checks and saving go to the dead-reckoning child. destructor detaches the location
 * observer and tears down that child.
 */
package com.torberix.navi.ui.sailing

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.torberix.navi.data.util.CloneUtil
import com.torberix.navi.domain.iOSLogic.OBSInputSailingData
import com.torberix.navi.domain.iOSLogic.OBSInputSailingMode
import com.torberix.navi.domain.iOSLogic.OBSObservationLocation
import com.torberix.navi.domain.iOSLogic.ObservationsTimeZone
import com.torberix.navi.ui.common.UnsavedInputInfoState
import com.torberix.navi.ui.util.combineLatest
import com.torberix.navi.ui.util.distinctUntilChanged
import com.torberix.navi.ui.util.mapObserve
import com.torberix.navi.ui.util.mapObserveNotNull

class SailingDataViewModelStandard @Throws(Exception::class) constructor(
    sailingData: OBSInputSailingData,
    supportedModes: List<OBSInputSailingMode>,
    val timeZone: ObservationsTimeZone,
    observation2Location: MutableLiveData<OBSObservationLocation?>,
    private val lifecycleOwner: LifecycleOwner
) : SailingDataViewModel {

    /**
     * Deep-cloned so edits made here never reach the caller's object, and the caller's later edits
     * never reach this copy.
     */
    private val sailingDataValue = MutableLiveData(CloneUtil.deepClone(sailingData))

    override val finishPublisher = MutableLiveData<Unit>()

    override val mode: MutableLiveData<OBSInputSailingMode>
            by lazy {
                modeValue
                    .distinctUntilChanged()
                    .mapObserveNotNull(lifecycleOwner) { it }
            }

    /**
     * Returns the stored instance rather than a clone, and throws if the value is null.
     */
    fun getSailingDataSnapshot() =
        sailingDataValue.value!!

    override val sailingData: MutableLiveData<OBSInputSailingData>
            by lazy {
                // Each new sailingDataValue is deep-cloned before it is published, so subscribers
                // cannot mutate the internal state.
                MutableLiveData<OBSInputSailingData>()
                    .let { publisher ->
                        sailingDataValue.mapObserve(lifecycleOwner) { rawValue ->
                            publisher.value = CloneUtil.deepClone(rawValue)
                        }
                        publisher
                    }
            }

    /**
     * update can select only these two modes; passing any other mode sets finishPublisher instead.
     */
    private var availableModes = listOf(
        OBSInputSailingMode.deadReckoning,
        OBSInputSailingMode.pretendingDistance
    )

    var modeValue = MutableLiveData(sailingData.mode)

    private val pretendingViewModelValue = sailingData.toPretendingDistanceViewModel(lifecycleOwner)
    override val pretendingDistanceViewModel: SailingPretendingDistanceViewModel
        get() = pretendingViewModelValue

    private val deadReckoningViewModelValue = sailingData.toDeadReckoningViewModel(
        timeZone, lifecycleOwner
    )
    override val deadReckoningViewModel: SailingDeadReckoningViewModel
        get() = deadReckoningViewModelValue

    val sailingDataChanged = MutableLiveData<OBSInputSailingData>()

    override val supportedModes = MutableLiveData(supportedModes)

    override val unsavedInputInfoStateSnapshot: UnsavedInputInfoState
        get() {
            // A null mode, or any mode other than the two handled here, throws
            // IllegalStateException.
            return when (modeValue.value) {
                OBSInputSailingMode.pretendingDistance -> UnsavedInputInfoState.none
                OBSInputSailingMode.deadReckoning -> deadReckoningViewModel
                    .unsavedInputInfoStateSnapshot
                else -> error("wrong mode")
            }
        }

    var observation2Location: MutableLiveData<OBSObservationLocation?>? = observation2Location
    var location2Observer: Observer<OBSObservationLocation?>? = null

    init {
        // Captured once, so every rebuilt value keeps the original start and creation timestamps.
        val start = sailingData.rawStartedAt
        val createdAt = sailingData.objectCreatedAt

        // Rebuild the sailing data whenever the mode or one of the sub-inputs changes
        modeValue
            .distinctUntilChanged()
            .combineLatest(
                deadReckoningViewModelValue.deadReckoningValue,
                pretendingViewModelValue.pretendingDistance
                    .distinctUntilChanged()
            )
            .observe(lifecycleOwner) { cortege ->
                OBSInputSailingData(
                    start, cortege.first!!, cortege.second!!, cortege.third!!, createdAt
                ).also {
                    // The !! assertions make a null mode or null sub-input throw here, so
                    // incomplete data is never built.
                    sailingDataValue.value = it
                }
            }
    }

    /**
     * Removes location2Observer from observation2Location only when both are set, then releases
     * the dead-reckoning child.
     */
    fun destructor() {
        observation2Location?.let {
            location2Observer?.let { observer ->
                it.removeObserver(observer)
            }
        }
        deadReckoningViewModelValue.destructor()
    }

    override fun update(newSailingMode: OBSInputSailingMode) {
        // An available mode changes modeValue only if supportedModes also lists it; otherwise the
        // call does nothing.
        if (availableModes.contains(newSailingMode)) {
            if (supportedModes.value?.contains(newSailingMode) == true) {
                modeValue.value = newSailingMode
            }
        } else {
            finishPublisher.value = null
        }
    }

    /**
     * Only the dead-reckoning child is saved, which matches unsavedInputInfoStateSnapshot
     * reporting none for pretending distance.
     */
    override fun saveUnsavedInfo() {
        deadReckoningViewModel.saveUnsavedInfo()
    }

}
