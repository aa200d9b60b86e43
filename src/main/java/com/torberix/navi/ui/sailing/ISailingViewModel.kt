/*
 * Contract for a sailing screen model: a live data holder, its unsaved-input state and a save
 * action.
 */
package com.torberix.navi.ui.sailing

import androidx.lifecycle.MutableLiveData
import com.torberix.navi.ui.common.UnsavedInputInfoState

interface ISailingViewModel {
    val sailingDataViewModel: MutableLiveData<SailingDataViewModel>
    val unsavedInputInfoState: MutableLiveData<UnsavedInputInfoState>

    fun saveUnsavedInfo()
}
