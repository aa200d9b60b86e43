package com.torberix.navi.domain.model

/**
 * A LiveData payload that is handed out only once.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    /**
     * Returns the content the first time and null afterwards.
     */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        // Set before returning, so a second observer of the same event receives null.
        hasBeenHandled = true
        return content
    }
}
