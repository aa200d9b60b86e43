/*
 * Pairs the active navigation mode with the input storages it uses.
 */
package com.torberix.navi.domain.appcommunication

import com.torberix.navi.data.storage.NavigationMode

data class NavigationData(val mode: NavigationMode, val inputStorages: InputStoragesDriver)
