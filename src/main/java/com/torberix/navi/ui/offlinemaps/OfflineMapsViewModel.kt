/*
 * Manages the offline maps screen: it builds a list adapter over the service's saved-maps data,
 * loads settings and the saved maps into that data, saves the current map settings and removes
 * maps. Tapping a list item looks up that position's map and hands its bounding points to the area
 * selection service. The adapter is created only on the first initializeModel call, after the
 * injected services are set.
 */
package com.torberix.navi.ui.offlinemaps

import android.util.Log
import android.view.View
import com.torberix.navi.domain.maps.AreaSelectionService
import com.torberix.navi.domain.maps.MapsService
import com.torberix.navi.ui.base.BaseViewModel
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OfflineMapsViewModel @Inject constructor() : BaseViewModel() {

    @Inject
    lateinit var mapsService: MapsService
    @Inject
    lateinit var areaSelectionService: AreaSelectionService
    private val TAG: String = "OfflineMapsViewModel"
    var mapItemAdapter: OfflineMapItemAdapter? = null
    /**
     * Guards init so the adapter is built once; repeated initializeModel calls only reload
     * settings and maps.
     */
    private var inited: Boolean = false

    private fun init(){
        if(inited) return
        inited = true
        mapItemAdapter = OfflineMapItemAdapter(mapsService.mapsLiveData,
            object: ListItemClickListener{
                override fun onItemClick(view: View, position: Int) {
                    // The map is looked up at click time, so the position indexes whatever list
                    // the data holds then; a null list selects nothing.
                    val mapModel = mapsService.mapsLiveData.value?.get(position)
                    if(mapModel != null)
                        areaSelectionService.selectArea(mapModel.boundingPoints)
                }
            }
        )
    }

    fun initializeModel() {
        Log.d(TAG, "initializeModel $this")
        init()
        mapsService.loadSettings()
        val fetchedMaps = mapsService.fetchSavedMaps()
        // Assigning value directly means this must run on the main thread, unlike removeAllMaps
        // below.
        mapsService.mapsLiveData.value = fetchedMaps
    }

    fun saveMapsSettings() {
        Log.d(TAG, "saveMapsSettings func called")
        Log.d(TAG, "saveMapsSettings before: ${mapsService.mapSettingsLiveData.value?.shouldShowFrames}")
        // The not-null assertion throws if the settings data has no value when this is called.
        mapsService.mapsSettingsStorage.setMapsSettings(mapsService.mapSettingsLiveData.value!!)
        Log.d(TAG, "saveMapsSettings after")
    }

    suspend fun removeMap(position: Int){
        val mapModel = mapsService.mapsLiveData.value?.get(position)
        if(mapModel != null)
            mapsService.removeMap(mapModel.id)
    }

    suspend fun removeAllMaps(){
        mapsService.removeAllMaps()
        // postValue is used because this suspend function may run off the main thread.
        mapsService.mapsLiveData.postValue(ArrayList())
    }

}
