/*
 * Mutable outcome of an operation: a success flag plus an optional exception.
 */
package com.torberix.navi.domain.util

class ReturnResult(var success: Boolean, var exception: Exception? = null)
