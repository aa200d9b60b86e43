package com.torberix.navi.domain.appcommunication

import com.torberix.navi.domain.iOSLogic.OBSObservationLocation
import com.torberix.navi.domain.iOSLogic.OBSOperationLatitude
import com.torberix.navi.domain.iOSLogic.OBSTrack

/// The output data contains operation location and navigation track, if possible to compose it
data class NavigationServiceOutput (
    val startOperationLatitude: OBSOperationLatitude?,
    val observation1Location: OBSObservationLocation?,
    val observation2Location: OBSObservationLocation?,
    /// The result track, if exist
    val navigationTrack: OBSTrack?,
)
