/*
 * Turns the entered observation pair into the calculation model, keeping only observations that
 * are active and complete. Each input becomes an OBSObservation, or null, via
 * toObservationIfActive. The survivors are optionally sorted by time, and the earlier one is
 * handed on first together with the starting latitude.
 */
package com.torberix.navi.domain.model

import com.torberix.navi.domain.iOSLogic.OBSObservation
import com.torberix.navi.domain.iOSLogic.OBSObservationOrdinarySubtype
import com.torberix.navi.domain.iOSLogic.OBSObservationType
import com.torberix.navi.domain.iOSLogic.OBSObservationsData

import java.util.Calendar

import org.joda.time.DateTime

fun OBSInputObservationsData.toObservationsData(calendar: Calendar, reorderItemsByDatesIfNeeded: Boolean): OBSObservationsData? {
    val activeObs1 = toObservationIfActive(this.observation1, calendar, this.date1)
    val obs3 = toObservationIfActive(this.observation2, calendar, this.date3)

    val observations = mutableListOf<OBSObservation>()
    if (activeObs1 != null) observations.add(activeObs1)
    if (obs3 != null) observations.add(obs3)

    // With reordering on, a pair entered out of order is swapped, so 14:00 then 10:00 puts 10:00
    // first; with reordering off, the same pair reaches the check below and yields null.
    if (reorderItemsByDatesIfNeeded) {
        val containsOneOrMoreObservations = observations.size > 1
        if (containsOneOrMoreObservations) {
            observations.sortBy { it.measuredAt }
        }
    }

    // No usable observation gives null; a single one becomes obs1 with obs2 null.
    val obs1 = observations.firstOrNull() ?: return null
    val obs2 = if (observations.size > 1) observations.last() else null

    if (obs2 != null && obs2.measuredAt < obs1.measuredAt) return null
    return OBSObservationsData(this.startSailedLatitude.toOperationLatitude(), obs1, obs2)
}

fun toObservationIfActive(inputObservation: OBSInputObservation, calendar: Calendar, date: DateTime?): OBSObservation? {
    if (!inputObservation.isActive) return null

    val type: OBSObservationType? = when (inputObservation.type) {
        OBSInputObservationType.beforeMidday -> OBSObservationType.Ordinary(OBSObservationOrdinarySubtype.beforeMidday)
        OBSInputObservationType.afterMidday -> OBSObservationType.Ordinary(OBSObservationOrdinarySubtype.afterMidday)
        // A midday observation needs a hemisphere; without one the type stays null and the whole
        // observation is dropped below.
        OBSInputObservationType.midday -> inputObservation.middayHemisphere?.let { OBSObservationType.Midday(it, inputObservation.obsNumber) }
    }

    val measuredAltitude = inputObservation.measuredAltitude
    val time = inputObservation.time?.setToDate(calendar, date)

    if (type == null || measuredAltitude == null || date == null || time == null) return null

    // The index correction is divided by 60 on the way out, so 3.0 is passed as 0.05.
    return OBSObservation(
        name = inputObservation.name,
        type = type,
        measuredAt = time,
        measuredAltitude = measuredAltitude.toOBSDegrees(),
        height = inputObservation.height,
        astroBodyEdge = inputObservation.astroBodyEdge,
        toolIndexCorrection = inputObservation.measurementToolIndexCorrection / 60
    )
}
