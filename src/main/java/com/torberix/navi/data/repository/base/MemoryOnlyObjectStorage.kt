/*
 * Holds at most one item in memory only, so it is lost with the instance. hasItem reports whether
 * that reference is non-null.
 */
package com.torberix.navi.data.repository.base

class MemoryOnlyObjectStorage<T> : ObjectStorage<T> {
    private var item: T? = null
    override fun loadItem(): T? {
        return item
    }

    override suspend fun saveItem(item: T) {
        this.item = item
    }

    override fun hasItem(): Boolean {
        return item !== null
    }

    override suspend fun clear() {
        this.item = null
    }
}
