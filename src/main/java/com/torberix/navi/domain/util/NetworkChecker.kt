package com.torberix.navi.domain.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells whether the device has a connected network; it does not check that a server answers.
 */
class NetworkChecker(private val context: Context) {
    fun isNetworkAvailable(): Boolean {
        // activeNetworkInfo is null when no network is active, and the comparison then yields
        // false.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
