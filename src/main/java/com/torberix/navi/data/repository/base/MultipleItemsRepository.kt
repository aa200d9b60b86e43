/*
 * Keeps a list of items in a cache and publishes it through itemsLiveData. update() shows stored
 * items on the first run, then fetches with getItems(), caches and broadcasts them, and posts
 * failures to errorsLiveData.
 */
package com.torberix.navi.data.repository.base

import androidx.lifecycle.MutableLiveData
import com.torberix.navi.domain.model.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class MultipleItemsRepository<T>(protected val itemsCache: RepositoryCache<T>) : Repository() {

    /**
     * Falls back to the cache until something has been posted, so callers see stored items before
     * the first broadcast.
     */
    val itemsList: List<T> get() = itemsLiveData.value ?: itemsCache.items

    val itemsLiveData: MutableLiveData<List<T>> = MutableLiveData()

    protected abstract suspend fun getItems(): List<T>

    protected open suspend fun cacheNewItems(newItems: List<T>) {
        itemsCache.transform(newItems)
    }

    protected open suspend fun broadcast() =
            withContext(Dispatchers.Main) { itemsLiveData.value = itemsCache.items }

    protected open suspend fun onNewItems(newItems: List<T>) {
        isNeverUpdated = false
        isFresh = true
        cacheNewItems(newItems)
        broadcast()
    }

    override suspend fun update() {
        invalidate()
        loading(true)
        // Stored items are shown before the fetch only on the first run; an empty store leaves
        // isNeverUpdated set.
        if (isNeverUpdated) {
            itemsCache.loadFromDb()
            if (itemsCache.items.isNotEmpty()) {
                isNeverUpdated = false
                broadcast()
            }
        }
        try {
            onNewItems(getItems())
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) {
                errorsLiveData.value = Event(e)
            }
        }
        loading(false)
    }
}
