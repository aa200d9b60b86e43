/*
 * Contract that SailingPretendingDistanceView binds to: the current item it edits, and accept,
 * which its accept button calls.
 */
package com.torberix.navi.ui.sailing

import androidx.lifecycle.MutableLiveData
import com.torberix.navi.domain.iOSLogic.OBSInputSailingPretendingDistance

interface SailingPretendingDistanceViewModel {
    val pretendingDistance: MutableLiveData<OBSInputSailingPretendingDistance>

    val currentItem: ANSailingPretendingDistanceItem

    fun accept()
}
