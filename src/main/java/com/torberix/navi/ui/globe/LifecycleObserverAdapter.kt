/*
 * Wraps a lambda as a LiveData Observer whose identity follows the wrapped function, so an adapter
 * around the same function matches a registered one.
 */
package com.torberix.navi.ui.globe

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a Kotlin function as a LiveData [Observer].
 */
internal class LifecycleObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {

        // Equal only to another Observer that is also a FunctionAdapter around an equal function;
        // hashCode uses the same function, so equal adapters hash alike.
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode() = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
