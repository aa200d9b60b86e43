/*
 * Holds one OBSObservationsSettings value in a MutableLiveData, seeded from JSON in
 * SharedPreferences or from a default, and writes it back as JSON whenever an observed value
 * differs from the previous one. applyParams must run first, because it creates the LiveData and
 * registers the saving observer. After that, configure subscribes to sailed-latitude events that
 * edit a deep clone of the current settings, and update swaps in a deep clone of the caller's
 * value. Both paths post only when the result differs from the current value.
 */
package com.torberix.navi.data.storage

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torberix.navi.data.util.CloneUtil
import com.torberix.navi.domain.model.OBSObservationsSettings

class OBSSettingsStorage: SettingsStorage {
    var storageKey: String = ""
    private var settingsKey: String = ""
    private lateinit var settingsValue: MutableLiveData<OBSObservationsSettings>
    private var sharedPreferences: SharedPreferences? = null

    companion object {
        private var _instance: OBSSettingsStorage? = null

        /**
         * Creates the shared instance on first read and returns that same object on every later
         * read.
         */
        val instance: OBSSettingsStorage
            get() {
                if (_instance == null) {
                    _instance = OBSSettingsStorage()
                }
                return _instance!!
            }
    }


    /**
     * Uses the stored settings under key when they are present and parse to non-null, otherwise
     * defaultValue. It then wires persistence, so it must run before configure, update or any
     * settings getter.
     */
    fun applyParams(defaultValue: OBSObservationsSettings, sharedPreferences: SharedPreferences, key: String) {

        this.sharedPreferences = sharedPreferences
        storageKey = sharedPreferences.getString("storageKey", "not setted storageKey")!!

        val savedValue = loadObservationsSettings(sharedPreferences, key)
        val initialValue = savedValue ?: defaultValue

        settingsValue = MutableLiveData(initialValue)

        settingsKey = key

        // The first observer call delivers initialValue, which equals lastValue, so the value just
        // loaded is not saved straight back.
        var lastValue: OBSObservationsSettings? = null
        lastValue = initialValue

        // persist only values that differ from the last seen one
        settingsValue.observeForever { newValue ->
            if (newValue != lastValue) {
                saveObservationsSettings(sharedPreferences, newValue, settingsKey)
            }
            lastValue = newValue

        }
    }

    fun configure(sailedLatitudeEvent: MutableLiveData<SettingsSailedLatitudeEvent>) {
        sailedLatitudeEvent.observeForever { event ->
            val oldSetting = settingsValue.value
            // The clone keeps oldSetting untouched, so the comparison below sees the edit instead
            // of comparing an object with itself.
            val updatedSetting = CloneUtil.deepClone(oldSetting)!! // deep clone

            when (event) {
                is SettingsSailedLatitudeEvent.newSailedLatitudeDetected -> {
                    updatedSetting.outputOperationLatitude = event.sailedLatitude
                }
                is SettingsSailedLatitudeEvent.outputLatitudeBecomesInput -> {
                    updatedSetting?.let { updatedSetting ->
                        updatedSetting.inputOperationLatitude = updatedSetting.outputOperationLatitude ?: updatedSetting.inputOperationLatitude
                        updatedSetting.outputOperationLatitude = null
                    }
                }
            }

            if (updatedSetting != oldSetting) {
                settingsValue.value = updatedSetting
            }

        }
    }

    override val settings: MutableLiveData<OBSObservationsSettings>
        get() = settingsValue

    override val settingsObservable: MutableLiveData<OBSObservationsSettings>
        get() = settingsValue

    override val settingsSnapshot: OBSObservationsSettings
        get() = settingsValue.value!!




    override fun update(newSettings: OBSObservationsSettings) {

        val oldSetting: OBSObservationsSettings? = settingsSnapshot
        val updatedSetting: OBSObservationsSettings =
            CloneUtil.deepClone(newSettings)!! // deep clone

        if (updatedSetting != oldSetting) {
            settingsValue.value =
                updatedSetting
        }
    }



    fun loadObservationsSettings(sPref: SharedPreferences, key: String): OBSObservationsSettings? {
        // A missing key yields null, which makes applyParams fall back to its default.
        val observationsSettingsJSON = sPref.getString(key, null) ?: return null
        val gson = Gson()
        val type = object : TypeToken<OBSObservationsSettings?>() {}.type
        return gson.fromJson(observationsSettingsJSON, type)
    }


    /**
     * Null settings delete the key instead of storing a JSON null.
     */
    fun saveObservationsSettings(sPref: SharedPreferences, observationsSettings: OBSObservationsSettings?, key: String) {
        if (observationsSettings != null) {
            val gson = Gson()
            val json = gson.toJson(observationsSettings)
            sPref.edit().putString(key, json).apply()
        } else {
            sPref.edit().remove(key).apply()
        }
    }

    override fun toString(): String {
        return "SettingsStorage[storageKey: $storageKey ]"
    }

}
