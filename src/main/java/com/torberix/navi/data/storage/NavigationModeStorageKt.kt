/*
 * Stores a NavigationMode in SharedPreferences as its enum constant name under a given key.
 */
@file:JvmName("NavigationModeStorageKt")

package com.torberix.navi.data.storage

import android.content.SharedPreferences

fun SharedPreferences.loadNavigationMode(key: String): NavigationMode? {
    // A missing key gives null, but a stored string that matches no constant makes valueOf throw.
    return this.getString(key, null)?.let { NavigationMode.valueOf(it) }
}

fun SharedPreferences.saveNavigationMode(navigationMode: NavigationMode?, key: String) {
    // Passing a null name to putString removes the key, so saving null clears the mode.
    this
        .edit()
        .putString(key, navigationMode?.name)
        .apply()
}
