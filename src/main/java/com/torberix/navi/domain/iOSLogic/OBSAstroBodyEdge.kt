/*
 * Observation-side disc edge that maps to AlmanacAstroBodyEdge and gives a display word.
 */
package com.torberix.navi.domain.iOSLogic

enum class OBSAstroBodyEdge {
    Top,
    Bottom;

    fun toAlmanacAstroBodyEdge(): AlmanacAstroBodyEdge {
        return when (this) {
            Top -> AlmanacAstroBodyEdge.top
            Bottom -> AlmanacAstroBodyEdge.bottom
        }
    }

    /**
     * Top reads as upper, and Bottom reads as lower.
     */
    fun getTitle () =
        when (this) {
            Top -> "upper"
            Bottom -> "lower"
        }
}
