/*
 * Pairs an observation with the result of detecting its curve.
 */
package com.torberix.navi.domain.iOSLogic

data class OBSObservationLocationCurve (
    val observation: OBSObservation,
    val descriptionResult: OBSObservationLocationDescriptionResult
)
