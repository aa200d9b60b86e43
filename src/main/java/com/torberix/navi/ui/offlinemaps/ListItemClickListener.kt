/*
 * Declares the callback that reports which list row was clicked, and where.
 */
package com.torberix.navi.ui.offlinemaps

import android.view.View

interface ListItemClickListener {
    fun onItemClick(view: View, position: Int)
}
