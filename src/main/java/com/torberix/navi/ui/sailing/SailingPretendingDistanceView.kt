/*
 * Binds the view model's current distance and course to two text views, lets the user change each
 * one through a picker, and shows an accept button after an edit. Each picker callback sets the
 * item's updated flag and then writes the LiveData value; the observers registered below check
 * that flag to show the button. Pressing the button hides it and calls accept.
 */
package com.torberix.navi.ui.sailing

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.torberix.navi.domain.iOSLogic.obstypes.OBSNauticalMilesFormattedValue
import com.torberix.navi.domain.iOSLogic.obstypes.getOBSIntDegrees_unitsTitle
import com.torberix.navi.domain.iOSLogic.obstypes.OBSNauticalMiles_unitsDesignation
import com.torberix.navi.ui.R
import com.torberix.navi.ui.util.Pickers

class SailingPretendingDistanceView constructor(
    var context: Context,
    var noContentTextView: TextView?,
    var distanceValueTextView: TextView,
    var courseValueTextView: TextView,
    var acceptButton: Button,
) {

    fun bind(viewModel: SailingPretendingDistanceViewModel?, owner: LifecycleOwner) {
        // With no view model, only the no-content text is shown and nothing is bound, so the other
        // views keep whatever they showed before.
        noContentTextView?.visibility = if (viewModel == null) View.VISIBLE else View.GONE
        if (viewModel == null) return
        bindPresenter(
            distanceValueTextView,
            viewModel.currentItem.distance,
            OBSNauticalMiles_unitsDesignation(OBSNauticalMilesFormattedValue.distance),
            owner
        )
        distanceValueTextView.setOnClickListener {
            Pickers.showNumberPickerSelection(
                context,
                context.getString(R.string.distance),
                viewModel.currentItem.distance.value ?: 0.0,
                viewModel.currentItem.maxDistance,
                OBSNauticalMiles_unitsDesignation(OBSNauticalMilesFormattedValue.distance)
            ) { _, _, newVal ->
                distanceValueTextView.text = newVal.toString()
                // The flag is set before the value because assigning the value notifies the
                // observers below, and they show the accept button only when the flag is already
                // true.
                viewModel.currentItem.updated = true
                viewModel.currentItem.distance.value = newVal
            }
        }

        bindPresenter(
            courseValueTextView,
            viewModel.currentItem.course,
            getOBSIntDegrees_unitsTitle(),
            owner
        )
        courseValueTextView.setOnClickListener {
            Pickers.showDirectionDegreePicker(context, viewModel.currentItem.course.value ?: 0) {
                // The plain number written here is replaced by the text with units once the
                // bindPresenter observer receives the value set below.
                courseValueTextView.text = it.toString()
                viewModel.currentItem.updated = true
                viewModel.currentItem.course.value = it
            }
        }

        // The accept button appears once the user has edited a value.
        viewModel.currentItem.course.observe(owner) {
            if (viewModel.currentItem.updated) acceptButton.visibility = View.VISIBLE
        }

        viewModel.currentItem.distance.observe(owner) {
            if (viewModel.currentItem.updated) acceptButton.visibility = View.VISIBLE
        }
        acceptButton.setOnClickListener {
            // INVISIBLE keeps the button's layout space, unlike GONE.
            acceptButton.visibility = View.INVISIBLE
            viewModel.accept()
        }

    }
}
