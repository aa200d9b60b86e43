/*
 * Reads the altitude_height_correction table by measured altitude. Callers can bracket an altitude
 * with the ceiling and floor queries and check it against the min and max range.
 */
package com.torberix.navi.data.database.daos

import androidx.room.Dao
import androidx.room.Query

import com.torberix.navi.data.database.models.DbAltitudeHeightCorrectionEntity

@Dao
interface AltitudeHeightCorrectionDao {
    /**
     * Returns up to two rows at or above the altitude, nearest first; e.g. with rows at 10, 11 and
     * 12, input 10.5 gives [11, 12], and input 11 gives [11, 12] because an exact match counts.
     */
    @Query("SELECT * FROM altitude_height_correction WHERE measured_altitude >= :measuredAltitude ORDER BY measured_altitude ASC LIMIT 2")
    suspend fun loadCeilingByMeasuredAltitude(measuredAltitude: Double): List<DbAltitudeHeightCorrectionEntity>

    /**
     * Mirror of the ceiling query: up to two rows at or below, nearest first; for 10.5 above this
     * gives [10] and anything lower.
     */
    @Query("SELECT * FROM altitude_height_correction WHERE measured_altitude <= :measuredAltitude ORDER BY measured_altitude DESC LIMIT 2")
    suspend fun loadFloorByMeasuredAltitude(measuredAltitude: Double): List<DbAltitudeHeightCorrectionEntity>

    @Query("SELECT MIN(measured_altitude) FROM altitude_height_correction")
    suspend fun loadMinMeasuredAltitude(): Double

    @Query("SELECT MAX(measured_altitude) FROM altitude_height_correction")
    suspend fun loadMaxMeasuredAltitude(): Double

    @Query("SELECT * FROM altitude_height_correction")
    suspend fun loadAll(): List<DbAltitudeHeightCorrectionEntity>
}
