/*
 * Contract for a navigation mode that can be observed, read synchronously as a snapshot, and
 * updated.
 */
package com.torberix.navi.data.storage

import androidx.lifecycle.MutableLiveData

interface NavigationModeStorage {
    val mode: MutableLiveData<NavigationMode>
    fun getModeSnapshot(): NavigationMode
    fun update(newMode: NavigationMode)
}
