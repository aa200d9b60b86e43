package com.torberix.navi.ui.sailing

import androidx.lifecycle.MutableLiveData
import com.torberix.navi.ui.common.UnsavedInputInfoState

/**
 * Each value is exposed as LiveData for binding, plus a maximum the UI uses to limit input.
 */
internal interface SailingDeadReckoningSpeedEditingItem {
    fun getStateAction(): MutableLiveData<SailingItemEditingAvailableAction>
    fun getStateActionSnapshot(): SailingItemEditingAvailableAction
    
    fun getSpeedPerHour(): MutableLiveData<Double>
    
    fun getMaxSpeedPerHour(): Double
    
    fun getMaxCourse(): Int
    
    fun getCourse(): MutableLiveData<Int>
    
    fun getSeaCurrentSpeed(): MutableLiveData<Double>
    
    fun getMaxSeaCurrentSpeedPerHour(): Double
    
    fun getSeaCurrentCourse(): MutableLiveData<Int>
    
    fun getMaxSeaCurrentCourse(): Int
    
    /**
     * The sea-current course maximum is the only limit that can be changed from outside.
     */
    fun setMaxSeaCurrentCourse(value: Int)

    fun getUnsavedInputInfoStateSnapshot(): UnsavedInputInfoState
    
    /**
     * confirmAdding and add are separate steps, so a confirmation can come before the item is
     * committed.
     */
    fun confirmAdding()
    
    fun add()

    fun saveUnsavedInfo()
}
