/*
 * Bundles a start latitude with a required first observation and an optional second one.
 */
package com.torberix.navi.domain.iOSLogic

data class OBSObservationsData(
    val startSailedLatitude: OBSOperationLatitude,
    val observation1: OBSObservation,
    val observation2: OBSObservation?
)
