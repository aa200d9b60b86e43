/*
 * Backs the choose-map screen by turning a named area and zoom range into a tile grid, then
 * handing it to the maps service to create and load a remote map. The grid service and the
 * navigation track are taken from singletons during construction. The injected fields are set only
 * after init has run, so init must not use them.
 */
package com.torberix.navi.ui.choosemap

import androidx.databinding.ViewDataBinding

import com.torberix.navi.domain.iOSLogic.OBSTrack
import com.torberix.navi.domain.maps.AreaSelectionService
import com.torberix.navi.domain.maps.BoundedGridService
import com.torberix.navi.domain.maps.BoundingPointsGeoR
import com.torberix.navi.domain.maps.MapZoomRangeOption
import com.torberix.navi.domain.maps.MapsService
import com.torberix.navi.domain.services.UserServices
import com.torberix.navi.ui.base.BaseViewModel

import javax.inject.Inject

class ChooseMapViewModel @Inject constructor() : BaseViewModel() {
    val TAG = "ChooseMapViewModel"

    var navigationTrack : OBSTrack? = null
    private var boundedGridService: BoundedGridService

    fun load(binding: ViewDataBinding) {

    }

    fun loadData() {
        // This needs mapsService to be injected first; calling it earlier throws
        // UninitializedPropertyAccessException.
        mapsService.fetchSavedMaps()
    }

    init {
        val userService = UserServices.getInstance()
        boundedGridService = BoundedGridService.instance

        // This reads the track's value once, so later changes to that LiveData do not reach this
        // field.
        navigationTrack = userService.appNavigationDriver.navigationService.navigationTrack.value
    }

    @Inject
    lateinit var areaSelectionService: AreaSelectionService
    @Inject
    lateinit var mapsService : MapsService
    // MARK: - Methods for creating remote map
    fun createRemoteGridAndStartLoad(name: String, boundingPoints: BoundingPointsGeoR, zoomRangeOption : MapZoomRangeOption) {
        val tiles = boundedGridService.calculateGrid(
            zoomRangeOption.range,
            boundingPoints
        )

        // When the grid has zero tiles, no remote map is created and nothing is reported back.
        if (tiles.count() > 0) {
            mapsService.createRemoteMapAndStartLoading(name, tiles, boundingPoints)
        }
    }
}
