/*
 * Declares what the observations screen reads and replaces on its view model: time zone, data
 * model and live-data channels, the canStartNewObservationsWithSecond flag, and an action that
 * starts new observations.
 */
package com.torberix.navi.ui.observations

import androidx.lifecycle.MutableLiveData
import com.torberix.navi.domain.iOSLogic.OBSTrackPositionDescription
import com.torberix.navi.domain.iOSLogic.ObservationsTimeZone

interface ObservationsViewModelInterface {
    var timeZone: ObservationsTimeZone?
    var canStartNewObservationsWithSecond: Boolean
    var startNewObservationsActionRequested: MutableLiveData<Unit>?
    var dataViewModel: ObservationsDataViewModel?
    var routeResultDescription: MutableLiveData<OBSTrackPositionDescription?>

    fun startNewObservations(startWithLastObservationFromCurrentSet: Boolean)
}
