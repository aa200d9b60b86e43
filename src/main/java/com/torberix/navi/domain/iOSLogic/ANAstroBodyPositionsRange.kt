/*
 * Brackets a body's position between two timestamped samples, a floor one and a ceiling one.
 */
package com.torberix.navi.domain.iOSLogic

import org.joda.time.DateTime

data class ANAstroBodyPositionsRange(
    val floorDateTime: DateTime,
    val floorPosition: ANAstroBodyPosition,
    val ceilingDateTime: DateTime,
    val ceilingPosition: ANAstroBodyPosition
)
