/*
 * Sets up and links the input storages for one session: a settings storage and a single storage
 * that holds both observation data and sailing data, both saved in a SharedPreferences file named
 * from the app package name and the storage key. The constructor prepares preferences and default
 * settings in init. It then calls bindStorages, which reads the binding mode's rules and attaches
 * forever-observers. These push settings changes into the observations, pass detected sailed
 * latitudes to the settings, clear or restart sailing data as observations are switched on or off,
 * and raise a flag when sailing data must be entered. resetObservationsInputData rebuilds the
 * observations set, either from scratch or continuing from the current set's second observation.
 */
package com.torberix.navi.domain.appcommunication

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.torberix.navi.data.storage.OBSInputDataStorage
import com.torberix.navi.data.storage.OBSSettingsStorage
import com.torberix.navi.data.storage.ObservationsInputDataStorage
import com.torberix.navi.data.storage.SailingInputDataStorage
import com.torberix.navi.data.storage.SettingsSailedLatitudeEvent
import com.torberix.navi.data.storage.SettingsStorage
import com.torberix.navi.data.util.CloneUtil
import com.torberix.navi.domain.iOSLogic.OBSAstroBodyEdge
import com.torberix.navi.domain.iOSLogic.OBSHemisphere
import com.torberix.navi.domain.iOSLogic.OBSInputSailingData
import com.torberix.navi.domain.iOSLogic.OBSInputSailingDeadReckoning
import com.torberix.navi.domain.iOSLogic.OBSInputSailingDistance
import com.torberix.navi.domain.iOSLogic.OBSInputSailingMode
import com.torberix.navi.domain.iOSLogic.OBSInputSailingPretendingDistance
import com.torberix.navi.domain.iOSLogic.OBSOperationLatitude
import com.torberix.navi.domain.iOSLogic.obstypes.OBSInputDegrees
import com.torberix.navi.domain.model.OBSInputObservation
import com.torberix.navi.domain.model.OBSInputObservationType
import com.torberix.navi.domain.model.OBSInputObservationsData
import com.torberix.navi.domain.model.OBSInputOperationLatitude
import com.torberix.navi.domain.model.OBSObservationsSettings
import com.torberix.navi.domain.model.OBSSextantType
import com.torberix.navi.ui.util.obsForever

import java.util.ArrayList
import java.util.Calendar

import kotlin.math.abs
import kotlin.math.floor

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * The calendar is used to turn an observation's time into a date and time. detectedSailedLatitude
 * is observed only when the mode's rules ask for it, and finalize detaches that observer.
 */
class InputStoragesDriverStandard(
    storageKey: String,

    private val calendar: Calendar,

    bindingMode: StoragesBindingMode,
    private val detectedSailedLatitude: MutableLiveData<OBSOperationLatitude?>,
    context: Context
) : InputStoragesDriver {
    override val settingsStorage: SettingsStorage
        get() = settingsStorageInstance

    /**
     * The observations storage and the sailing storage are the same OBSInputDataStorage object,
     * seen through two interfaces.
     */
    override val observationsDataStorage: ObservationsInputDataStorage
        get() = inputDataStorageInstance

    override val sailingDataStorage: SailingInputDataStorage
        get() = inputDataStorageInstance

    /**
     * Returns the MutableLiveData object that init assigns, so callers observe the same object the
     * routing observer posts to.
     */
    override val requiresSailingData: MutableLiveData<Boolean> by lazy {
        requiresSailingDataValue
    }

    /**
     * The first access happens inside bindStorages, called at the end of init, after mode,
     * sharedPreferences and the settings storage are assigned; this initializer reads all three. A
     * fresh observations set is built from the current settings. Sailing data is null in realTime
     * mode.
     */
    val inputDataStorageInstance: OBSInputDataStorage by lazy {
        val data = generateObservationsInputData(null)
        val data1 = generateDefaultSailingInputData()

        return@lazy OBSInputDataStorage(
            mode.name, data, data1,
            when (mode) {
                // realTime mode allows both dead reckoning and pretending distance; the pretending
                // modes allow only pretendingDistance.
                StoragesBindingMode.realTime -> listOf<OBSInputSailingMode>(
                    OBSInputSailingMode.deadReckoning,
                    OBSInputSailingMode.pretendingDistance
                )

                StoragesBindingMode.pretending, StoragesBindingMode.strictPretending -> listOf<OBSInputSailingMode>(
                    OBSInputSailingMode.pretendingDistance
                )
            },
            sharedPreferences, observationsKey = "observationsData",
            sailingKey = "sailingData",
            this
        )
    }

    private val settingsStorageInstance: OBSSettingsStorage
    private var sharedPreferences: SharedPreferences
    private var mode: StoragesBindingMode
    /**
     * Starts as false in init and is later changed only by the provideRoutingToSailing observer
     * through postValue.
     */
    var requiresSailingDataValue: MutableLiveData<Boolean>
    // Declared before init, whose bindStorages sets it, so its initializer runs first.
    var detectedOperationLatitudeObserver: Observer<OBSOperationLatitude?>? = null

    init {
        // Each storage key gets its own preferences file, "<package>_<storageKey>".
        val sharedPreferences = context.getSharedPreferences(
            context.packageName + "_" + storageKey,
            Context.MODE_PRIVATE
        )
        // commit writes synchronously, so the file name is stored before the settings storage
        // reads these preferences.
        sharedPreferences.edit()
            .putString("storageKey", context.packageName + "_" + storageKey)
            .commit()

        // Default settings per mode: input latitude 0 in the northern hemisphere, no output
        // latitude, height 2.0, bottom edge, metallic sextant, index correction 0.0.
        fun provideSettingsFor(bindingMode: StoragesBindingMode) = when (bindingMode) {
            StoragesBindingMode.pretending, StoragesBindingMode.strictPretending -> OBSObservationsSettings(
                inputOperationLatitude = OBSInputOperationLatitude(
                    0,
                    OBSHemisphere.northern
                ),
                outputOperationLatitude = null,
                observationHeight = 2.0,
                astroBodyEdge = OBSAstroBodyEdge.Bottom,
                sextantType = OBSSextantType.metallic,
                metallicSextantIndexCorrection = 0.0
            )

            else -> OBSObservationsSettings(
                inputOperationLatitude = OBSInputOperationLatitude(
                    0,
                    OBSHemisphere.northern
                ),
                outputOperationLatitude = null,
                observationHeight = 2.0,
                astroBodyEdge = OBSAstroBodyEdge.Bottom,
                sextantType = OBSSextantType.metallic,
                metallicSextantIndexCorrection = 0.0
            )
        }

        // The settings storage comes from OBSSettingsStorage.instance and is given the defaults,
        // this preferences file and the key "observationsSettings".
        this.settingsStorageInstance = OBSSettingsStorage.instance.apply {
            this.applyParams(
                provideSettingsFor(bindingMode),
                sharedPreferences,
                "observationsSettings"
            )
        }

        this.sharedPreferences = sharedPreferences
        this.mode = bindingMode
        this.requiresSailingDataValue = MutableLiveData<Boolean>(false)
        // Must run last, because it forces the lazy inputDataStorageInstance, whose initializer
        // needs mode and sharedPreferences to be assigned already.
        bindStorages(bindingMode, detectedSailedLatitude)
    }

    /**
     * Builds a continued set when the previous set's second observation has a time that resolves
     * to a date and is both valid and active. That observation becomes the new, inactive first
     * observation, and a blank afterMidday second observation is added. In every other case,
     * including a null argument, it returns a fresh set stamped with the current UTC time.
     */
    private fun generateObservationsInputData(previousChainObservationsDate: OBSInputObservationsData?): OBSInputObservationsData {

        val settings = settingsStorage.settingsSnapshot
        val sextantIndexCorrection = settings.metallicSextantIndexCorrection
        val height = settings.observationHeight
        val edge = settings.astroBodyEdge

        val parentObs2 = previousChainObservationsDate?.observation2
        val parentTime = parentObs2?.time
        // parentTime can be non-null only when previousChainObservationsDate is non-null, so the
        // !! holds here. The previous time is placed on the previous set's date3.
        val currentDate = parentTime?.setToDate(calendar, previousChainObservationsDate!!.date3)

        if (parentObs2 != null && parentTime != null && currentDate != null) {

            if (parentObs2.isValid && parentObs2.isActive) {

                val updatedObs1: OBSInputObservation
                val updatedObs2: OBSInputObservation

                when (parentObs2.type) {
                    // A midday second observation carries over as a midday first observation,
                    // keeping its time, altitude, hemisphere and index correction. Height and edge
                    // come from the current settings.
                    OBSInputObservationType.midday -> {
                        updatedObs1 = OBSInputObservation(
                            name = "observation--1",
                            obsNumber = 1,
                            type = OBSInputObservationType.midday,
                            time = parentObs2.time,
                            middayHemisphere = parentObs2.middayHemisphere,
                            measuredAltitude = parentObs2.measuredAltitude,
                            measurementToolIndexCorrection = parentObs2.measurementToolIndexCorrection,
                            height = height,
                            astroBodyEdge = edge,
                            isActive = false
                        )
                        // The new second observation takes the settings' metallic index correction
                        // rather than the carried-over correction.
                        updatedObs2 = OBSInputObservation(
                            name = "observation--2",
                            obsNumber = 2,
                            type = OBSInputObservationType.afterMidday,
                            middayHemisphere = OBSHemisphere.southern,
                            measurementToolIndexCorrection = sextantIndexCorrection,
                            height = height,
                            astroBodyEdge = edge,
                            isActive = false
                        )
                    }

                    // A second observation must never be beforeMidday; resetting a set that holds
                    // one throws instead of continuing it.
                    OBSInputObservationType.beforeMidday -> throw Exception("Observation2 cannot have before midday type!")

                    // An afterMidday second observation becomes a beforeMidday first observation,
                    // so the measurement taken after midday starts the next before/after pair.
                    OBSInputObservationType.afterMidday -> {
                        updatedObs1 = OBSInputObservation(
                            name = "observation--1",
                            obsNumber = 1,
                            type = OBSInputObservationType.beforeMidday,
                            time = parentObs2.time,
                            middayHemisphere = parentObs2.middayHemisphere,
                            measuredAltitude = parentObs2.measuredAltitude,
                            measurementToolIndexCorrection = parentObs2.measurementToolIndexCorrection,
                            height = height,
                            astroBodyEdge = edge,
                            isActive = false
                        )
                        updatedObs2 = OBSInputObservation(
                            name = "observation--2",
                            obsNumber = 2,
                            type = OBSInputObservationType.afterMidday,
                            middayHemisphere = OBSHemisphere.southern,
                            measurementToolIndexCorrection = sextantIndexCorrection,
                            height = height,
                            astroBodyEdge = edge,
                            isActive = false
                        )
                    }

                }

                // A continued set starts from displayOperationLatitude. Fresh sets below start
                // from inputOperationLatitude.
                val operationLatitude = settings.displayOperationLatitude

                // createdAt, date1 and date3 all take the date resolved from the carried-over
                // observation.
                return OBSInputObservationsData(
                    createdAt = currentDate,
                    date1 = currentDate,
                    date3 = currentDate,
                    observation1 = updatedObs1,
                    observation2 = updatedObs2,
                    startSailedLatitude = operationLatitude
                )

            } else {
                // Start from a fresh observations set
                val operationLatitude = settings.inputOperationLatitude

                return OBSInputObservationsData(
                    currentDate = DateTime(DateTimeZone.UTC),
                    observationsToolIndexCorrection = sextantIndexCorrection,
                    observationsHeight = height,
                    astroBodyEdge = edge,
                    // NOTE: must set input operation latitude here
                    startSailedLatitude = operationLatitude,
                    defaultMiddayHemisphere = OBSHemisphere.southern
                )
            }
        } else {
            // Start from a fresh observations set
            val operationLatitude = settings.inputOperationLatitude

            return OBSInputObservationsData(
                currentDate = DateTime(DateTimeZone.UTC),
                observationsToolIndexCorrection = sextantIndexCorrection,
                observationsHeight = height,
                astroBodyEdge = edge,
                // NOTE: must set input operation latitude here
                startSailedLatitude = operationLatitude,
                defaultMiddayHemisphere = OBSHemisphere.southern
            )
        }
    }

    /**
     * realTime starts with no sailing data. A dead-reckoning record is created later, when the
     * first observation is switched on, if the rules allow it.
     */
    private fun generateDefaultSailingInputData(): OBSInputSailingData? {
        return when (mode) {
            StoragesBindingMode.pretending, StoragesBindingMode.strictPretending -> generateDefaultPretendingSailingInputData()
            StoragesBindingMode.realTime -> null
        }
    }

    /**
     * rawStartedAt and objectCreatedAt share one instant. The pretending distance starts at 0 and
     * 0.0, and the dead-reckoning list starts empty.
     */
    fun generateDefaultPretendingSailingInputData(): OBSInputSailingData {
        val time = DateTime(DateTimeZone.UTC)
        return OBSInputSailingData(
            rawStartedAt = time,
            preferredMode = OBSInputSailingMode.pretendingDistance,
            deadReckoning = OBSInputSailingDeadReckoning(ArrayList()),
            pretendingDistance = OBSInputSailingPretendingDistance(
                sailedDistanceBetweenObservations = OBSInputSailingDistance(0, 0.0)
            ),
            objectCreatedAt = time
        )
    }

    private fun bindStorages(
        mode: StoragesBindingMode,
        detectedOperationLatitude: MutableLiveData<OBSOperationLatitude?>
    ) {

        // Each rule flag below attaches one more observer. These observers are never removed in
        // this class.
        val rules = mode.fetchRules()

        val settingsObservable = settingsStorageInstance.settingsObservable
        val observationsData = inputDataStorageInstance.observationsData
        val sailingData = inputDataStorageInstance.sailingData

        val settingsEffectOnObservations = rules.settingsEffectOnObservations

        // The observer returns early while there is no observations value yet. Otherwise it
        // applies the settings to a copy and writes the copy back only if it differs from the
        // stored value.
        settingsObservable.observeForever { settings ->

            val value = observationsData.value ?: return@observeForever

            // The deep clone leaves the stored value untouched, so the comparison before the
            // write-back checks the edited copy against the original.
            val clone = CloneUtil.deepClone(value)!!

            when (settingsEffectOnObservations) {
                SettingsEffectOnObservations.always -> {

                    clone.startSailedLatitude = settings.inputOperationLatitude

                    // The current settings are passed as both current and previous settings, so
                    // the index correction is replaced whenever the current sextant type is
                    // metallic.
                    clone.observation1 = updateObservation(
                        settings, clone.observation1, settings,
                    )
                    clone.observation2 = updateObservation(
                        settings, clone.observation2, settings
                    )
                }

                // Example: both observations are active and outputOperationLatitude is null.
                // Observation 1 is kept, observation 2 is still updated, and because one was
                // updated the start latitude takes the input latitude.
                SettingsEffectOnObservations.onlyINotActive -> {
                    val shouldBeUpdatedObs1 = !clone.observation1.isActive
                    val shouldBeUpdatedObs2 =
                        !(clone.observation2.isActive && settings.outputOperationLatitude != null)

                    if (shouldBeUpdatedObs1) {
                        clone.observation1 = updateObservation(
                            settings, clone.observation1, settings
                        )
                    }

                    if (shouldBeUpdatedObs2) {
                        clone.observation2 = updateObservation(
                            settings, clone.observation2, settings
                        )
                    }

                    if (shouldBeUpdatedObs1 || shouldBeUpdatedObs2) {
                        clone.startSailedLatitude = settings.inputOperationLatitude
                    }
                }

                else -> {}
            }

            if (clone != value) {
                inputDataStorageInstance.update(clone)
            }
        }

        // Two sources feed a single event stream into the settings: detected latitudes, and an
        // "output becomes input" event whenever the first observation is inactive.
        if (rules.provideDetectedSailedLatitudeChangesToSettings) {

            // Events about the sailed latitude passed on to the settings storage
            val mergedLatitude: MutableLiveData<SettingsSailedLatitudeEvent> =
                MutableLiveData<SettingsSailedLatitudeEvent>()

            // Turn every detected latitude into a settings event
            detectedOperationLatitudeObserver =
                detectedOperationLatitude.obsForever { latitude ->

                    if (latitude == null) {

                        val detected =
                            SettingsSailedLatitudeEvent.newSailedLatitudeDetected(null)
                        mergedLatitude.value = detected
                    } else {

                        // Example: -12.75 gives abs 12.75 and floor 12. The minutes are (0.75 ×
                        // 60).toInt() = 45, so the result is 12°45' with the hemisphere taken from
                        // the detected latitude. Minute fractions are cut off, and minutesFraction
                        // is always 0.
                        val number = abs(latitude.latitude)
                        val floor = floor(number)

                        val degrees = OBSInputDegrees(
                            degrees = floor.toInt(),
                            minutesInt = ((number - floor) * 60).toInt(),
                            minutesFraction = 0
                        )

                        val detected =
                            SettingsSailedLatitudeEvent.newSailedLatitudeDetected(
                                sailedLatitude = OBSInputOperationLatitude(
                                    latitude = degrees,
                                    hemisphere = latitude.hemisphere
                                )
                            )
                        mergedLatitude.value = detected
                    }
                }

            // This fires on every observations emission while observation 1 is inactive, not only
            // when it changes, so the event may be posted again and again.
            observationsData.observeForever { obsData ->


                if (!obsData.observation1.isActive) {
                    // When first observation is inactive,
                    // the output latitude becomes the input one
                    val input = SettingsSailedLatitudeEvent.outputLatitudeBecomesInput()

                    mergedLatitude.value = input
                }

            }

            // Say settings which latitude they should use
            settingsStorageInstance.configure(mergedLatitude)
        }

        // The null cast picks the update overload that takes sailing data, so only the sailing
        // record is cleared and the observations stay.
        if (rules.removeSailingDataByFirstObsDeactivation) {

            observationsData.observeForever { obsData ->
                if (!obsData.observation1.isActive) {
                    println("Did deactivated first obs. Will remove data")
                    inputDataStorageInstance.update(null as OBSInputSailingData?)
                }
            }
        }

        if (rules.removeSailingDataBySecondObsDeactivation) {

            observationsData.observeForever { obsData ->
                if (!obsData.observation2.isActive) {
                    println("Did deactivated second (was first) obs. Will remove data")
                    inputDataStorageInstance.update(null as OBSInputSailingData?)
                }
            }
        }

        // A new dead-reckoning record, with no speed events, is built only when the first
        // observation's resolved date and time differs from the current rawStartedAt. Repeated
        // emissions with the same time leave the recorded speed events in place.
        if (rules.restartDeadReckoningSailingDataByFirstObservationActivated) {

            observationsData.observeForever { obsData ->

                if (obsData.observation1.isActive) {
                    val time = obsData.observation1.dateTime(obsData.date1, calendar)

                    if (time != null && time != sailingData.value?.rawStartedAt) {

                        val data = OBSInputSailingData(
                            time,
                            OBSInputSailingMode.deadReckoning,
                            OBSInputSailingDeadReckoning(ArrayList()),
                            OBSInputSailingPretendingDistance(
                                sailedDistanceBetweenObservations = OBSInputSailingDistance(0, 0.0)
                            ),
                            DateTime(DateTimeZone.UTC)
                        )
                        inputDataStorageInstance.update(data)
                    }
                }

            }
        }

        // This reacts to the second observation being active while no sailing data exists, and
        // fills in the default pretending data.
        if (rules.restartPretendingSailingDataByFirstObservationActivated) {

            observationsData.observeForever { obsData ->

                if (obsData.observation2.isActive && sailingData.value == null) {
                    val data = generateDefaultPretendingSailingInputData()
                    inputDataStorageInstance.update(data)
                }
            }
        }

        if (rules.provideRoutingToSailing) {

            // Holds the previous emission so the observer can tell when an observation is switched
            // on, not merely that it is on.
            var prevObsData: OBSInputObservationsData? = null

            observationsData.observeForever { element ->
                if (prevObsData == null) {
                    prevObsData = element
                    return@observeForever
                }

                val value = sailingData.value
                if (value != null) {

                    // Example: observation 2 goes from inactive to active. The flag is true only
                    // if the sailing data is empty. If only observation 1 is switched on, the flag
                    // is true for dead reckoning with no speed events. Every other change posts
                    // false.
                    val shouldNavigateTo1 =
                        prevObsData!!.observation1.isActive == false && element.observation1.isActive == true
                    val shouldNavigateTo2 =
                        prevObsData!!.observation2.isActive == false && element.observation2.isActive == true

                    val requiresSailing = if (shouldNavigateTo2) {
                        value.isEmpty
                    } else if (shouldNavigateTo1) {
                        value.mode == OBSInputSailingMode.deadReckoning &&
                                value.deadReckoning.speedEvents.size == 0
                    } else {
                        false
                    }

                    // postValue allows this to be called off the main thread. The flag is posted
                    // only while sailing data exists.
                    requiresSailingDataValue.postValue(requiresSailing)
                }

                // Updated even when there is no sailing data, so the next transition is judged
                // against the latest set.
                prevObsData = element
            }
        }
    }

    /**
     * If true, the new set continues from the current set's second observation, when that
     * observation qualifies. Otherwise a fresh set is built.
     */
    override fun resetObservationsInputData(startWithLastObservationFromCurrentSet: Boolean) {

        if (startWithLastObservationFromCurrentSet) {
            updateObservationsInputData(observationsDataStorage.observationsData.value)
        } else {
            updateObservationsInputData(null)
        }
    }

    private fun updateObservationsInputData(previousChainObservationsDate: OBSInputObservationsData?) {

        val inputData = generateObservationsInputData(previousChainObservationsDate)
        inputDataStorageInstance.update(inputData)
    }

    /**
     * Works on a deep copy and returns it. Height and edge always come from settings. The index
     * correction is replaced only when prevSettings uses a metallic sextant.
     */
    private fun updateObservation(
        settings: OBSObservationsSettings,
        initialObs: OBSInputObservation,
        prevSettings: OBSObservationsSettings
    ) = CloneUtil.deepClone(initialObs)!!.also {
        it.height = settings.observationHeight
        it.astroBodyEdge = settings.astroBodyEdge

        val prevSextantType = prevSettings.sextantType
        if (prevSextantType == OBSSextantType.metallic) {
            it.measurementToolIndexCorrection =
                settings.metallicSextantIndexCorrection
        }
    }

    /**
     * Detaches only the detected-latitude observer. The observers attached with observeForever in
     * bindStorages remain registered.
     */
    fun finalize() {
        detectedOperationLatitudeObserver?.let {
            detectedSailedLatitude.removeObserver(it)
        }
    }
}
