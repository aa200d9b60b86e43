/*
 * Holds one dead-reckoning leg as LiveData for speed, course, start time, active flag and elapsed
 * duration, and derives distance from duration and speed on first access. A finished leg gets a
 * fixed duration from its end and start times. An unfinished leg starts at zero and launches a
 * coroutine on the lifecycle owner's scope that posts the elapsed time since start about once per
 * second.
 */
package com.torberix.navi.ui.sailing

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.MutableLiveData
import com.torberix.navi.domain.iOSLogic.obstypes.timeIntervalSince
import com.torberix.navi.ui.util.combineLatest
import com.torberix.navi.ui.util.mapObserve
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class ANSailingDeadReckoningSpeedItem(
    private val startedAtTime: DateTime,
    shipSpeedPerHour: Double,
    shipCourse: Int,
    private val finishedAtTime: DateTime?,
    isActive: Boolean,
    lifecycleOwner: LifecycleOwner
) : SailingDeadReckoningSpeedItem {

    companion object {
        /**
         * Shared by every instance; building an unfinished item cancels, purges and clears any
         * Timer held here.
         */
        var oneSecondTimer: Timer? = null
    }

    lateinit var lifecycleOwner: LifecycleOwner

    /** The per-second refresh of an unfinished leg; the list that drops this item cancels it. */
    var refreshJob: Job? = null

    override lateinit var shipSpeedPerHour: MutableLiveData<Double>
    override lateinit var shipCourse: MutableLiveData<Int>
    override lateinit var duration: MutableLiveData<Double>
    override lateinit var startedAt: MutableLiveData<DateTime>
    override lateinit var isActive: MutableLiveData<Boolean>


    /**
     * Lazy because duration and shipSpeedPerHour are assigned only in init; on first access they
     * are combined through the owner.
     */
    override val distance: MutableLiveData<Double> by lazy {

        combineLatest(duration, this.shipSpeedPerHour).mapObserve(lifecycleOwner) {

            // Throws if either value is null. Speed divided by 3600, times duration: 1800 at 10
            // per hour gives 10/3600 × 1800 = 5.
            val hours = it.second!!.div(60.0).div(60.0)
            it.first!!.times(hours)
        }
    }

    init {
        this.lifecycleOwner = lifecycleOwner

        this.shipSpeedPerHour = MutableLiveData(shipSpeedPerHour)
        this.shipCourse = MutableLiveData(shipCourse)
        this.isActive = MutableLiveData(isActive)
        this.startedAt = MutableLiveData(startedAtTime)

        println("=SDRSI 61  ==  classHash:" + hashCode())

        if (finishedAtTime != null) {
          // A finished leg never launches the refresh loop, so refreshJob stays null.
          this.duration = MutableLiveData(timeIntervalSince(finishedAtTime, startedAtTime))
        } else {
            this.duration = MutableLiveData(0.0)
            if (oneSecondTimer != null) {
                oneSecondTimer?.cancel()
                oneSecondTimer?.purge()
                oneSecondTimer = null
            }
            println("=SDRSI 67 create timer")

            // The loop suspends while the owner is below RESUMED and is cancelled when its scope
            // is destroyed, or when the list is rebuilt without this item.
            refreshJob = lifecycleOwner.lifecycleScope.launchWhenResumed {
                // Refresh the elapsed duration once per second while resumed
                while (true) {
                    withContext(Dispatchers.IO) {
                        // Recomputed from the current UTC clock on each tick, so time spent paused
                        // below RESUMED is still counted.
                        val elapsedSeconds = timeIntervalSince(DateTime(DateTimeZone.UTC), startedAtTime)
                        // postValue, not setValue, because this runs on an IO thread.
                        duration.postValue(elapsedSeconds)
                        delay(1000)
                        println("=SDRSI lifecycleScope.launchWhenResumed 1000")
                    }
                }
            }
            println("=SDRSI 76 created timer timerHash: ${oneSecondTimer?.hashCode() ?: 0}")
        }
    }
}
