/*
 * Answers almanac queries by reading tables through the DAOs of the injected AppDatabase. The date
 * range comes from sun positions, the height range is fixed, and the altitude range comes from the
 * altitude-height correction table. The position and altitude lookups each fetch a floor row and a
 * ceiling row around the input. They return both rows together so a caller can interpolate, or
 * null when either row is missing.
 */
package com.torberix.navi.data

import com.torberix.navi.data.database.AppDatabase
import com.torberix.navi.domain.iOSLogic.AlmanacAltitudeHeightCorrection
import com.torberix.navi.domain.iOSLogic.AlmanacAstroBody
import com.torberix.navi.domain.iOSLogic.AlmanacAstroBodyEdge
import com.torberix.navi.domain.iOSLogic.AlmanacAstroBodyPosition
import com.torberix.navi.domain.iOSLogic.AlmanacAstroBodyPositionsRange

import java.util.Date
import javax.inject.Inject

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class ANAstroNavigationAlmanac @Inject internal constructor(
        private var almanacDatabase: AppDatabase
): AstroNavigationAlmanac {

    override suspend fun availableDatesRange(): AlmanacDatesRange {
        // Stored Date values keep seconds in their time field, so they are multiplied by 1000 to
        // get the milliseconds DateTime expects; for example, 1,600,000,000 becomes
        // 1,600,000,000,000 ms.
        val minDate = almanacDatabase.sunPositionDao.loadMinDate()
        val maxDate = almanacDatabase.sunPositionDao.loadMaxDate()
        return AlmanacDatesRange(
                DateTime(minDate.time * 1000),
                DateTime(maxDate.time * 1000)
        )
    }

    override suspend fun availableObservationHeightRange(): AlmanacHeightRange {
        // These bounds are fixed here and are not read from the database.
        return AlmanacHeightRange(min = 0.0, max = 6.0)
    }

    override suspend fun availableMeasuredAltitudesRange(): AlmanacDegreesRange {
        val minMeasuredAltitude = almanacDatabase.altitudeHeightCorrectionDao.loadMinMeasuredAltitude()
        val maxMeasuredAltitude = almanacDatabase.altitudeHeightCorrectionDao.loadMaxMeasuredAltitude()
        return AlmanacDegreesRange(minMeasuredAltitude, maxMeasuredAltitude)
    }

    override suspend fun dateAstroBodyEdgeEdgeCorrection(
            astroBody: AlmanacAstroBody,
            date: DateTime,
            edge: AlmanacAstroBodyEdge
    ): Double {

        // Only the sun is handled, which keeps the when exhaustive. The correction depends on the
        // month alone (Joda monthOfYear, 1–12), and first() throws if that month has no row.
        val dbEntity = when (astroBody) {
            AlmanacAstroBody.sun -> {
                almanacDatabase.dateSunEdgeCorrectionDao.loadByMonth(date.monthOfYear)
            }
        }.first()


        // The !! asserts that the selected column is non-null, so a null stored value throws.
        return when (edge) {
            AlmanacAstroBodyEdge.top -> dbEntity.topEdgeCorrection!!
            AlmanacAstroBodyEdge.bottom -> dbEntity.bottomEdgeCorrection!!
        }
    }

    override suspend fun altitudeHeightCorrection(
            measuredAltitude: Double,
            observationHeight: Double
    ): AlmanacAltitudeHeightCorrection? {

        val nearestLesserDbEntity = almanacDatabase.altitudeHeightCorrectionDao.loadFloorByMeasuredAltitude(
                measuredAltitude
        ).firstOrNull()

        val nearestGreaterDbEntity = almanacDatabase.altitudeHeightCorrectionDao.loadCeilingByMeasuredAltitude(
                measuredAltitude
        ).firstOrNull()

        // Without a row on both sides of the measured altitude, no bracket exists to interpolate
        // within.
        if (nearestLesserDbEntity == null || nearestGreaterDbEntity == null) {
            return null
        }

        // heightRange gives the floor and ceiling height entries around observationHeight within
        // one altitude row, or null; a null from either row makes the whole result null.
        val nearestLesserCorrections = nearestLesserDbEntity.heightRange(observationHeight) ?: return null
        val nearestGreaterCorrections = nearestGreaterDbEntity.heightRange(observationHeight) ?: return null
        // The result carries the four corner corrections of an altitude-by-height grid, and the
        // height bounds are taken from the lesser-altitude row.
        return AlmanacAltitudeHeightCorrection(
                floorAltitude = nearestLesserDbEntity.measuredAltitude!!,
                ceilingAltitude = nearestGreaterDbEntity.measuredAltitude!!,
                floorHeight = nearestLesserCorrections.floor.height,
                ceilingHeight = nearestLesserCorrections.ceiling.height,
                floorAltitudeFloorHeightCorrection = nearestLesserCorrections.floor.correction,
                floorAltitudeCeilingHeightCorrection = nearestLesserCorrections.ceiling.correction,
                ceilingAltitudeFloorHeightCorrection = nearestGreaterCorrections.floor.correction,
                ceilingAltitudeCeilingHeightCorrection = nearestGreaterCorrections.ceiling.correction
        )
    }

    override suspend fun astroBodyPositionsRange(
            astroBody: AlmanacAstroBody,
            date: DateTime
    ): AlmanacAstroBodyPositionsRange? {

        // The query date is divided by 1000 to match the seconds stored in the Date time field;
        // for example, 1,600,000,000,000 ms is queried as 1,600,000,000.
        val previousPositionDbEntity = when (astroBody) {
            AlmanacAstroBody.sun -> {
                almanacDatabase.sunPositionDao.loadFirstFloorByDate(Date(date.millis / 1000))
            }
        }

        val nextPositionDbEntity = almanacDatabase.sunPositionDao.loadFirstCeilingByDate(Date(date.millis / 1000))

        if (previousPositionDbEntity == null || nextPositionDbEntity == null) {
            return null
        }

        // Row dates in seconds are converted back to milliseconds and pinned to UTC, and hour
        // angle and declination are widened to Double.
        return AlmanacAstroBodyPositionsRange(
                floorDate = DateTime(previousPositionDbEntity.dateSeconds * 1000L, DateTimeZone.UTC),
                floorPosition = AlmanacAstroBodyPosition(
                        hourAngle = previousPositionDbEntity.hourAngle.toDouble(),
                        declination = previousPositionDbEntity.declination.toDouble()
                ),
                ceilingDate = DateTime(nextPositionDbEntity.dateSeconds * 1000L, DateTimeZone.UTC),
                ceilingPosition = AlmanacAstroBodyPosition(nextPositionDbEntity.hourAngle.toDouble(), nextPositionDbEntity.declination.toDouble())
        )
    }
}
