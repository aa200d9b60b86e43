/*
 * Contract for the current observation input: mutable LiveData whose value update replaces,
 * accepting null.
 */
package com.torberix.navi.data.storage

import androidx.lifecycle.MutableLiveData
import com.torberix.navi.domain.model.OBSInputObservationsData

interface ObservationsInputDataStorage {
    fun update(newObservationsData: OBSInputObservationsData?)
    val observationsData: MutableLiveData<OBSInputObservationsData>
}
