/*
 * Wraps an observation curve type and exposes its altitude and time, plus a midday latitude that
 * only circle curves carry; conversion to the AN description is delegated to the type.
 */
package com.torberix.navi.domain.iOSLogic

import org.joda.time.DateTime

data class OBSObservationCurve(
    val type: OBSObservationCurveType
) {
    val altitude: Double
        get() = this.type.altitude

    val observedDate: DateTime
        get() = this.type.observedDate

    val middayLatitude: Double?
        get() = when (this.type) {
            is OBSObservationCurveType.circle ->
                this.type.constCircleLatitudePosition.latitude
            is OBSObservationCurveType.vector -> null
        }

    fun toANObservationCurveDescription(): ANObservationCurveDescription {
        return ANObservationCurveDescription(type.toANObservationCurveType())
    }
}
