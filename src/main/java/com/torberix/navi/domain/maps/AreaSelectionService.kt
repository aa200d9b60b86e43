/*
 * Publishes the selected area to observers and saves any non-null selection to map settings; a
 * null selection only clears the live value.
 */
package com.torberix.navi.domain.maps

import androidx.lifecycle.MutableLiveData

import com.torberix.navi.domain.repository.MapsSettingsStorage

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AreaSelectionService @Inject constructor(val mapsSettingsStorage: MapsSettingsStorage){
    var selectionAreaLive: MutableLiveData<BoundingPointsGeoR?> = MutableLiveData(null)

    fun selectArea(boundingPoints: BoundingPointsGeoR?) {
        // postValue allows calls from threads other than the main thread.
        selectionAreaLive.postValue(boundingPoints)
        boundingPoints?.let {
            mapsSettingsStorage.setAreaSelection(it)
        }
    }
}
