/*
 * Holds the global zoom bounds for map objects and checks values against them.
 */
package com.torberix.navi.domain.maps

class MapObjectZoomRange {
    companion object {
        val lowerBound = 0
        val upperBound = 16

        /**
         * Both ends are inclusive: 0 and 16 pass, while -1 and 17 fail.
         */
        fun contains(value: Int): Boolean {
            return IntRange(lowerBound, upperBound).contains(value)
        }
    }
}
