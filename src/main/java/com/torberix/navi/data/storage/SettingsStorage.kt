package com.torberix.navi.data.storage

import androidx.lifecycle.MutableLiveData
import com.torberix.navi.domain.model.OBSObservationsSettings

interface SettingsStorage {
    val settings: MutableLiveData<OBSObservationsSettings>
    val settingsObservable: MutableLiveData<OBSObservationsSettings>
    /**
     * Nullable here, while OBSSettingsStorage narrows it to non-null and throws instead.
     */
    val settingsSnapshot: OBSObservationsSettings?
    fun update(newSettings: OBSObservationsSettings)
}
