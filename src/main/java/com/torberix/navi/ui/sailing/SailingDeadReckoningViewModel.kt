/*
 * Contract for the dead-reckoning screen's state: the entry being edited, the observable list of
 * saved speed entries, a time zone, and saving of pending input along with a snapshot of it.
 */
package com.torberix.navi.ui.sailing

import androidx.lifecycle.MutableLiveData

import com.torberix.navi.domain.iOSLogic.ObservationsTimeZone
import com.torberix.navi.ui.common.UnsavedInputInfoState

interface SailingDeadReckoningViewModel {
    fun saveUnsavedInfo()

    val unsavedInputInfoStateSnapshot: UnsavedInputInfoState

    val editingItem: SailingDeadReckoningSpeedEditingItem

    val savedItems: MutableLiveData<List<SailingDeadReckoningSpeedItem>>

    val timeZone: ObservationsTimeZone
}
