package com.torberix.navi.data.repository.base

/**
 * The items a repository keeps, with the database they are loaded from.
 */
interface RepositoryCache<T> {
    val items: List<T>

    /**
     * Suspends, so call it from a coroutine with the new list of items.
     */
    suspend fun transform(newItems: List<T>)

    /**
     * Suspends while reading the database into items.
     */
    suspend fun loadFromDb()
}
