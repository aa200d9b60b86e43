/*
 * Row of sun_position: declination and hour angle for a moment stored as an Int in date_seconds,
 * the column the DAO orders and compares by.
 */
package com.torberix.navi.data.database.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sun_position")
data class DbSunPositionEntity (
    @PrimaryKey
    @ColumnInfo(name = "id") var id: Int?,

    @ColumnInfo(name = "date_seconds") var dateSeconds: Int,

    @ColumnInfo(name = "deklination") var declination: Float,

    @ColumnInfo(name = "hour_angle") var hourAngle: Float,
)
