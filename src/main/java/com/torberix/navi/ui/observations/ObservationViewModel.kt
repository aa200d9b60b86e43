/*
 * Declares the contract for editing one observation. Altitude, index correction, time, type and
 * midday hemisphere are each exposed as LiveData, and each has an update overload that takes the
 * new value for that field. Several fields also carry a canChange flag or a maximum. Because the
 * overloads share one name and differ only by parameter type, the type of the argument picks which
 * field is changed.
 */
package com.torberix.navi.ui.observations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.torberix.navi.domain.iOSLogic.OBSHemisphere
import com.torberix.navi.domain.iOSLogic.obstypes.OBSInputDegrees
import com.torberix.navi.domain.iOSLogic.obstypes.OBSTime
import com.torberix.navi.domain.model.OBSInputObservation
import com.torberix.navi.domain.model.OBSInputObservationType

interface ObservationViewModel  {
    val isActive: MutableLiveData<Boolean>

    var canChangeActiveState: LiveData<Boolean>

    fun changeActiveState()

    val name: String

    val measuredAltitude: MutableLiveData<OBSInputDegrees?>

    fun update( sextantValue: OBSInputDegrees?)

    val measurementToolIndexCorrection:  MutableLiveData<Double>

    fun update( toolIndexCorrection: Double)

    var canChangeToolIndexCorrection: LiveData<Boolean>
    /**
     * This is a plain Double rather than LiveData, so changes to this bound are not pushed to
     * observers.
     */
    var maxMeasurementToolIndexCorrection: Double

    val time: MutableLiveData<OBSTime?>

    /**
     * A bare null argument is ambiguous between this overload and the altitude overload, so
     * callers must pass a typed null.
     */
    fun update( time: OBSTime?)

    val displaySecondsForTime: MutableLiveData<Boolean>

    val title: LiveData<String>

    val type: MutableLiveData<OBSInputObservationType>

    fun update( type: OBSInputObservationType)

    var availableTypes: MutableLiveData<List<OBSInputObservationType>>

    val isMidday: MutableLiveData<Boolean>

    val middayHemisphere: MutableLiveData<OBSHemisphere?>

    fun update( middayHemisphere: OBSHemisphere)

    val editedObservation: MutableLiveData<OBSInputObservation>

    var canChangeTime: LiveData<Boolean>

    /**
     * The out projection lets implementations supply LiveData of a subtype, and callers can only
     * read from it.
     */
    var observationTimeRange: LiveData<out ObservationTimeRange?>

    var canChangeMeasuredAltitude: LiveData<Boolean>

    var maxObservationAltitude: OBSInputDegrees

    var canChangeType: LiveData<Boolean>
}
