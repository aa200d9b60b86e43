/*
 * Describes the data side of the observations screen: two observation and date pairs, numbered 1
 * and 3, live data holding the edited input, a replaceable range of allowed dates, and a clean
 * operation.
 */
package com.torberix.navi.ui.observations

import androidx.lifecycle.MutableLiveData
import com.torberix.navi.domain.iOSLogic.obstypes.OBSTimeRange
import com.torberix.navi.domain.model.OBSInputObservationsData

interface ObservationsDataViewModel {
    val observation1: ObservationViewModel
    val date1: ObservationDateViewModel
    val observation3: ObservationViewModel
    val date3: ObservationDateViewModel

    val editedObservationsData: MutableLiveData<OBSInputObservationsData>
    var availableDatesRange: OBSTimeRange

    fun clean()
}
