/*
 * Converts a time range into a date range, copying from as min and to as max.
 */
package com.torberix.navi.ui.observations

import com.torberix.navi.domain.iOSLogic.obstypes.OBSDateRange
import com.torberix.navi.domain.iOSLogic.obstypes.OBSTimeRange

fun OBSTimeRange.toDatesRange(): OBSDateRange {
    return OBSDateRange(min = from, max = to)
}
