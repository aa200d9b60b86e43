package com.torberix.navi.domain.appcommunication

import androidx.lifecycle.MutableLiveData

import com.torberix.navi.data.storage.ObservationsInputDataStorage
import com.torberix.navi.data.storage.SailingInputDataStorage
import com.torberix.navi.data.storage.SettingsStorage

/**
 * Contains storages providing data from all input components of the app.
 *
 * Storages can be treated as data source of fragments.
 * Other components are responsible for putting data into storages. Examples:
 * - Sidenavi component are responsible for creation of new sets of observations and gathering angles from it.
 * - Settings module is responsible for storing recently set values, they will be accessible to other components.
 * - Sailing is responsible for generating and storing current ProvidedRouting object to storage.
 */
interface InputStoragesDriver {

    /**
     * Storages act as data sources for fragments; other components write into them.
     */
    val sailingDataStorage: SailingInputDataStorage

    val observationsDataStorage: ObservationsInputDataStorage

    /**
     * Holds the most recently set settings values so other components can read them.
     */
    val settingsStorage: SettingsStorage

    /**
     * Notifies other components if required sailing data have been changed. Notification contains
     * only information about required data fields, not current values. Current values are available in
     * [sailingDataStorage] object.
     */
    val requiresSailingData: MutableLiveData<Boolean>

    /**
     * Used when other component wants to indicate others that a new set of observations starts.
     * When invoked, storages reset their observation input data.
     *
     * @param startWithLastObservationFromCurrentSet if true, the new set starts with
     * the last observation of the current set
     */
    fun resetObservationsInputData(startWithLastObservationFromCurrentSet: Boolean)
}
