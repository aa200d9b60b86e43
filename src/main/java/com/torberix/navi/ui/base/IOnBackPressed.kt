package com.torberix.navi.ui.base

/**
 * Fragment callbacks to be made by the activity responsible for routing
 */

interface IOnBackPressed {
    /**
     * If you return true, the fragment consumed the back press
     */
    fun onBackPressed(): Boolean
}
