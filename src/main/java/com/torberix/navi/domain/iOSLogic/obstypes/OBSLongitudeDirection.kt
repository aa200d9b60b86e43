/*
 * Names the two longitude directions and their one-letter E/W designations.
 */
package com.torberix.navi.domain.iOSLogic.obstypes

enum class OBSLongitudeDirection {
    east,
    west;

    val shortDesignation: String get() = when(this) {
        east -> "E"
        west -> "W"
    }
}
