/*
 * SharedPreferences extensions that persist observations and sailing input data as JSON strings
 * under a caller-supplied key, using the Gson instance from GsonJodaSerializer.gsonDateTime().
 * Each load returns null when the key is absent or the stored JSON fails to parse, so callers fall
 * back to their own defaults. Each save writes the serialized value, or removes the key when given
 * null.
 */
@file:JvmName("InputDataStorageKt")

package com.torberix.navi.data.storage

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.torberix.navi.domain.iOSLogic.OBSInputSailingData
import com.torberix.navi.domain.model.OBSInputObservationsData
import com.torberix.navi.domain.util.GsonJodaSerializer

fun SharedPreferences.loadObservationsInputData(key: String): OBSInputObservationsData? {
    // A missing key returns null before any parsing is attempted.
    val json = this.getString(key, null) ?: return null
    return try {
        // The anonymous TypeToken gives Gson the concrete type to deserialize into.
        GsonJodaSerializer.gsonDateTime().fromJson<OBSInputObservationsData>(
            json,
            object : TypeToken<OBSInputObservationsData>() {}.type)
    } catch (e: Exception) {
        println(e)
        null
    }
}

fun SharedPreferences.saveObservationsInputData(observationsInputData: OBSInputObservationsData?, key: String) {
    if (observationsInputData != null) {
        val serialized = GsonJodaSerializer.gsonDateTime().toJson(observationsInputData)
        this.edit().putString(key, serialized).apply()
    } else {
        // Null clears the entry, so a later load returns null rather than an older value.
        this.edit().remove(key).apply()
    }
}

fun SharedPreferences.loadSailingInputData(key: String): OBSInputSailingData? {
    val json = this.getString(key, null) ?: return null
    return try {
        GsonJodaSerializer.gsonDateTime().fromJson<OBSInputSailingData>(json, object : TypeToken<OBSInputSailingData>() {}.type)
    } catch (e: Exception) {
        // The exception is swallowed and null returned, so unreadable saved data acts like no
        // saved data.
        println("=IDS 171 error parsing savedSailingData return null")
        null
    }
}

fun SharedPreferences.saveSailingInputData(sailingInputData: OBSInputSailingData?, key: String) {
    if (sailingInputData != null) {
        val serialized = GsonJodaSerializer.gsonDateTime().toJson(sailingInputData)
        this.edit().putString(key, serialized).apply()
    } else {
        this.edit().remove(key).apply()
    }
}
