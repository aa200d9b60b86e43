/*
 * Deep-copies an object graph by serializing it into an in-memory byte array and deserializing a
 * new graph from those bytes, so every object reachable from the input must be serializable.
 */
package com.torberix.navi.data.util

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Simple util to clone object using standard Java serialization
 */
class CloneUtil {
    companion object {
        @Throws(Exception::class)
        fun <T : Any> deepClone(t: T?): T? {
            // Null input returns null before any stream is created.
            if (t == null) return null
            val baos = ByteArrayOutputStream()
            val oos = ObjectOutputStream(baos)
            oos.writeObject(t)
            // Flushing before toByteArray makes sure any buffered object data has reached the byte
            // array.
            oos.flush()
            oos.close()
            val bytes = baos.toByteArray()
            val ois = ObjectInputStream(ByteArrayInputStream(bytes))
            baos.close()
            return ois.readObject() as T
        }
    }
}
