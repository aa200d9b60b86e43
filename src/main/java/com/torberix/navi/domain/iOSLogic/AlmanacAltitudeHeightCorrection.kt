/*
 * Holds two altitude bounds, two height bounds and a correction value for each of their four
 * floor/ceiling pairings, and converts them to ANAltitudeHeightCorrection.
 */
package com.torberix.navi.domain.iOSLogic

data class AlmanacAltitudeHeightCorrection(
    val floorAltitude: Double,
    val ceilingAltitude: Double,
    val floorHeight: Double,
    val ceilingHeight: Double,
    val floorAltitudeFloorHeightCorrection: Double,
    val floorAltitudeCeilingHeightCorrection: Double,
    val ceilingAltitudeFloorHeightCorrection: Double,
    val ceilingAltitudeCeilingHeightCorrection: Double
) {

    /**
     * Passes every field by name to the matching ANAltitudeHeightCorrection parameter, so each of
     * the four corrections keeps its pairing.
     */
    fun toANAltitudeHeightCorrection(): ANAltitudeHeightCorrection {
        return ANAltitudeHeightCorrection(
            floorAltitude = floorAltitude,
            ceilingAltitude = ceilingAltitude,
            floorHeight = floorHeight,
            ceilingHeight = ceilingHeight,
            floorAltitudeFloorHeightCorrection = floorAltitudeFloorHeightCorrection,
            floorAltitudeCeilingHeightCorrection = floorAltitudeCeilingHeightCorrection,
            ceilingAltitudeFloorHeightCorrection = ceilingAltitudeFloorHeightCorrection,
            ceilingAltitudeCeilingHeightCorrection = ceilingAltitudeCeilingHeightCorrection
        )
    }
}
