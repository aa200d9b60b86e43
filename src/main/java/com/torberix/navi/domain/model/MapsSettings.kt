/*
 * Holds one map display flag: whether frames should be shown.
 */
package com.torberix.navi.domain.model

data class MapsSettings(
        var shouldShowFrames: Boolean
)
