/*
 * Pairs a table height in meters with that column's correction value.
 */
package com.torberix.navi.data

data class AlmanacHeightCorrection(
    val height: Double,
    val correction: Double
)
