package com.torberix.navi.domain.appcommunication

import com.torberix.navi.domain.iOSLogic.OBSInputSailingData
import com.torberix.navi.domain.iOSLogic.OBSObservationsData

/// The input data to calculate navigation output
data class NavigationServiceInput (
    var observationsData: OBSObservationsData?,
    var sailingData: OBSInputSailingData?
)
