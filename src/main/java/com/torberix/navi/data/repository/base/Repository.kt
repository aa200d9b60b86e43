/*
 * Base for repositories that expose loading, freshness and errors as LiveData; subclasses
 * implement update() and drive the flags.
 */
package com.torberix.navi.data.repository.base

import androidx.lifecycle.MutableLiveData
import com.torberix.navi.domain.model.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class Repository {

    val errorsLiveData: MutableLiveData<Event<Throwable>> = MutableLiveData()

    var isLoading = false
        /**
         * LiveData.value must be set on the main thread, which is why loading() switches to
         * Dispatchers.Main.
         */
        private set(value) {
            field = value
            loadingLiveData.value = value
        }

    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData(isLoading)

    var isNeverUpdated = true
        protected set

    var isFresh = false
        protected set

    protected suspend fun loading(isLoading: Boolean) =
            withContext(Dispatchers.Main) { this@Repository.isLoading = isLoading }

    abstract suspend fun update()

    open fun invalidate() { isFresh = false }

    /**
     * invalidate() clears isFresh, so the next call here fetches again.
     */
    open suspend fun updateIfNotFresh() { if (!isFresh) update() }

    open suspend fun updateIfEverUpdated() { if (!isNeverUpdated) update() }
}
