/*
 * Holds a pair of observations entered for one session, together with the starting latitude and
 * the date each observation is tied to. The first constructor builds a default pair from shared
 * tool settings, one before midday and one after, with no time or altitude yet. The second
 * constructor restores a saved pair exactly as given. obs1DateTime joins observation1's time with
 * date1, and obs2DateTime joins observation2's time with date3. Equality, hashing and text cover
 * six fields and leave out the three flags.
 */
package com.torberix.navi.domain.model

import com.torberix.navi.domain.iOSLogic.OBSAstroBodyEdge
import com.torberix.navi.domain.iOSLogic.OBSHemisphere
import com.torberix.navi.domain.iOSLogic.obstypes.OBSTime

import java.io.Serializable
import java.util.Calendar

import org.joda.time.DateTime

class OBSInputObservationsData : Serializable, Cloneable {

    /**
     * Fixed once set; the first constructor copies the current date into it and into both dates.
     */
    val createdAt: DateTime
    var startSailedLatitude: OBSInputOperationLatitude
    var date1: DateTime
    var date3: DateTime
    /**
     * These three mutable flags sit outside equals, hashCode and toString, so two instances that
     * differ only in them compare equal.
     */
    var date1SelectedByUser = false
    var date3SelectedByUser = false
    var generatedByDefault = true
    var observation1: OBSInputObservation
    var observation2: OBSInputObservation

    constructor(
        currentDate: DateTime,
        observationsToolIndexCorrection: Double,
        observationsHeight: Double,
        astroBodyEdge: OBSAstroBodyEdge,
        startSailedLatitude: OBSInputOperationLatitude,
        defaultMiddayHemisphere: OBSHemisphere
    ) {
        this.createdAt = currentDate
        this.startSailedLatitude = startSailedLatitude
        this.date1 = currentDate
        this.date3 = currentDate
        // Both defaults take the same correction, height, edge and hemisphere, and differ only in
        // name, number and before/after-midday type.
        this.observation1 = OBSInputObservation(
            "observation-1",
            1,
            OBSInputObservationType.beforeMidday,
            null,
            defaultMiddayHemisphere,
            null,
            observationsToolIndexCorrection,
            observationsHeight,
            astroBodyEdge,
            false
        )
        this.observation2 = OBSInputObservation(
            "observation-2",
            2,
            OBSInputObservationType.afterMidday,
            null,
            defaultMiddayHemisphere,
            null,
            observationsToolIndexCorrection,
            observationsHeight,
            astroBodyEdge,
            false
        )
    }

    constructor(
        createdAt: DateTime,
        date1: DateTime,
        date3: DateTime,
        observation1: OBSInputObservation,
        observation2: OBSInputObservation,
        startSailedLatitude: OBSInputOperationLatitude
    ) {
        this.createdAt = createdAt
        this.startSailedLatitude = startSailedLatitude
        this.date1 = date1
        this.date3 = date3
        this.observation1 = observation1
        this.observation2 = observation2
    }

    fun obs1DateTime(calendar: Calendar): DateTime = obsDateTime(this.date1, this.observation1.time, calendar)

    fun obs2DateTime(calendar: Calendar): DateTime = obsDateTime(this.date3, this.observation2.time, calendar)

    /**
     * A missing time is treated as OBSTime(0, 0, 0) before being set onto the date; the !! turns a
     * null result from setToDate into a NullPointerException instead of passing null on.
     */
    private fun obsDateTime(date: DateTime, time: OBSTime?, calendar: Calendar): DateTime {
        val time = time ?: OBSTime(0, 0, 0)
        return time.setToDate(calendar, date)!!
    }

    /**
     * Object.clone gives a shallow copy, so the clone shares the same observation, latitude and
     * date objects with the original.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OBSInputObservationsData

        if (createdAt != other.createdAt) return false
        if (startSailedLatitude != other.startSailedLatitude) return false
        if (date1 != other.date1) return false
        if (date3 != other.date3) return false
        if (observation1 != other.observation1) return false
        if (observation2 != other.observation2) return false

        return true
    }

    override fun hashCode(): Int {
        var result = createdAt.hashCode()
        result = 31 * result + startSailedLatitude.hashCode()
        result = 31 * result + date1.hashCode()
        result = 31 * result + date3.hashCode()
        result = 31 * result + observation1.hashCode()
        result = 31 * result + observation2.hashCode()
        return result
    }

    override fun toString(): String {
        return "OBSInputObservationsData(createdAt=$createdAt, startSailedLatitude=$startSailedLatitude, date1=$date1, date3=$date3, observation1=$observation1, observation2=$observation2)"
    }


}
