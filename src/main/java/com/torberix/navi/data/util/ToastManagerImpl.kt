/*
 * Shows short or long toasts with the application context. The resource-id overloads resolve the
 * string first and pass it to the text overloads, and every path ends in one private helper.
 */
package com.torberix.navi.data.util

import android.content.Context
import android.widget.Toast

import com.torberix.navi.domain.AppContext
import com.torberix.navi.domain.util.ToastManager

import javax.inject.Inject

class ToastManagerImpl @Inject constructor(@AppContext private val context: Context) : ToastManager {
    override fun showShortToast(message: String) {
        showToast(message, Toast.LENGTH_SHORT)
    }

    override fun showShortToast(message: Int) {
        // The Int is treated as a string resource id, and getString throws if that id does not
        // resolve.
        showShortToast(context.getString(message))
    }

    override fun showLongToast(message: String) {
        showToast(message, Toast.LENGTH_LONG)
    }

    override fun showLongToast(message: Int) {
        showLongToast(context.getString(message))
    }

    private fun showToast(message: String, duration: Int) {
        Toast.makeText(context, message, duration).show()
    }
}
