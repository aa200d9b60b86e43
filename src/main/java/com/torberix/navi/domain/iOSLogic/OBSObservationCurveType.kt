/*
 * Models a sighting either as a vector position or as a constant-latitude circle, so callers can
 * read altitude, time and azimuth without checking which. Each getter switches on the subclass,
 * and azimuth is null for vectors. Conversion maps each case to the matching AN case.
 */
package com.torberix.navi.domain.iOSLogic

import org.joda.time.DateTime

sealed class OBSObservationCurveType {
    /**
     * The wrapped position is a var, so the getters read whichever value is assigned at the moment
     * they are called.
     */
    class vector(var vectorPosition: OBSObservationVectorPosition) : OBSObservationCurveType()
    class circle(var constCircleLatitudePosition: OBSObservationConstLatitudePosition) :
        OBSObservationCurveType()

    val altitude: Double
        get() {
            return when (this) {
                is vector -> vectorPosition.altitude
                is circle -> constCircleLatitudePosition.altitude
            }
        }
    val observedDate: DateTime
        get() {
            return when (this) {
                is vector -> vectorPosition.observedDate
                is circle -> constCircleLatitudePosition.observedDate
            }
        }

    val azimuth: Double?
        get() {
            return when (this) {
                is vector -> null
                is circle -> constCircleLatitudePosition.azimuth
            }
        }

    fun toANObservationCurveType(): ANObservationCurveType {
        return when (this) {
            is vector -> ANObservationCurveType.vector(vectorPosition = this.vectorPosition.toANObservationVectorPosition())

            is circle -> ANObservationCurveType.circle(constCircleLatitudePosition = this.constCircleLatitudePosition.toANObservationConstLatitudePosition())
        }
    }
}
