/*
 * Groups the views for one named measurement, with its title label, time, sextant and
 * index-correction labels, hemisphere selector and active switch, and adds helpers that switch the
 * radio buttons inside a radio group on or off together.
 */
package com.torberix.navi.ui.observations

import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView

/**
 * Набор вью контролов, которые соответствуют одному измерению высоты
 **/
data class ObservationViewsGroup(
    val name: String,
    var titleLbl: TextView? = null,
    var titleActionCaller: ViewGroup? = null,
    var timeValueLbl: TextView,
    var sextantMeasureValueLbl: TextView,
    var middayHemisphereContainer: ViewGroup,
    var middayHemisphereSegmentCtrl: RadioGroup,
    var isActiveSwitcher: Switch,
    var toolIndexCorrectionValueLbl: TextView) {

    /**
     * Only direct children are scanned, and children that are not RadioButton are dropped. A group
     * with zero children gives an empty list, because 0..-1 is an empty range.
     */
    fun getButtonsForRadioGroup(radioGroup: RadioGroup): List<RadioButton> {
        val count = radioGroup.childCount
        return (0..count - 1).map { index ->
            radioGroup.getChildAt(index)
        }.filter { it is RadioButton }.map { it -> it as RadioButton }
    }

    fun changeInteractionStateRadioButtonsForGroup(radioGroup: RadioGroup?, state: Boolean) {
        // A null group is ignored, so callers can pass an optional group without checking it
        // first.
        if (radioGroup == null) return
        getButtonsForRadioGroup(radioGroup)
            .forEach { it.isEnabled = state }
    }
}
