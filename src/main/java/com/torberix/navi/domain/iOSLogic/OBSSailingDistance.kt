/*
 * Holds a course and distance made good and formats them as one text line, adding VMG in knots
 * only in dead-reckoning mode with a recorded speed event.
 */
package com.torberix.navi.domain.iOSLogic

import com.torberix.navi.domain.iOSLogic.obstypes.OBSIntDegreesFormat
import com.torberix.navi.domain.iOSLogic.obstypes.OBSNauticalMilesFormattedValue
import com.torberix.navi.domain.iOSLogic.obstypes.formattedDescription
import com.torberix.navi.domain.services.UserServices

import java.io.Serializable

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Seconds

data class OBSSailingDistance(
    val course: Double,
    val distance: Double
) : Serializable {

    /**
     * Read from the UserServices singleton once per instance; its current value is read again on
     * each print.
     */
    val navigationData =
        UserServices.getInstance().appNavigationDriver.navigationData

    fun prettyPrintDescription(noteText: String?): String {
        val distance = this.distance.formattedDescription(OBSNauticalMilesFormattedValue.distance)
        val course = this.course.toInt().formattedDescription(OBSIntDegreesFormat.course)

        val sailingData = navigationData.value?.inputStorages?.sailingDataStorage?.sailingData?.value
        // Only the first speed event is used as the start time.
        val speedEvent =  if (sailingData?.mode == OBSInputSailingMode.deadReckoning) sailingData?.deadReckoning?.speedEvents?.firstOrNull() else null

        val vmg = if (speedEvent != null) {
            // Adding 0.00001 keeps the hours from being zero; e.g. 1800 s elapsed and 3 nm gives
            // 0.5 h and a VMG of 6.00 kn.
            val sailingInSeconds = Seconds.secondsBetween(speedEvent.startedAt, DateTime.now(DateTimeZone.UTC)).seconds.toDouble() + 0.00001
            val sailingInHours = sailingInSeconds / 3600
            " VMG: %.2f kn".format(this.distance/ sailingInHours)
        } else ""


        return "DMG & CMG: %s   %s  %s %s".format(
            distance, course, vmg, noteText ?: ""
        )
    }

    fun toANSailing() = ANSailing(course, distance)
}
