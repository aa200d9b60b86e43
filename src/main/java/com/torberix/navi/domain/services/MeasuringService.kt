/*
 * Contract for distance measuring: LiveData flags for availability and started state, start and
 * stop calls, nullable stats and target inputs, and a nautical-mile distance helper.
 */
package com.torberix.navi.domain.services

import androidx.lifecycle.MutableLiveData

import com.torberix.navi.domain.iOSLogic.obstypes.PointD
import com.torberix.navi.domain.maps.BoundingPoints

interface MeasuringService {
    val isMeasuringAvailable: MutableLiveData<Boolean>
    val isMeasuringStarted: MutableLiveData<Boolean>
    fun startMeasuring()
    fun stopMeasuring()

    val statsDriver: MutableLiveData<MeasuringStats?>
    var coordinateInputs: MutableLiveData<BoundingPoints?>

    fun calculateDistanceInNM(location: PointD, coord: PointD): Double
    }
