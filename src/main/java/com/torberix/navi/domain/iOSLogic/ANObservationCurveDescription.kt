package com.torberix.navi.domain.iOSLogic

import org.joda.time.DateTime

/**
 * Contains observation curve description (i.e. vector or constant latitude circle).
 */
data class ANObservationCurveDescription(
    val type: ANObservationCurveType
) {
    /**
     * Delegates to the curve type, so every curve kind must provide its own date.
     */
    val observedDate: DateTime
        get() = type.observedDate

    /**
     * Conversion is delegated entirely to the curve type.
     */
    fun toOBSObservationCurve() : OBSObservationCurve {
        return OBSObservationCurve(type.toOBSObservationCurveType())
    }
}
