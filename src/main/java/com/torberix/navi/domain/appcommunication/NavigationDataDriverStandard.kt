/*
 * Builds a navigation pipeline: a stored navigation mode decides how input storages are bound, and
 * the storages' observation and sailing LiveData are flattened and merged. The merged input feeds
 * a NavigationServiceDefault that tracks the sun. The mode observer in navigationData replaces the
 * storages on every mode change, and navigationService subscribes to whichever storages arrive.
 * Observation and sailing updates are debounced for 200 ms on the main dispatcher before they
 * become one NavigationServiceInput. The service's detected sailed latitude is copied into
 * detectedSailedLatitudeValue, which each new storages instance receives, so latitude flows back
 * into the inputs.
 */
package com.torberix.navi.domain.appcommunication

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.torberix.navi.data.AstroNavigationAlmanac
import com.torberix.navi.data.storage.NavigationMode
import com.torberix.navi.data.storage.OBSNavigationModeStorage
import com.torberix.navi.domain.dependencies.ANDependenciesAssembly
import com.torberix.navi.domain.iOSLogic.AlmanacAstroBody
import com.torberix.navi.domain.iOSLogic.OBSInputSailingData
import com.torberix.navi.domain.iOSLogic.OBSObservationsData
import com.torberix.navi.domain.iOSLogic.OBSOperationLatitude
import com.torberix.navi.domain.iOSLogic.ObservationsTimeZone
import com.torberix.navi.domain.iOSLogic.SailingTrackable
import com.torberix.navi.domain.model.OBSInputObservationsData
import com.torberix.navi.domain.model.toObservationsData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NavigationDataDriverStandard(
    timeZone:ObservationsTimeZone,
    anServicesAssembly:ANDependenciesAssembly,
    sailingTracker:SailingTrackable,
    almanac:AstroNavigationAlmanac,
    context:Context
) : NavigationDataDriver {

    /**
     * Set from the constructor parameter of the same name in init; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var timeZone: ObservationsTimeZone
    lateinit var anServicesAssembly: ANDependenciesAssembly
    lateinit var sailingTracker: SailingTrackable
    lateinit var almanac: AstroNavigationAlmanac
    lateinit var context: Context
    /**
     * Created in init only after context is assigned, because createModeStorage reads context.
     */
    lateinit var modeStorage: OBSNavigationModeStorage

    /**
     * Starts as null and is handed to every InputStoragesDriverStandard built below; init keeps it
     * updated from the service.
     */
    val detectedSailedLatitudeValue = MutableLiveData<OBSOperationLatitude?>(null)

    /**
     * Built on first read, which init forces through navigationService. The forever-observer on
     * modeStorage.mode re-emits NavigationData on every mode change for the object's lifetime. If
     * the mode LiveData already holds a value, LiveData delivers it at registration.
     */
    override val navigationData by lazy<MutableLiveData<NavigationData>> {
        val returnLiveData = MutableLiveData<NavigationData>()
        // Captured var that keeps the current storages so the next mode change can finalize them;
        // the lambda mutates it, so Kotlin cannot smart-cast it, hence the !! below.
        var storages:InputStoragesDriverStandard? = null
        // Forward each mode change to [NavigationData] with freshly bound storages
        modeStorage.mode.observeForever { mode ->
            mode?.let {
                // Exhaustive mapping, e.g. debugTesting becomes pretending; a new NavigationMode
                // value will not compile until it is mapped here.
                val bindingMode = when(mode) {
                    NavigationMode.realTime -> StoragesBindingMode.realTime
                    NavigationMode.debugTesting -> StoragesBindingMode.pretending
                    NavigationMode.strictTesting -> StoragesBindingMode.strictPretending
                }

                // Before changing the storages binding mode let's cancel previous
                // related storages
                storages?.finalize()

               // Each instance receives the mode name, the time zone calendar, the chosen binding
               // mode and the shared latitude LiveData.
               storages = InputStoragesDriverStandard(
                   mode.name,
                   this.timeZone.calendar,
                   bindingMode,
                   detectedSailedLatitudeValue,
                   this.context)

                // A null mode never reaches this point because of the let above, so no
                // NavigationData is emitted for it.
                returnLiveData.value = NavigationData(mode,storages!!)
            }
        }
        returnLiveData
    }

    /**
     * Delayed with debounce operator
       Latest events per keys
       Stop previous  if new values arrive
     */
    override val navigationService: NavigationServiceDefault by lazy {
        // Calendar configured for the observations time zone
        val calendar = this.timeZone.calendar
        // Input storages of the current navigation data
        val inputStorages = MutableLiveData<InputStoragesDriver>().apply {
            // enclosing LiveData
            navigationData.observeForever {
                // Re-emits the storages of each NavigationData, so the observers below see every
                // replacement.
                value = it.inputStorages
            }
        }

        // Observe ObsInput observationsData storage
        // Assign it to ObsInput sub-data
        val inputObservations = MutableLiveData<OBSInputObservationsData>().apply {
            // Extract sub-LiveData
            inputStorages.observeForever { inputStorages ->
                //Observe input storage of type [InputStorageDriver]
                val storage = inputStorages.observationsDataStorage
                // Extract sub-LiveData
                storage.observationsData.observeForever {
                    // Each storages instance that arrives adds its own forever-observer, and each
                    // one writes its observation data into this single LiveData.
                    value = it
                }
            }
        }

        // Conversion uses the calendar captured when the service was built, with false passed as
        // the second argument on every update.
        val observationsData = MutableLiveData<OBSObservationsData>().apply {
            inputObservations.observeForever {
                // Convert immediately to observationsData
                value = it.toObservationsData(calendar, false)
            }
        }

        val inputSailing= MutableLiveData<OBSInputSailingData>().apply {
            // Extract sub-LiveData
            inputStorages.observeForever { inputStorages ->
                //Observe input storage of type [InputStorageDriver]
                val storage = inputStorages.sailingDataStorage
                // Extract sub-LiveData
                storage.sailingData.observeForever { value = it }
            }
        }

        val navigationServiceInput = MutableLiveData<NavigationServiceInput>()
        // Latest value of each stream plus the pending debounce job. They are read and written on
        // the main thread, because LiveData observers and the Dispatchers.Main coroutine both run
        // there.
        var od: OBSObservationsData? = null
        var sd : OBSInputSailingData? = null
        var debounceJob: Job? = null

        // Either input may still be null at the first emission; the missing one is then passed to
        // NavigationServiceInput as null.
        fun combineLatest() {
            // Debouncer used to wait while all values of sailing are arrived
            fun debounce() {
                println("=NDD 149 debounce thread: ${Thread.currentThread().name} debounceJob:$debounceJob")
                // Cancelling the pending job restarts the 200 ms wait. For example, observations
                // at 0 ms and sailing at 50 ms cancel the first job, and a single emission at 250
                // ms carries both values.
                if (null != debounceJob) {
                    println("=NDD 151 debounce thread: ${Thread.currentThread().name} canceling debounceJob:$debounceJob")
                    debounceJob!!.cancel()
                    debounceJob = null
                    println("=NDD 154 debounce job canceled and set to null    thread:${Thread.currentThread().name}")
                }
                // Dispatchers.Main is needed because LiveData's value setter must run on the main
                // thread; od and sd are read after the delay, so the latest values win.
                debounceJob = GlobalScope.launch(Dispatchers.Main) {
                    delay(200L)
                    println("=NDD 157 set INPUT value after delay  thread:${Thread.currentThread().name} ")
                    navigationServiceInput.value = NavigationServiceInput(od,sd)
                }
            }
            // Post observationChange to service at debounce delay
            debounce()

        }

        observationsData.observeForever {
            od = it
            println("= NDD 163 observationsData : $od")
            combineLatest()
        }

        inputSailing.observeForever {
            sd = it
            println("= NDD 169 sailingData :${ sd }")
            combineLatest()
        }

        // Observe navigation mode and convert to [NavigationServiceSettings]
        val nmLiveData = MutableLiveData<NavigationServiceSettings>().apply {
            navigationData.observeForever {
                // The settings flag is the negation of mode.isTesting and is recomputed for each
                // NavigationData.
                value = NavigationServiceSettings(!it.mode.isTesting)
            }
        }

        // The sun is the observed body; tracks are built with a 60 second updating interval.
        NavigationServiceDefault(
            astroBody = AlmanacAstroBody.sun,
            trackingInterval = 60.0,
            timeZone = this.timeZone,
            inputParameters = navigationServiceInput,
            settings = nmLiveData,
            observationCurveDescriber = this.anServicesAssembly.observationCurveDescriber,
            astroNavigationAlmanac = this.almanac,
            sailingTracker = this.sailingTracker,
            degreesTuner = this.anServicesAssembly.degreesTuner,
            geoLocationsVectorComposer = this.anServicesAssembly.geoLocationsVectorComposer,
            intersectionDetector = this.anServicesAssembly.intersectionDetector,
            geoLocationsCalculator = this.anServicesAssembly.geoLocationsCalculator
        )
    }

    /**
     * Order matters here. The fields must be set before createModeStorage reads context and before
     * navigationService, whose lazy chain reads timeZone, modeStorage and the assembly. The
     * property initializers above run first, so detectedSailedLatitudeValue already exists.
     */
    init{
        this.timeZone = timeZone
        this.anServicesAssembly = anServicesAssembly
        this.sailingTracker = sailingTracker
        this.almanac = almanac
        this.context = context
        modeStorage = createModeStorage()
        // Make sure that navigationService started
        // Listen changes of detectedLatitude and pass into detectedSailedLatitudeValue
        navigationService.detectedSailedLatitude.observeForever {
            // Feeds the detected latitude back into the LiveData that every storages instance
            // receives.
            detectedSailedLatitudeValue.value = it
        }
    }
    /**
     * Reads context, so it may only be called after init has assigned that field.
     */
    private fun createModeStorage() = OBSNavigationModeStorage(
        NavigationMode.realTime,
        "navigationMode",
        context
    )
}
