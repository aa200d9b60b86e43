/*
 * Looks up tabulated sun positions in sun_position by comparing Date arguments with the
 * date_seconds column, converted through the registered type converter. Ceiling and floor queries
 * find the rows around a moment, and min and max give the covered range.
 */
package com.torberix.navi.data.database.daos

import androidx.room.Dao
import androidx.room.Query

import com.torberix.navi.data.database.models.DbSunPositionEntity

import java.util.Date

@Dao
interface SunPositionDao {
    /**
     * Returns every row from the date onward in ascending order, not only the nearest one;
     * loadFirstCeilingByDate applies LIMIT 1 to the same query.
     */
    @Query("SELECT * FROM sun_position WHERE date_seconds >= :date ORDER BY date_seconds ASC")
    suspend fun loadCeilingByDate(date: Date): List<DbSunPositionEntity>

    @Query("SELECT * FROM sun_position WHERE date_seconds <= :date ORDER BY date_seconds DESC")
    suspend fun loadFloorByDate(date: Date): List<DbSunPositionEntity>

    @Query("SELECT MIN(date_seconds) FROM sun_position")
    suspend fun loadMinDate(): Date

    @Query("SELECT MAX(date_seconds) FROM sun_position")
    suspend fun loadMaxDate(): Date

    @Query("SELECT * FROM sun_position")
    suspend fun loadAll(): List<DbSunPositionEntity>

    /**
     * Nearest row at or after the date, or null once the date is past the last row; an exact match
     * is returned by both this query and the floor query.
     */
    @Query("SELECT * FROM sun_position WHERE date_seconds >= :date ORDER BY date_seconds ASC LIMIT 1")
    suspend fun loadFirstCeilingByDate(date: Date): DbSunPositionEntity?

    @Query("SELECT * FROM sun_position WHERE date_seconds <= :date ORDER BY date_seconds DESC LIMIT 1")
    suspend fun loadFirstFloorByDate(date: Date): DbSunPositionEntity?
}
