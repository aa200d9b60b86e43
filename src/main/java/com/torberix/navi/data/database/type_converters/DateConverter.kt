/*
 * Converts Room columns between nullable epoch-millisecond Long values and Date objects, with null
 * mapping to null both ways.
 */
package com.torberix.navi.data.database.type_converters

import androidx.room.TypeConverter

import java.util.Date

class DateConverter {
    @TypeConverter
    fun toDate(timestamp: Long?): Date? {
        return timestamp?.let { Date(it) }
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return date?.time
    }
}
