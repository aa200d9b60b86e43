/*
 * Describes one dead-reckoning speed entry as observable fields: start time, ship speed and
 * course, duration, distance and an active flag.
 */
package com.torberix.navi.ui.sailing

import androidx.lifecycle.MutableLiveData

import org.joda.time.DateTime

interface SailingDeadReckoningSpeedItem {
    var startedAt: MutableLiveData<DateTime>

    var shipSpeedPerHour: MutableLiveData<Double>
    var shipCourse: MutableLiveData<Int>

    var duration: MutableLiveData<Double>
    val distance: MutableLiveData<Double>

    var isActive: MutableLiveData<Boolean>

}
