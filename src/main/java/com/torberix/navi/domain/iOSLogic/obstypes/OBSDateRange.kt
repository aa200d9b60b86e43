package com.torberix.navi.domain.iOSLogic.obstypes

import org.joda.time.DateTime

data class OBSDateRange(
        var min: DateTime?,
        var max: DateTime?
) {
    // Returns the bound the date falls outside of, or null when the date is within range
    fun validatedDate(date: DateTime): DateTime? {
        // A null bound is open, so only non-null bounds are checked.
        if (this.min != null) {
            if (date < this.min!!) {
                return this.min
            }
        }

        // Dates exactly equal to a bound count as inside the range.
        if (this.max != null) {
            if (date > this.max!!) {
                return this.max
            }
        }

        return null
    }
}
