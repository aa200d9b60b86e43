/*
 * Connects a SailingDeadReckoningViewModel to the dead-reckoning screen's widgets. bind passes
 * each of four text views to bindPresenter along with its LiveData in the editing item and a unit
 * label. Each of those text views also gets a click listener that opens a picker and writes the
 * chosen value back into the same LiveData. The saved items go to the RecyclerView through an
 * adapter. The editing item's stateAction decides both how the add button looks and which
 * editing-item method a click on it calls.
 */
package com.torberix.navi.ui.sailing

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torberix.navi.domain.iOSLogic.obstypes.OBSNauticalMilesFormattedValue
import com.torberix.navi.domain.iOSLogic.obstypes.OBSNauticalMiles_unitsDesignation
import com.torberix.navi.domain.iOSLogic.obstypes.getOBSIntDegrees_unitsTitle
import com.torberix.navi.ui.R
import com.torberix.navi.ui.util.Pickers

class SailingDeadReckoningView(
    var context: Context,
    var contentContainer: View,
    var noContentTextView: TextView,
    var speedValueTextView: TextView,
    var courseValueTextView: TextView,
    var seaSpeedValueTextView: TextView,
    var seaCourseValueTextView: TextView,
    var addSpeedEventButton: Button,
    var speedItemsList: RecyclerView,
) {
    /**
     * A null view model shows noContentTextView and returns at once, so no presenter, listener,
     * adapter or observer is set up. A non-null model hides that label and wires everything below.
     */
    fun bind(viewModel: SailingDeadReckoningViewModel?, owner: LifecycleOwner) {
        noContentTextView.visibility = if (viewModel != null) View.GONE else View.VISIBLE
        if (viewModel == null) {
            return
        }

        // Speed per hour
        bindPresenter(speedValueTextView,
            viewModel.editingItem.speedPerHour,
            OBSNauticalMiles_unitsDesignation(
                OBSNauticalMilesFormattedValue.speedPerHour
            ),
            owner
        )

        // The picker starts from the stored speed, or 0.0 when the LiveData is still null, and is
        // limited by maxSpeedPerHour. The chosen speed is written into the text view first and
        // then into the LiveData.
        speedValueTextView.setOnClickListener {
            Pickers.showNumberPickerSelection(context,
                context.getString(R.string.speed),
                viewModel.editingItem.speedPerHour.value ?: 0.0,
                viewModel.editingItem.maxSpeedPerHour,
                OBSNauticalMiles_unitsDesignation(
                    OBSNauticalMilesFormattedValue.speedPerHour
                )) { _,_, speed ->
                speedValueTextView.text = speed.toString()
                viewModel.editingItem.speedPerHour.value = speed
            }
        }

        // Course
        bindPresenter(courseValueTextView,
            viewModel.editingItem.course,
            getOBSIntDegrees_unitsTitle(),
            owner
        )

        // Opens the picker at the stored course, or at 0 when none is set. The callback updates
        // both the text view and the LiveData.
        courseValueTextView.setOnClickListener {
            Pickers.showDirectionDegreePicker(context,
                viewModel.editingItem.course.value ?: 0) { degrees ->
                courseValueTextView.text = degrees.toString()
                viewModel.editingItem.course.value = degrees
            }
        }

        // Sea speed per hour
        bindPresenter(seaSpeedValueTextView,
            viewModel.editingItem.seaCurrentSpeed,
            OBSNauticalMiles_unitsDesignation(
                OBSNauticalMilesFormattedValue.speedPerHour
            ),
            owner
        )

        // Here the starting value is read with !!, so seaCurrentSpeed must already hold a value
        // before the tap, or a NullPointerException is thrown. The callback only sets the LiveData
        // and does not write the text view itself.
        seaSpeedValueTextView.setOnClickListener {
            Pickers.showNumberPickerSelection(context,
                context.getString(R.string.speed),
                viewModel.editingItem.seaCurrentSpeed.value!!,
                viewModel.editingItem.maxSeaCurrentSpeedPerHour,
                OBSNauticalMiles_unitsDesignation(
                    OBSNauticalMilesFormattedValue.speedPerHour
                )) { _,_, speed ->
                viewModel.editingItem.seaCurrentSpeed.value = speed
            }
        }

        // Sea course
        bindPresenter(seaCourseValueTextView,
            viewModel.editingItem.seaCurrentCourse,
            getOBSIntDegrees_unitsTitle(),
            owner
        )

        // The sea-current course falls back to 0 when null. As with sea speed, only the LiveData
        // is updated.
        seaCourseValueTextView.setOnClickListener {
            Pickers.showDirectionDegreePicker(context,
                viewModel.editingItem.seaCurrentCourse.value ?: 0) { degrees ->
                viewModel.editingItem.seaCurrentCourse.value = degrees
            }
        }

        // List
        speedItemsList.adapter = DeadReckoningSpeedModeListAdapter(
            viewModel.savedItems,
            owner
        )

        speedItemsList.layoutManager = LinearLayoutManager(context)
        // Tells RecyclerView that changes to the adapter's contents do not change its own size, so
        // it can skip re-measuring itself on updates.
        speedItemsList.setHasFixedSize(true)

        // AddButton
        viewModel.editingItem.stateAction.observe(owner) { action ->
            when (action) {
                SailingItemEditingAvailableAction.none -> {
                    // INVISIBLE rather than GONE keeps the button's layout space, so the
                    // surrounding views do not shift when it reappears.
                    addSpeedEventButton.visibility = View.INVISIBLE
                }
                SailingItemEditingAvailableAction.useInputData -> {
                    addSpeedEventButton.visibility = View.VISIBLE
                    addSpeedEventButton.text = "Use the data"
                }
                SailingItemEditingAvailableAction.confirm -> {
                    addSpeedEventButton.visibility = View.VISIBLE
                    addSpeedEventButton.text = "ADD"
                }
            }
        }

        // The action is read again at click time instead of being cached from the observer. A none
        // or null value makes the click do nothing.
        addSpeedEventButton.setOnClickListener {
            when (viewModel.editingItem.stateAction.value) {
                SailingItemEditingAvailableAction.useInputData -> {
                    viewModel.editingItem.add()
                }
                SailingItemEditingAvailableAction.confirm -> {
                    viewModel.editingItem.confirmAdding()
                }
                else -> {}
            }
        }

    }
}
