package com.torberix.navi.domain.maps

import androidx.lifecycle.MutableLiveData

import com.torberix.navi.domain.repository.MapsSettingsStorage

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AreaSelectionService @Inject constructor(val mapsSettingsStorage: MapsSettingsStorage){
    var selectionAreaLive: MutableLiveData<BoundingPointsGeoR?> = MutableLiveData(null)

    /**
     * Posts the new value even when null; postValue delivers asynchronously on the main thread.
     */
    fun selectArea(boundingPoints: BoundingPointsGeoR?) {
        selectionAreaLive.postValue(boundingPoints)
        // Storage is written from selArea, which is only ever null here, not from the
        // boundingPoints argument.
        selArea?.let {
            mapsSettingsStorage.setAreaSelection(it)
        }
    }

    private var selArea: BoundingPointsGeoR? = null
}
