/*
 * Row of date_sun_edge_correction holding, for one month, the correction for the sun's bottom edge
 * and for its top edge.
 */
package com.torberix.navi.data.database.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "date_sun_edge_correction")
data class DbDateSunEdgeCorrectionEntity (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") var id: Long?,

    @ColumnInfo(name = "month") var month: Int?,

    @ColumnInfo(name = "bottom_edge_corr") var bottomEdgeCorrection: Double?,

    @ColumnInfo(name = "top_edge_corr") var topEdgeCorrection: Double?,
)
