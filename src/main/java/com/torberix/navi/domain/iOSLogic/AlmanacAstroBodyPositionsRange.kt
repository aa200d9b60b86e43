/*
 * Pairs two dated body positions, a floor and a ceiling, that bound a span of time.
 */
package com.torberix.navi.domain.iOSLogic

import org.joda.time.DateTime

data class AlmanacAstroBodyPositionsRange(
    val floorDate: DateTime,
    val floorPosition: AlmanacAstroBodyPosition,
    val ceilingDate: DateTime,
    val ceilingPosition: AlmanacAstroBodyPosition
) {
    /**
     * Renames floorDate and ceilingDate to the DateTime parameters and converts each position
     * through toANAstroBodyPosition.
     */
    fun toANAstroBodyPositionsRange(): ANAstroBodyPositionsRange {
        return ANAstroBodyPositionsRange(
            floorDateTime = floorDate,
            floorPosition = floorPosition.toANAstroBodyPosition(),
            ceilingDateTime = ceilingDate,
            ceilingPosition = ceilingPosition.toANAstroBodyPosition()
        )
    }
}
