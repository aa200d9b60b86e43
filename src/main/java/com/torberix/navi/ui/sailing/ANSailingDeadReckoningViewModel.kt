/*
 * Keeps a dead-reckoning input as LiveData and, whenever it changes, turns its speed events into a
 * list of speed items with the newest first. The editing item is seeded from the last event's ship
 * and water-flow movements. Each confirmed edit becomes a new speed event appended to the stored
 * input, and setting the LiveData again rebuilds the item list. saveUnsavedInfo pushes the editing
 * item through whichever of add and confirmAdding its snapshot still needs.
 */
package com.torberix.navi.ui.sailing

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.torberix.navi.data.util.CloneUtil
import com.torberix.navi.domain.iOSLogic.OBSInputSailingDeadReckoning
import com.torberix.navi.domain.iOSLogic.OBSInputSailingMovement
import com.torberix.navi.domain.iOSLogic.OBSInputSailingSpeedEvent
import com.torberix.navi.domain.iOSLogic.ObservationsTimeZone
import com.torberix.navi.ui.common.UnsavedInputInfoState
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class ANSailingDeadReckoningViewModel(
    deadReckoning: OBSInputSailingDeadReckoning,
    deadReckoningStartedAt: DateTime,
    timeZone: ObservationsTimeZone,
    lifecycleOwner: LifecycleOwner
) : SailingDeadReckoningViewModel {
    override var timeZone: ObservationsTimeZone

    private lateinit var lifecycleOwner: LifecycleOwner

    // region Saved items
    lateinit var deadReckoningValue: MutableLiveData<OBSInputSailingDeadReckoning>
    lateinit var deadReckoningStartedAt: DateTime

    /**
     * Backing list for savedItems, with the newest item at index 0.
     */
    var items: MutableList<SailingDeadReckoningSpeedItem> = ArrayList()

    /**
     * Built on first read, it observes the input from then on and rebuilds the list from scratch
     * on each change. Consecutive events with the same ship movement merge into one item that
     * starts at the run's first event and ends where the next event starts. For example, events at
     * t0 and t1 with movement A and one at t2 with movement B give [B from t2, active; A from t0
     * to t2].
     */
    override val savedItems: MutableLiveData<List<SailingDeadReckoningSpeedItem>> by lazy {
        val result = MutableLiveData<List<SailingDeadReckoningSpeedItem>>()
        items.clear()
        deadReckoningValue.observe(this@ANSailingDeadReckoningViewModel.lifecycleOwner) {

            // The items built before are dropped, and with them their refresh loops.
            this@ANSailingDeadReckoningViewModel.items.forEach { (it as? ANSailingDeadReckoningSpeedItem)?.refreshJob?.cancel() }
            this@ANSailingDeadReckoningViewModel.items.clear()
            // First event of the current run of events with the same ship movement
            var previous: OBSInputSailingSpeedEvent? = null
            var started: Boolean
            it.speedEvents.forEachIndexed() { i, event ->
                var next: OBSInputSailingSpeedEvent? = null
                if (i < it.speedEvents.size - 1)
                    next = it.speedEvents[i + 1]

                started = false
                // A different ship movement starts a new run and adds a new item at index 0. An
                // equal movement only replaces index 0 with an item that ends later.
                if (previous == null || previous!!.shipMovement != event.shipMovement) {
                    started = true
                    previous = event
                }

                // Only the item built from the last event has no end time and is marked active.
                val item = ANSailingDeadReckoningSpeedItem(
                    startedAtTime = previous!!.startedAt,
                    shipSpeedPerHour = previous!!.shipMovement.speedPerHour,
                    shipCourse = previous!!.shipMovement.course,
                    finishedAtTime = next?.startedAt,
                    isActive = next == null,
                    lifecycleOwner = this@ANSailingDeadReckoningViewModel.lifecycleOwner
                )
                if (started)
                    this@ANSailingDeadReckoningViewModel.items.add(0, item)
                else
                    this@ANSailingDeadReckoningViewModel.items[0] = item
            }
            // Setting the value notifies observers even though items is the same list object each
            // time.
            result.value = items
        }
        result
    }

    // end region Saved items

    // region Editing item
    lateinit var editingItemValue: ANSailingDeadReckoningSpeedEditingItem

    override val editingItem: SailingDeadReckoningSpeedEditingItem
        get() = editingItemValue

    // endregion Editing item


    // region Unsaved data snapshot
    override val unsavedInputInfoStateSnapshot: UnsavedInputInfoState
        get() = editingItem.unsavedInputInfoStateSnapshot!!

    /**
     * A useInputData snapshot needs add before confirmAdding, while a confirm snapshot needs only
     * confirmAdding.
     */
    override fun saveUnsavedInfo() {
        when (editingItem.stateActionSnapshot) {
            SailingItemEditingAvailableAction.useInputData -> {
                editingItem.add()
                editingItem.confirmAdding()
            }
            SailingItemEditingAvailableAction.confirm -> {
                editingItem.confirmAdding()
            }
            else -> {
                // In other cases there are no unsaved data
            }
        }
    } // endregion Unsaved data snapshot


    init {
        this.timeZone = timeZone

        // Confirmed events are appended to this stored value, which holds the result of
        // CloneUtil.deepClone rather than the argument itself.
        deadReckoningValue = MutableLiveData(CloneUtil.deepClone(deadReckoning))
        this.lifecycleOwner = lifecycleOwner

        // With no events yet, the editor starts from SailingDeadReckoningEditingItem.initial().
        // Otherwise it repeats the last event's movements in new OBSInputSailingMovement objects.
        val lastEvent = deadReckoning.speedEvents.lastOrNull()
        val initialEditingItem: SailingDeadReckoningEditingItem
        if (lastEvent != null) {
            val shipMovement =
                OBSInputSailingMovement(lastEvent.shipMovement.course, lastEvent.shipMovement.speedPerHour)
            val waterFlowMovement =
                OBSInputSailingMovement(
                    lastEvent.waterFlowMovement.course,
                    lastEvent.waterFlowMovement.speedPerHour
                )
            initialEditingItem = SailingDeadReckoningEditingItem(shipMovement, waterFlowMovement)
        } else {
            initialEditingItem = SailingDeadReckoningEditingItem.initial()
        }
        editingItemValue = ANSailingDeadReckoningSpeedEditingItem(initialEditingItem)

        this.deadReckoningStartedAt = deadReckoningStartedAt

        // Each confirmed edit becomes an event. The first event starts at deadReckoningStartedAt
        // and later ones at the current UTC time. The list is changed in place and the same object
        // is set again so that savedItems rebuilds. If the stored value is null, nothing is
        // appended.
        editingItemValue.confirmedItem.observe(lifecycleOwner) {

            val deadReckoning = deadReckoningValue.value
            val eventStartedAt = deadReckoning?.let {
                if (deadReckoning.speedEvents.isEmpty())
                    this@ANSailingDeadReckoningViewModel.deadReckoningStartedAt
                else
                    DateTime(DateTimeZone.UTC)
            } ?: this@ANSailingDeadReckoningViewModel.deadReckoningStartedAt

            val shipMovement =
                OBSInputSailingMovement(it.shipMovement.course, it.shipMovement.speedPerHour)
            val waterFlowMovement =
                OBSInputSailingMovement(it.waterFlowMovement.course, it.waterFlowMovement.speedPerHour)

            val event = OBSInputSailingSpeedEvent(eventStartedAt, shipMovement, waterFlowMovement)
            deadReckoning?.speedEvents?.add(event)
            deadReckoningValue.value = deadReckoning
        }


    }

    fun destructor() {

    }


}
