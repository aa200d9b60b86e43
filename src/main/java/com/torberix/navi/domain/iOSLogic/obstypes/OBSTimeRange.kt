/*
 * Pairs two Joda instants and derives a new range by shifting both ends by seconds.
 */
package com.torberix.navi.domain.iOSLogic.obstypes

import org.joda.time.DateTime
import org.joda.time.Duration

data class OBSTimeRange(
    val from: DateTime,
    val to: DateTime,
) {
    /**
     * Whole seconds only: standardSeconds drops the remainder, so 1.9 s gives 1.0.
     */
    val duration: Double
        get() = Duration(from, to).standardSeconds.toDouble()

    fun byAddingIntervals(from: Double, to: Double): OBSTimeRange {
        return OBSTimeRange(DateTime(this.from.millis + from.secondsToMilliseconds().toLong()),
            DateTime(this.to.millis + to.secondsToMilliseconds().toLong()))
    }
}
