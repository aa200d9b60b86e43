/*
 * Storage contract for map state: a Double array view point per MapType, the MapsSettings object,
 * a list of RemoteMapObjectInfo and a selected area.
 */
package com.torberix.navi.domain.repository

import com.torberix.navi.domain.maps.BoundingPointsGeoR
import com.torberix.navi.domain.maps.RemoteMapObjectInfo
import com.torberix.navi.domain.model.MapsSettings

import java.util.ArrayList

interface MapsSettingsStorage {
    fun setViewPoint(type: MapType, arr: Array<Double>)
    /**
     * The result is nullable, so callers must handle a map type that has no view point.
     */
    fun getViewPoint(type: MapType): Array<Double>?

    fun getMapsSettings(): MapsSettings
    fun setMapsSettings(mapSettings: MapsSettings)

    fun saveMapObjectList(mapObjectList: ArrayList<RemoteMapObjectInfo>)
    fun loadMapObjectList(): ArrayList<RemoteMapObjectInfo>?
    fun getAreaSelection(): BoundingPointsGeoR?
    fun setAreaSelection(boundingPoints: BoundingPointsGeoR)
}
