/*
 * Bundles a time zone name and locale with the TimeZone and Gregorian calendar built from them.
 */
package com.torberix.navi.domain.iOSLogic

import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

//MARK: - Supporting Types

data class ObservationsTimeZone(var timeZoneName: String, var locale: Locale) {
    /**
     * Built once at construction, so later changes to timeZoneName or locale leave timeZone and
     * calendar as they were.
     */
    var timeZone =
        TimeZone.getTimeZone(timeZoneName)

    var calendar =
        GregorianCalendar(timeZone, locale)
}
