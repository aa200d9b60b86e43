/*
 * Row of altitude_height_correction: one measured altitude with seven correction values, one in
 * each observation_height_m_0 through observation_height_m_6 column. Every field is mutable and
 * nullable.
 */
package com.torberix.navi.data.database.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "altitude_height_correction")
data class DbAltitudeHeightCorrectionEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") var id: Long?,

    @ColumnInfo(name = "measured_altitude") var measuredAltitude: Double?,

    @ColumnInfo(name = "observation_height_m_0") var observationHeightMeters0: Double?,

    @ColumnInfo(name = "observation_height_m_1") var observationHeightMeters1: Double?,

    @ColumnInfo(name = "observation_height_m_2") var observationHeightMeters2: Double?,

    @ColumnInfo(name = "observation_height_m_3") var observationHeightMeters3: Double?,

    @ColumnInfo(name = "observation_height_m_4") var observationHeightMeters4: Double?,

    @ColumnInfo(name = "observation_height_m_5") var observationHeightMeters5: Double?,

    @ColumnInfo(name = "observation_height_m_6") var observationHeightMeters6: Double?,
)
