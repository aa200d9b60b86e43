/*
 * Models how a track starts: either one observation with its latitude, detection time and a flag
 * for a supposed latitude, or an intersection of two observations. Callers read the shared
 * nullable properties without checking which case they hold.
 */
package com.torberix.navi.domain.iOSLogic

import org.joda.time.DateTime

// MARK: Track Start Location
sealed class OBSTrackStart {
    // Only an intersection carries locations and a midday time; a single observation has none
    open val observation1Location: OBSTrackPoint?
        get() = when (this) {
            is intersection -> observation1Location
            is oneObservation -> null
        }

    open val observation2Location: OBSTrackPoint?
        get() = when (this) {
            is intersection -> observation2Location
            is oneObservation -> null
        }

    open val middayAt: DateTime?
        get() = when (this) {
            is intersection -> middayAt
            is oneObservation -> null
        }

    data class oneObservation(val latitude: Double, val detectedAt: DateTime, val isLatitudeSupposed: Boolean) : OBSTrackStart()

    /**
     * Both locations are required here, but the midday time may still be null.
     */
    data class intersection (
        override val observation1Location: OBSTrackPoint,
        override val observation2Location: OBSTrackPoint,
        override val middayAt: DateTime?
    ) : OBSTrackStart()
}
