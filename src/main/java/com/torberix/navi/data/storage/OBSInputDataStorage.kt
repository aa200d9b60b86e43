/*
 * Keeps the current observations and sailing input data in two MutableLiveData holders, seeded at
 * construction from SharedPreferences or from the supplied defaults, and writes each changed value
 * back to preferences. Each holder has a forever observer that remembers the last value it saw and
 * skips saving when the new value equals it. The update methods set a holder only when the
 * incoming value differs from the current one, using setValue, so they must run on the main
 * thread.
 */
package com.torberix.navi.data.storage

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.torberix.navi.data.util.CloneUtil
import com.torberix.navi.domain.appcommunication.InputStoragesDriver
import com.torberix.navi.domain.iOSLogic.OBSInputSailingData
import com.torberix.navi.domain.iOSLogic.OBSInputSailingMode
import com.torberix.navi.domain.model.OBSInputObservationsData

class OBSInputDataStorage(
    private val key: String,
    defaultObservationsData: OBSInputObservationsData,
    defaultSailingData: OBSInputSailingData?,
    override val availableSailingModes: List<OBSInputSailingMode>,
    private val sharedPreferences: SharedPreferences,
    observationsKey: String,
    sailingKey: String,
    private var inputStoragesDriver: InputStoragesDriver,
) : InputDataStorage {
    private lateinit var observationsDataValue: MutableLiveData<OBSInputObservationsData>
    /**
     * Exposes the same holder that init creates; setting it directly from outside still triggers
     * the saving observer.
     */
    override val observationsData: MutableLiveData<OBSInputObservationsData> by lazy { // thread safe


        observationsDataValue
    }
    private val inputObservationsDataKey = observationsKey
    private lateinit var inputSailingDataValue: MutableLiveData<OBSInputSailingData>
    override val sailingData: MutableLiveData<OBSInputSailingData> by lazy {
        inputSailingDataValue
    }
    private val inputSailingDataKey = sailingKey
    init {
        // Stored data wins over the default, which is used when nothing is saved or the saved JSON
        // could not be parsed.
        observationsDataValue = MutableLiveData(sharedPreferences.loadObservationsInputData(observationsKey) ?: defaultObservationsData).also {
            // LiveData notifies on every set, so only changed values are saved
            var distinctObsDataValue: OBSInputObservationsData? = it.value
            it.observeForever{
                // The check uses equals, so a new instance with equal contents is not saved again.
                if (distinctObsDataValue == it) return@observeForever else {
                    distinctObsDataValue = it
                    println("===IDS 69 save observationsDataValue $it")
                    sharedPreferences.saveObservationsInputData(it, inputObservationsDataKey) }
            } }
        // If nothing is stored and defaultSailingData is null, the holder starts out holding null.
        inputSailingDataValue = MutableLiveData<OBSInputSailingData>(sharedPreferences.loadSailingInputData(sailingKey) ?: defaultSailingData).also {
            // LiveData notifies on every set, so only changed values are saved
            var distinctInpSailingData: OBSInputSailingData? = it.value
            it.observeForever {
                if (distinctInpSailingData == it) return@observeForever
                // A deep copy is kept so that in-place changes to the same object still compare
                // unequal to the last seen state and get saved.
                distinctInpSailingData = CloneUtil.deepClone(it)
                println("===IDS 75 save newInputSailingData: $it")
                // A null value removes the stored key through saveSailingInputData.
                sharedPreferences.saveSailingInputData(it, inputSailingDataKey)
            } }
    }

    override fun update(newObservationsData: OBSInputObservationsData?) {
        println("Input. observations. update. Is the same: ${CloneUtil.deepClone(observationsDataValue.value) == newObservationsData}")
                // Skipping equal values also spares every other observer a redundant notification.
                if (newObservationsData != observationsData.value) {
                    println("===IDS 99 set value observationsDataValue")
                    observationsDataValue.value = newObservationsData
                }
    }

    override fun update(newSailingData: OBSInputSailingData?) {
        // A null argument that differs from the current value clears both the holder and the
        // stored key.
        if (sailingData.value != newSailingData) {
            println("=== 117 sailingData.value != newSailingData newSailingData:$newSailingData  currSailingData:${sailingData.value} ")
            inputSailingDataValue.value = newSailingData
        }
    }
}
