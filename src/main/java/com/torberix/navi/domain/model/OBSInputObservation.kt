/*
 * Describes one observation entry: its type, time, measured altitude, corrections and active flag.
 * isValid checks that the fields the type needs are set, and dateTime places the stored time on a
 * given date. Equality and hashing compare the measured fields but ignore name and obsNumber, so
 * two entries with different names or numbers can be equal.
 */
package com.torberix.navi.domain.model

import com.torberix.navi.domain.iOSLogic.OBSAstroBodyEdge
import com.torberix.navi.domain.iOSLogic.OBSHemisphere
import com.torberix.navi.domain.iOSLogic.obstypes.OBSInputDegrees
import com.torberix.navi.domain.iOSLogic.obstypes.OBSTime

import java.io.Serializable
import java.util.Calendar

import org.joda.time.DateTime

class OBSInputObservation(
        val name: String,
        val obsNumber: Int,
        var type: OBSInputObservationType,
        var time: OBSTime? = null,
        var middayHemisphere: OBSHemisphere?,
        var measuredAltitude: OBSInputDegrees? = null,
        var measurementToolIndexCorrection: Double,
        var height: Double,
        var astroBodyEdge: OBSAstroBodyEdge,
        var isActive: Boolean
) : Serializable {

    /**
     * False whenever time or measuredAltitude is missing. A midday observation also needs
     * middayHemisphere, while the two other types need nothing more.
     */
    val isValid: Boolean get() {
        if (time == null || measuredAltitude == null) {
            return false
        }
        return when (type) {
            OBSInputObservationType.midday -> {
                middayHemisphere != null
            }
            OBSInputObservationType.beforeMidday -> {
                true
            }
            OBSInputObservationType.afterMidday -> {
                true
            }
        }
    }

    /**
     * Yields null if either the stored time or the given date is null. Otherwise it delegates to
     * time's setToDate with the calendar and date.
     */
    fun dateTime(date: DateTime?, calendar: Calendar): DateTime? {
        return if (time != null && date != null) {
            time!!.setToDate(calendar, date)
        } else {
            null
        }
    }

    /**
     * type is compared by reference, which for its enum constants is the same as value equality.
     * hashCode uses the same fields, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this===other) return true
        if (javaClass !== other?.javaClass) return false
        other as OBSInputObservation
        if (type !== other.type) return false
        if (time != other.time) return false
        if (middayHemisphere !== other.middayHemisphere) return false
        if (measuredAltitude != other.measuredAltitude) return false
        if(measurementToolIndexCorrection != other.measurementToolIndexCorrection) return false
        if(height != other.height) return false
        if(astroBodyEdge != other.astroBodyEdge) return false
        if(isActive != other.isActive) return false
        return true
    }

    /**
     * Combines the fields in the order used by equals, multiplying by 31 at each step and using 0
     * for null fields.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (middayHemisphere?.hashCode() ?: 0)
        result = 31 * result + (measuredAltitude?.hashCode() ?: 0)
        result = 31 * result + measurementToolIndexCorrection.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + astroBodyEdge.hashCode()
        result = 31 * result + isActive.hashCode()
        return result
    }

    override fun toString(): String {
        return "OBSInputObservation(type=$type, time=$time, middayHemisphere=$middayHemisphere, " +
                "measuredAltitude=$measuredAltitude, measurementToolIndexCorrection=$measurementToolIndexCorrection, " +
                "height=$height, astroBodyEdge=$astroBodyEdge, isActive=$isActive)"
    }
}
