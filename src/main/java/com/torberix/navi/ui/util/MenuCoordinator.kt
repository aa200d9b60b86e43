package com.torberix.navi.ui.util

import androidx.lifecycle.MutableLiveData

import com.torberix.navi.ui.base.NavigateType

/**
 * Holds the page chosen in the side menu; the main activity shows it and the side menu highlights
 * its icon.
 */
class MenuCoordinator {
    /**
     * The state lives in the companion, so every MenuCoordinator shares one value for the whole
     * process.
     */
    companion object {
        /**
         * Starts at GLOBE: no page is open.
         */
        val selectedFragmentState = MutableLiveData(NavigateType.GLOBE)
    }
}
