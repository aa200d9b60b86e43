/*
 * Holds an optional start and end time for an observation.
 */
package com.torberix.navi.ui.observations

import com.torberix.navi.domain.iOSLogic.obstypes.OBSTime

data class ObservationTimeRange(
    var from: OBSTime?,
    var to: OBSTime?
)
