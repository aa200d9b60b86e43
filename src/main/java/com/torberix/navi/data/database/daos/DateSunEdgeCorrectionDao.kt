/*
 * Reads the per-month sun-edge corrections; loadByMonth returns every row whose month equals the
 * argument, unordered, or an empty list if there is none.
 */
package com.torberix.navi.data.database.daos

import androidx.room.Dao
import androidx.room.Query

import com.torberix.navi.data.database.models.DbDateSunEdgeCorrectionEntity

@Dao
interface DateSunEdgeCorrectionDao {
    @Query("SELECT * FROM date_sun_edge_correction WHERE month = :month")
    suspend fun loadByMonth(month: Int): List<DbDateSunEdgeCorrectionEntity>

    @Query("SELECT * FROM date_sun_edge_correction")
    suspend fun loadAll(): List<DbDateSunEdgeCorrectionEntity>
}
