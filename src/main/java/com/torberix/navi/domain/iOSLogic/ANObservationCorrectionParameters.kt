/*
 * Bundles the settings that turn a measured altitude into an observed altitude before curves are
 * computed.
 */
package com.torberix.navi.domain.iOSLogic

/**
 * The edge and index corrections are added directly to the measured altitude, alongside the height
 * correction.
 */
data class ANObservationCorrectionParameters(
        val observationHeight: Double,
        val measurementAstroBodyEdgeCorrection: Double,
        val measurementToolIndexCorrection: Double,
        val altitudeHeightCorrection: ANAltitudeHeightCorrection
)
