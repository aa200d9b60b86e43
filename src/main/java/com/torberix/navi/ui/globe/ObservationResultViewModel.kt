package com.torberix.navi.ui.globe

import androidx.annotation.ColorInt

import com.torberix.navi.domain.iOSLogic.OBSCurvePoint
import com.torberix.navi.domain.iOSLogic.obstypes.OBSPoint

/**
 * What the globe shows for one observation: its curve (sailed part solid, unsailed part dashed),
 * a marker image at its centre and the list of its properties.
 */
data class ObservationResultViewModel(
    val centerLocation: OBSPoint?,
    /**
     * Name of the drawable drawn at centerLocation.
     */
    val centerImage: String,
    val sailedVector: List<OBSCurvePoint>?,
    val unsailedVector: List<OBSCurvePoint>?,
    @ColorInt val sailedAccentColor: Int?,
    @ColorInt val unsailedAccentColor: Int?,
    val properties: List<OBSResultProperty>?
)

/**
 * One line of an observation's property list; a null title shows the bare value.
 */
data class OBSResultProperty(
    val title: String?,
    val value: String,
    @ColorInt val accentColor: Int?
)
