/*
 * Shows short or long toasts from either text or an Int message.
 */
package com.torberix.navi.domain.util

interface ToastManager {
    fun showShortToast(message: String)
    fun showLongToast(message: String)
    fun showShortToast(message: Int)
    fun showLongToast(message: Int)
}
