/*
 * Stores an angle as whole degrees, whole minutes and a minutes digit, and either prints it with a
 * separator or converts it to decimal degrees.
 */
package com.torberix.navi.domain.iOSLogic.obstypes

import java.io.Serializable

data class OBSInputDegrees(
        val degrees: Int,
        val minutesInt: Int,
        val minutesFraction: Int
) : Serializable {
    fun prettyPrintDescription(separator: String = "\t", displayMinutesFraction: Boolean): String {
        return if (displayMinutesFraction) {
            "${degrees}°${separator}${minutesInt}.${minutesFraction}′"
        } else {
            "${degrees}°${separator}${minutesInt}′"
        }
    }

    fun toOBSDegrees(): Double {
        // minutesFraction is divided by ten as tenths of a minute: 12, 30, 6 gives 12 + 30.6/60 =
        // 12.51.
        return degrees + (minutesInt + minutesFraction / 10.0) / 60.0
    }
}
