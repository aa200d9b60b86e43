/*
 * Holds floor and ceiling altitudes, floor and ceiling heights, and one correction value for each
 * of the four altitude and height pairings.
 */
package com.torberix.navi.domain.iOSLogic

data class ANAltitudeHeightCorrection(
    val floorAltitude: Double,
    val ceilingAltitude: Double,
    val floorHeight: Double,
    val ceilingHeight: Double,
    val floorAltitudeFloorHeightCorrection: Double,
    val floorAltitudeCeilingHeightCorrection: Double,
    val ceilingAltitudeFloorHeightCorrection: Double,
    val ceilingAltitudeCeilingHeightCorrection: Double
)
