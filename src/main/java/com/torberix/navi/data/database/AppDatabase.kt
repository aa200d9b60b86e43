/*
 * Declares the Room database over three lookup tables: altitude-height corrections, monthly
 * sun-edge corrections and sun positions by date. It exposes one DAO per table, and Room generates
 * the implementation.
 */
package com.torberix.navi.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.torberix.navi.data.database.daos.AltitudeHeightCorrectionDao
import com.torberix.navi.data.database.daos.DateSunEdgeCorrectionDao
import com.torberix.navi.data.database.daos.SunPositionDao
import com.torberix.navi.data.database.models.DbAltitudeHeightCorrectionEntity
import com.torberix.navi.data.database.models.DbDateSunEdgeCorrectionEntity
import com.torberix.navi.data.database.models.DbSunPositionEntity
import com.torberix.navi.data.database.type_converters.DateConverter

@Database(
    entities = [DbAltitudeHeightCorrectionEntity::class, DbDateSunEdgeCorrectionEntity::class, DbSunPositionEntity::class],
    version = 1,
    exportSchema = false
)
/**
 * Registered so the Date parameters and results in SunPositionDao can be mapped to and from the
 * stored date column.
 */
@TypeConverters(DateConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract val altitudeHeightCorrectionDao: AltitudeHeightCorrectionDao
    abstract val sunPositionDao: SunPositionDao
    abstract val dateSunEdgeCorrectionDao: DateSunEdgeCorrectionDao
}
