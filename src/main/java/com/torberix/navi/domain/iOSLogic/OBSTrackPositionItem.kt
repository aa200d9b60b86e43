package com.torberix.navi.domain.iOSLogic

/**
 * One titled line of a track position description.
 */
data class OBSTrackPositionItem(val title: String, val value: String)
