/*
 * Stores one optional object; saving and clearing suspend, loading does not.
 */
package com.torberix.navi.data.repository.base

interface ObjectStorage<T> {

    fun loadItem(): T?

    suspend fun saveItem(item: T)

    suspend fun clear()

    fun hasItem(): Boolean
}
