package com.torberix.navi.domain.iOSLogic

import org.joda.time.DateTime

/**
 * Describes astro observation based on existing observation data and astro body positions range.
 */
interface ANObservationCurveDescribable {
    /**
     * Calculates geometric curve on which user could be located.
     *
     * @param observedDate observation date
     * @param astroBodyObservation observation for which curve should be calculated
     * @param astroBodyPositionsRange positions range for which curve should be calculated
     * @param correctionParameters observation corrections settings
     * @return geometric description with curve type
     */
    fun curveDescription(
        observedDate: DateTime,
        astroBodyObservation: ANAstroBodyObservation,
        astroBodyPositionsRange: ANAstroBodyPositionsRange,
        correctionParameters: ANObservationCorrectionParameters
    ): ANObservationCurveDescription
}
