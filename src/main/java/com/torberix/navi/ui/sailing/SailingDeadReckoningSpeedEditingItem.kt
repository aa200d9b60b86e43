/*
 * Describes an editor for one dead-reckoning speed entry: live speed, course, sea-current speed
 * and sea-current course, with an upper bound for each. It also exposes an action state and the
 * add, confirm and save operations.
 */
package com.torberix.navi.ui.sailing

import androidx.lifecycle.MutableLiveData
import com.torberix.navi.ui.common.UnsavedInputInfoState

interface SailingDeadReckoningSpeedEditingItem {
    val stateAction: MutableLiveData<SailingItemEditingAvailableAction>
    val stateActionSnapshot: SailingItemEditingAvailableAction?
    
    val speedPerHour: MutableLiveData<Double?>
    
    val maxSpeedPerHour: Double
    
    val maxCourse: Int
    
    val course: MutableLiveData<Int?>
    
    val seaCurrentSpeed: MutableLiveData<Double?>
    
    val maxSeaCurrentSpeedPerHour: Double
    
    val seaCurrentCourse: MutableLiveData<Int?>
    
    /**
     * Unlike the other limits, this one is mutable.
     */
    var maxSeaCurrentCourse: Int

    val unsavedInputInfoStateSnapshot: UnsavedInputInfoState?
    
    fun confirmAdding()
    
    fun add()

    fun saveUnsavedInfo()
}
