package com.torberix.navi.domain.iOSLogic

/**
 * Describes possibility for observation geometric description to be shifted in case of sailing.
 */
interface ANObservationCurveShiftable {
    /**
     * Shifts a curve description, whether it is a vector or a const latitude circle.
     *
     * @param originalCurveDescription curve description for which sailing shift will be calculated
     * @param sailing sailing to shift by
     * @param azimuth sailing azimuth
     * @return shifted geometric description with shifted curve type
     */
    fun shiftedCurveDescription(
        originalCurveDescription: ANObservationCurveDescription,
        sailing: ANSailing,
        azimuth: Double
    ): ANObservationCurveDescription

    /**
     * Shifts a midday const latitude circle.
     *
     * @param originalCircle circle position for which sailing shift will be calculated
     * @param sailing sailing to shift by
     * @param azimuth sailing azimuth
     * @return shifted circle position
     */
    fun shiftedMiddayCircleDescription(
        originalCircle: ANObservationConstLatitudePosition,
        sailing: ANSailing,
        azimuth: Double
    ): ANObservationConstLatitudePosition

    /**
     * Shifts a vector position.
     *
     * @param originalVector vector position for which sailing shift will be calculated
     * @param sailing sailing to shift by
     * @param azimuth sailing azimuth
     * @return shifted vector position
     */
    fun shiftedVectorDescription(
        originalVector: ANObservationVectorPosition,
        sailing: ANSailing,
        azimuth: Double
    ): ANObservationVectorPosition
}
