/*
 * Persists map settings in SharedPreferences: a frame-visibility flag, a selected area, a view
 * point and a list of remote map objects. Structured values are stored as Gson JSON strings under
 * fixed keys, while the flag and zoom levels use native boolean and float entries. All map types
 * share one key for the view point's two coordinates, but each type keeps its own zoom, so
 * getViewPoint joins them into one three-element array. Only the two map object list methods are
 * synchronized, using the instance monitor and the shared gson field.
 */
package com.torberix.navi.data.repository

import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torberix.navi.domain.maps.BoundingPointsGeoR
import com.torberix.navi.domain.maps.RemoteMapObjectInfo
import com.torberix.navi.domain.model.MapsSettings
import com.torberix.navi.domain.repository.MapType
import com.torberix.navi.domain.repository.MapsSettingsStorage
import kotlin.math.abs

class SharedPreferencesMapsServiceRepository(private val storage: SharedPreferences) :
    MapsSettingsStorage {
    val TAG = "MapsSettStor"

    private val shouldShowFramesKey = "shouldShowFramesKey"
    private val areaSelectionKey = "areaSelectionKey"
    private val viewPointKey = "viewPointKey"
    private val globeZoomKey = "globeZoomKey"
    private val mapZoomKey = "mapZoomKey"
    private val mapObjectListKey = "mapObjectListKey"

    @Volatile
    var gson = Gson()

    private val lock = Any()

    override fun getMapsSettings(): MapsSettings {
        return MapsSettings(
            shouldShowFrames = storage.getBoolean(
                shouldShowFramesKey,
                false
            )
        )
    }

    override fun setMapsSettings(mapSettings: MapsSettings) {
        storage.edit().putBoolean(shouldShowFramesKey, mapSettings.shouldShowFrames).apply()
    }

    override fun getAreaSelection(): BoundingPointsGeoR? {
        // A missing key yields null without parsing; otherwise Gson rebuilds the area from its
        // stored JSON.
        val data = storage.getString(areaSelectionKey, null) ?: return null
        val gson = Gson()
        val boundingPointsGeoRType = object : TypeToken<BoundingPointsGeoR>() {}.type
        return gson.fromJson(data, boundingPointsGeoRType)
    }

    override fun setAreaSelection(boundingPoints: BoundingPointsGeoR) {
        val gson = Gson()
        val json = gson.toJson(boundingPoints)
        storage.edit().putString(areaSelectionKey, json).apply()
    }

    /**
     * Returns [coord0, coord1, zoom]. For example, stored [55.7,37.6] with no globe zoom saved
     * gives [55.7,37.6,1.0] for Globe. Malformed JSON, a JSON null or fewer than two elements
     * throw inside the try and return null.
     */
    override fun getViewPoint(type: MapType): Array<Double>? {
        val viewPointStr = storage.getString(viewPointKey, null) ?: return null
        val gson = Gson()
        val value = Array<Double>(3) { 0.0 }
        for (i in 0..2) {
            value[i] = 0.0
        }
        try {
            val collectionType = object : TypeToken<Array<Double>>() {}.type
            val result = gson.fromJson(viewPointStr, collectionType) as Array<Double>
            // A zero coordinate counts as no stored view point
            if (result[0].eq(0.0) || result[1].eq(0.0))
                return null
            value[0] = result[0]
            value[1] = result[1]
            if (type == MapType.Globe) {
                value[2] = storage.getFloat(globeZoomKey, 1.0f).toDouble()
            } else {
                value[2] = storage.getFloat(mapZoomKey, 0.05f).toDouble()
            }
            return value
        } catch (ex: Exception) {
            return null
        }
    }

    /**
     * Uses an absolute tolerance, so 5e-9 counts as equal to 0.0.
     */
    fun Double.eq(other: Double, epsilon: Double = 1e-8) = abs(this - other) < epsilon

    fun Float.eq(other: Float, epsilon: Float = 1e-8f) = abs(this - other) < epsilon

    /**
     * Needs at least three elements, with index 2 as the zoom, narrowed to Float. Whatever the map
     * type, the shared coordinate key is overwritten.
     */
    override fun setViewPoint(type: MapType, value: Array<Double>) {
        val gson = Gson()
        val viewPointStr = arrayOf(value[0], value[1])
        val json = gson.toJson(viewPointStr)
        storage.edit().putString(viewPointKey, json).apply()
        if (type == MapType.Globe) {
            storage.edit().putFloat(globeZoomKey, value[2].toFloat()).apply()
        } else {
            storage.edit().putFloat(mapZoomKey, value[2].toFloat()).apply()
        }
    }

    @Synchronized
    override fun loadMapObjectList(): ArrayList<RemoteMapObjectInfo>? {
        val data = storage.getString(mapObjectListKey, null) ?: return null
        val type = object : TypeToken<ArrayList<RemoteMapObjectInfo>>() {}.type
        return gson.fromJson(data, type)
    }

    @Synchronized
    override fun saveMapObjectList(mapObjectList: ArrayList<RemoteMapObjectInfo>) {
        Log.i(TAG, "saveMapObjectList tid:${Thread.currentThread().id}")
        synchronized(lock) {
            val json = gson.toJson(mapObjectList)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            storage.edit().putString(mapObjectListKey, json).apply()
        }
    }

}
