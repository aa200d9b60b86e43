/*
 * Events that change the stored operation latitudes: one carries a newly detected sailed latitude,
 * the other moves the output latitude into the input. Equality goes by class, so any two
 * outputLatitudeBecomesInput objects are equal, while the data class also compares its latitude.
 */
package com.torberix.navi.data.storage

import com.torberix.navi.domain.model.OBSInputOperationLatitude

sealed class SettingsSailedLatitudeEvent {
    data class newSailedLatitudeDetected(val sailedLatitude: OBSInputOperationLatitude?) : SettingsSailedLatitudeEvent()

    class outputLatitudeBecomesInput : SettingsSailedLatitudeEvent()

    // events without data are equal when they are of the same type
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    /**
     * Yields, for example, "SettingsSailedLatitudeEvent(outputLatitudeBecomesInput)".
     */
    override fun toString(): String {
        val description = when (this) {
            is newSailedLatitudeDetected -> "newSailedLatitudeDetected($sailedLatitude)"
            is outputLatitudeBecomesInput -> "outputLatitudeBecomesInput"
        }
        return "SettingsSailedLatitudeEvent($description)"
    }
}
