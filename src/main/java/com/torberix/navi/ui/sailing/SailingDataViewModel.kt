/*
 * Describes one sailing input session: its live mode, the modes it allows and the input data. It
 * also holds dead-reckoning and pretending-distance sub-models, a finish signal, and a snapshot of
 * unsaved input for save to act on.
 */
package com.torberix.navi.ui.sailing

import androidx.lifecycle.MutableLiveData
import com.torberix.navi.domain.iOSLogic.OBSInputSailingData
import com.torberix.navi.domain.iOSLogic.OBSInputSailingMode
import com.torberix.navi.ui.common.UnsavedInputInfoState

interface SailingDataViewModel {

    val finishPublisher: MutableLiveData<Unit>
    val deadReckoningViewModel: SailingDeadReckoningViewModel
    val pretendingDistanceViewModel: SailingPretendingDistanceViewModel
    /**
     * Nullable; ANSailingViewModel reads null as no unsaved input.
     */
    val unsavedInputInfoStateSnapshot: UnsavedInputInfoState?

    val mode: MutableLiveData<OBSInputSailingMode>
    val supportedModes: MutableLiveData<List<OBSInputSailingMode>>
    val sailingData: MutableLiveData<OBSInputSailingData>

    fun update(newSailingMode: OBSInputSailingMode)
    fun saveUnsavedInfo()
}
