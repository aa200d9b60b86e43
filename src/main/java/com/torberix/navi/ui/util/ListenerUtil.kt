package com.torberix.navi.ui.util

import android.view.View

import com.torberix.navi.ui.R

/**
 * Marks the view so its listener ignores changes made from code until enableListener is called.
 */
fun disableListener(v: View) {
    v.setTag(R.bool.listenerTagKey, false)
}

fun enableListener(v: View) {
    v.setTag(R.bool.listenerTagKey, true)
}

/**
 * True unless disableListener was called last; a view never marked allows its listener.
 */
fun View.isListenerAllowed(): Boolean {
    // This compares with false, so a missing tag or any tag that isn't a Boolean counts as
    // allowed.
    return getTag(R.bool.listenerTagKey) != false
}
