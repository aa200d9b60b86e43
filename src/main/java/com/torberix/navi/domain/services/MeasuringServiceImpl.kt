/*
 * Publishes great-circle distance and initial course from the current location to the centre of
 * the coordinateInputs box as display strings. The navigation track feeds a lazily built location
 * LiveData. The init block combines that LiveData with coordinateInputs and isMeasuringStarted and
 * writes statsDriver when all three are non-null. A null location calls stopMeasuring. PointD
 * holds longitude in x and latitude in y, in radians.
 */
package com.torberix.navi.domain.services

import androidx.lifecycle.MutableLiveData

import com.torberix.navi.domain.iOSLogic.OBSTrack
import com.torberix.navi.domain.iOSLogic.obstypes.OBSMovementPoint
import com.torberix.navi.domain.iOSLogic.obstypes.OBSNauticalMilesFormattedValue
import com.torberix.navi.domain.iOSLogic.obstypes.OBSNauticalMiles_unitsDesignation
import com.torberix.navi.domain.iOSLogic.obstypes.PointD
import com.torberix.navi.domain.maps.BoundingPoints
import com.torberix.navi.domain.util.degToRad
import com.torberix.navi.domain.util.radToDeg
import com.torberix.navi.ui.util.combineLatest
import com.torberix.navi.ui.util.mapObserveForever

import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

class MeasuringServiceImpl(navigationTrack: MutableLiveData<OBSTrack?>) :
    MeasuringService {
    /**
     * Lazy so that appNavigationTrack, declared below, is assigned before the observer attaches;
     * the init block is the first reader. On each track emission it copies the current location
     * value, or null.
     */
    private val currentLocationDriver by lazy {
        val cld = MutableLiveData<OBSMovementPoint?>()
        appNavigationTrack.observeForever { track ->
            cld.value = track?.currentLocation?.value
        }
        cld
    }
    private var appNavigationTrack = navigationTrack
    override val isMeasuringAvailable: MutableLiveData<Boolean>
            by lazy {
                // Built once on first read, starting at false, with one forever observer.
                val livedata = MutableLiveData<Boolean>(false)
                // The flag becomes true once a non-null location arrives and false when the
                // location drops back to null.
                currentLocationDriver.mapObserveForever { data ->
                    livedata.value = data != null
                }
                return@lazy livedata
            }

    override val isMeasuringStarted = MutableLiveData<Boolean>(false)
    override fun startMeasuring(){
        isMeasuringStarted.value = true
    }

    override fun stopMeasuring(){
        isMeasuringStarted.value = false
    }
    override val statsDriver = MutableLiveData<MeasuringStats?>(null)
    override var coordinateInputs = MutableLiveData<BoundingPoints?>(null)

    override fun calculateDistanceInNM(location: PointD, coord: PointD): Double{
        val latit1 = location.y
        val long1 = location.x
        val latit2 = coord.y
        val long2 = coord.x
        // Spherical law of cosines. Example: two equator points 0.01 rad apart give arc 0.01, and
        // 0.01 × 6.371E06 m × 0.000539957 NM per metre ≈ 34.4 NM.
        val arc = acos(sin(latit1) * sin(latit2) + cos(latit1) * cos(latit2) * cos(long2 - long1))
        return arc * 6.371E06 * 0.000539957
    }

    // Great-circle distance in nautical miles and initial course in degrees, both formatted for display
    fun calculateStats(location: PointD, coord: PointD): MeasuringStats{
        val latit1 = location.y
        val long1 = location.x
        val latit2 = coord.y
        val long2 = coord.x
        val arc = acos(sin(latit1) * sin(latit2) + cos(latit1) * cos(latit2) * cos(long2 - long1)) // angular distance between the 2 points
        val distance = 6.371E06 * arc * 0.000539957

        val denominator = cos(latit1) * sin(arc)
        var azimuth = 0.0
        // The denominator is zero at a pole or for coincident points, and the course then stays 0.
        // acos gives 0–180°: from (0,0) to (0.01,0) the numerator is 0, so the course is 90°. A
        // target at lower longitude is mirrored, so (−0.01,0) gives 270°.
        if (denominator != 0.0) {
            azimuth = acos((sin(latit2) - sin(latit1) * cos(arc)) / denominator).radToDeg
            if (long1 > long2) {
                azimuth = 360 - azimuth
            }
        }
        val course = "${azimuth.toInt()}${"°"}"
        // Above 10 NM the value is truncated, so 34.4 gives "34". Otherwise it shows one decimal
        // in the default locale, so 5.26 gives "5.3".
        val distanceFormatted = if(distance > 10) "${distance.toInt()}" else String.format("%.1f", distance)

        val distanceWithUnit = "${distanceFormatted} ${OBSNauticalMiles_unitsDesignation(OBSNauticalMilesFormattedValue.distance)}"
        return MeasuringStats(distanceWithUnit, course)
    }

    /**
     * Runs after the property initializers above, so its inputs already exist. statsDriver keeps
     * its last value whenever an input is null.
     */
    init {
        combineLatest(currentLocationDriver.mapObserveForever { point ->
            if(point == null){
                stopMeasuring()
            }
            return@mapObserveForever point
        }, coordinateInputs, isMeasuringStarted).mapObserveForever { (point, box, isStarted) ->
            val currentLoc = point?.location
            val end = box?.center
            if(currentLoc != null && end != null &&  isStarted != null) {
                statsDriver.value = calculateStats(
                    PointD(
                        currentLoc.longitude.degToRad,
                        currentLoc.latitude.degToRad
                    ),
                    end
                )
            }
            }

        }
}
