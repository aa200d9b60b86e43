/*
 * Contract for the current sailing input, held in mutable LiveData and replaced through update,
 * which accepts null, plus the list of sailing modes that can be chosen.
 */
package com.torberix.navi.data.storage

import androidx.lifecycle.MutableLiveData
import com.torberix.navi.domain.iOSLogic.OBSInputSailingData
import com.torberix.navi.domain.iOSLogic.OBSInputSailingMode

interface SailingInputDataStorage {
    fun update(newSailingData: OBSInputSailingData?)
    val sailingData: MutableLiveData<OBSInputSailingData>
    val availableSailingModes: List<OBSInputSailingMode>
}
