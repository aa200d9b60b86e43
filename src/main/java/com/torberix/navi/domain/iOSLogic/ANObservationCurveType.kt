/*
 * Represents an observation curve as either a vector position or a constant-latitude circle. The
 * shared getters read altitude, declination and date from whichever case is present. The
 * conversion maps each case to the matching OBS curve case.
 */
package com.torberix.navi.domain.iOSLogic

import org.joda.time.DateTime

sealed class ANObservationCurveType {
    data class vector(val vectorPosition: ANObservationVectorPosition): ANObservationCurveType()
    data class circle(val constCircleLatitudePosition: ANObservationConstLatitudePosition):
        ANObservationCurveType()

    /**
     * Each getter is a when over both cases, so adding a third subclass means extending every
     * getter here.
     */
    val altitude: ANObservationAltitude
    get() = when(this) {
        is vector -> this.vectorPosition.altitude
        is circle -> this.constCircleLatitudePosition.altitude
    }

    val declination: ANAstroBodyDeclination
    get() = when(this) {
        is vector -> this.vectorPosition.astroBodySkyPosition.declination
        is circle -> this.constCircleLatitudePosition.astroBodySkyPosition.declination
    }

    val observedDate: DateTime
    get() = when (this) {
        is vector -> this.vectorPosition.observedDate
        is circle -> this.constCircleLatitudePosition.observedDate
    }

    /**
     * Each position converts itself with its own converter; this method only picks the matching
     * OBS case.
     */
    fun toOBSObservationCurveType(): OBSObservationCurveType {
        return when (this) {
            is vector -> OBSObservationCurveType
                    .vector(this.vectorPosition.toOBSObservationVectorPosition())

            is circle -> OBSObservationCurveType
                    .circle(this.constCircleLatitudePosition.toOBSObservationConstLatitudePosition())
        }
    }

    /**
     * Only the vector case yields a sky position; a circle gives null, so callers must handle
     * null.
     */
    val astroBodySkyPosition: ANAstroBodyPosition?
        get() = when(this) {
            is vector -> this.vectorPosition.astroBodySkyPosition
            is circle -> null
        }

}
