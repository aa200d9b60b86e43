/*
 * Mutable settings for an observation session, serializable as a whole; equality and copy come
 * from the data-class properties.
 */
package com.torberix.navi.domain.model

import com.torberix.navi.domain.iOSLogic.OBSAstroBodyEdge

import java.io.Serializable

data class OBSObservationsSettings(
    var inputOperationLatitude: OBSInputOperationLatitude,
    var outputOperationLatitude: OBSInputOperationLatitude?,
    var observationHeight: Double,
    var astroBodyEdge: OBSAstroBodyEdge,
    var sextantType: OBSSextantType,
    var metallicSextantIndexCorrection: Double
) : Serializable {

    /**
     * Falls back to the input latitude whenever no output latitude is set.
     */
    val displayOperationLatitude: OBSInputOperationLatitude
        get() = outputOperationLatitude ?: inputOperationLatitude
}
