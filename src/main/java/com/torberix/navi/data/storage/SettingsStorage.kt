package com.torberix.navi.data.storage

import androidx.lifecycle.MutableLiveData
import com.torberix.navi.domain.model.OBSObservationsSettings

interface SettingsStorage {
    val settings: MutableLiveData<OBSObservationsSettings>
    val settingsObservable: MutableLiveData<OBSObservationsSettings>
    /**
     * OBSSettingsStorage throws if read before its settings are applied.
     */
    val settingsSnapshot: OBSObservationsSettings
    fun update(newSettings: OBSObservationsSettings)
}
