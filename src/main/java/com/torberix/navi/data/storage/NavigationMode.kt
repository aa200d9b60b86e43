/*
 * Lists the navigation modes and marks which count as testing; only realTime does not.
 */
package com.torberix.navi.data.storage

enum class NavigationMode {
    realTime, debugTesting, strictTesting;

    val isTesting: Boolean
        get() = when (this) {
            realTime -> false
            debugTesting -> true
            strictTesting -> true
        }
}
