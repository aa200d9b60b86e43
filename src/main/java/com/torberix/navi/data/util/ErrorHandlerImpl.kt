/*
 * Handles any error by printing its stack trace and then showing a short, generic error toast
 * through the injected ToastManager.
 */
package com.torberix.navi.data.util

import com.torberix.navi.domain.R
import com.torberix.navi.domain.util.ErrorHandler
import com.torberix.navi.domain.util.ToastManager

import javax.inject.Inject

class ErrorHandlerImpl @Inject constructor(private val toastManager: ToastManager) : ErrorHandler {
    override fun handleError(error: Throwable) {
        error.printStackTrace()
        toastManager.showShortToast(R.string.error_unknown)
    }
}
