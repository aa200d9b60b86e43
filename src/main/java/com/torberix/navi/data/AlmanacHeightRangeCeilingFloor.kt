/*
 * Two height corrections around a height; identical when the height is a whole meter.
 */
package com.torberix.navi.data

data class AlmanacHeightRangeCeilingFloor(
    val floor: AlmanacHeightCorrection,
    val ceiling: AlmanacHeightCorrection
) {

}
