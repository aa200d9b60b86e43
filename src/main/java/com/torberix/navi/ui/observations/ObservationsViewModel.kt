/*
 * Holds the settings and callbacks for the observations screen and forwards requests to start new
 * observations to a generator lambda. composeObservationsViewModel supplies all of these. It must
 * run before routeResultDescription is read, because that property is lateinit and reading it
 * earlier throws. Until it runs, startNewObservations does nothing, because the stored lambda is
 * still null.
 */
package com.torberix.navi.ui.observations

import androidx.lifecycle.MutableLiveData
import com.torberix.navi.data.storage.NavigationMode
import com.torberix.navi.domain.iOSLogic.OBSTrackPositionDescription
import com.torberix.navi.domain.iOSLogic.ObservationsTimeZone
import com.torberix.navi.domain.model.OBSObservationsSettings
import com.torberix.navi.ui.base.BaseViewModel
import javax.inject.Inject

class ObservationsViewModel @Inject constructor() : BaseViewModel(), ObservationsViewModelInterface {

    private var startNewObservationsGeneration: ((Boolean) -> Unit)? = null

    override var timeZone: ObservationsTimeZone? = null
    override var canStartNewObservationsWithSecond: Boolean = false
    override var startNewObservationsActionRequested: MutableLiveData<Unit>? = null
    override lateinit var routeResultDescription: MutableLiveData<OBSTrackPositionDescription?>
    var date1: String = "24 jun 2020"
    var date3: String = "25 jun 2020"
    override var dataViewModel: ObservationsDataViewModel? = null

    /**
     * Starts out holding null, so observers receive null until a settings value is set.
     */
    var settingsLD: MutableLiveData<OBSObservationsSettings> = MutableLiveData(null)
    var navigationMode: NavigationMode? = null

    fun composeObservationsViewModel(
        navigationMode: NavigationMode,
        timeZone: ObservationsTimeZone,
        dataViewModel: ObservationsDataViewModel?,
        startNewObservationsActionRequested: MutableLiveData<Unit>,
        routeResultDescription: MutableLiveData<OBSTrackPositionDescription?>,
        canStartNewObservationsWithSecond: Boolean,
        startNewObservationsGeneration: (Boolean) -> Unit
    ) {
        this.navigationMode = navigationMode
        this.timeZone = timeZone
        this.dataViewModel = dataViewModel
        this.canStartNewObservationsWithSecond = canStartNewObservationsWithSecond
        this.startNewObservationsActionRequested = startNewObservationsActionRequested
        this.startNewObservationsGeneration = startNewObservationsGeneration
        this.routeResultDescription = routeResultDescription
    }

    override fun startNewObservations(startWithLastObservationFromCurrentSet: Boolean) {
        // With no generator stored, the ?. call drops the request silently. The flag is passed on
        // unchanged and tells the generator whether to begin from the last observation of the
        // current set.
        startNewObservationsGeneration?.invoke(startWithLastObservationFromCurrentSet)
    }

    override fun onCleared() {
        super.onCleared()
    }
}
