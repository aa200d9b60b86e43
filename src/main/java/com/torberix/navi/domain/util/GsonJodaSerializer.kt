/*
 * Builds Gson with one serializer and one deserializer registered for Joda DateTime.
 */
package com.torberix.navi.domain.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import org.joda.time.DateTime

/**
 * Gson that stores Joda DateTime values as ISO-8601 strings, keeping their offset.
 */
object GsonJodaSerializer {

    /**
     * Each call builds a new Gson. Only the offset survives a round trip, not the named zone: a
     * Europe/Berlin summer value comes back with a fixed +02:00 zone.
     */
    fun gsonDateTime(): Gson = GsonBuilder()
        .registerTypeAdapter(DateTime::class.java, JsonSerializer<DateTime> { src, _, _ -> JsonPrimitive(src.toString()) })
        .registerTypeAdapter(DateTime::class.java, JsonDeserializer { json, _, _ -> DateTime.parse(json.asString) })
        .create()
}
