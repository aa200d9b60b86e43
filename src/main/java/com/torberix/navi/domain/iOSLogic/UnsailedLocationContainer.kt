/*
 * Pairs an unsailed location with its optional astro-body bearing directions.
 */
package com.torberix.navi.domain.iOSLogic

data class UnsailedLocationContainer(
    val unsailedLocation: ANPoint,
    val bearingDirections: ANObservationsAstroBodyBearingDirections?
)
