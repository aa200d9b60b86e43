/*
 * Almanac-side choice of a body's disc edge: top or bottom.
 */
package com.torberix.navi.domain.iOSLogic

enum class AlmanacAstroBodyEdge {
    top,
    bottom
}
