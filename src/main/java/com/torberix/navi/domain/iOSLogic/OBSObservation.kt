/*
 * Holds one measurement: its time, altitude, height, body edge and index correction; the name may
 * be null.
 */
package com.torberix.navi.domain.iOSLogic

import java.io.Serializable

import org.joda.time.DateTime

data class OBSObservation(val name: String?, val type: OBSObservationType, val measuredAt: DateTime, val measuredAltitude: Double, val height: Double, val astroBodyEdge: OBSAstroBodyEdge, val toolIndexCorrection: Double) : Serializable
