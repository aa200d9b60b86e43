/*
 * Adapts a live holder of sailing data to the shared sailing interface, exposing its unsaved-input
 * state and a save action.
 */
package com.torberix.navi.ui.sailing

import androidx.lifecycle.MutableLiveData
import com.torberix.navi.ui.common.UnsavedInputInfoState
import com.torberix.navi.ui.util.mapObserveForeverNotNull

class ANSailingViewModel(dataViewModel: MutableLiveData<SailingDataViewModel>) : ISailingViewModel {

    override lateinit var sailingDataViewModel: MutableLiveData<SailingDataViewModel>
    /**
     * Lazy, so the mapping first reads sailingDataViewModel after init has assigned it; a null
     * held value maps to UnsavedInputInfoState.none.
     */
    override val unsavedInputInfoState: MutableLiveData<UnsavedInputInfoState> by lazy {
        sailingDataViewModel.mapObserveForeverNotNull {
            it?.unsavedInputInfoStateSnapshot ?: UnsavedInputInfoState.none
        }
    }

    init {
        sailingDataViewModel = dataViewModel
    }

    override fun saveUnsavedInfo() {
        sailingDataViewModel.value?.saveUnsavedInfo()
    }
}
