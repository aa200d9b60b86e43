/*
 * Contract for handing any Throwable to one place that handles it.
 */
package com.torberix.navi.domain.util

interface ErrorHandler {
    fun handleError(error: Throwable)
}
