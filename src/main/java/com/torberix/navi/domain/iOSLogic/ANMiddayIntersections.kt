/*
 * Holds the east and west midday candidates and picks one of them by side, with an optional
 * fallback to the other side.
 */
package com.torberix.navi.domain.iOSLogic

data class ANMiddayIntersections(
    val eastIntersection: ANMiddayIntersection?,
    val westIntersection: ANMiddayIntersection?
) {
    /**
     * Returns the desired side when it is present. If it is missing and the flag is set, the other
     * side is returned; for example, EAST desired with east null and the flag true yields
     * westIntersection.
     */
    fun intersection(desiredLongitudeDirection: ANLongitudePosition, returnsAnyIfNoDesired: Boolean): ANMiddayIntersection? {
        return when (desiredLongitudeDirection) {
            ANLongitudePosition.EAST ->
                eastIntersection ?: if (returnsAnyIfNoDesired) westIntersection else null

            ANLongitudePosition.WEST ->
                westIntersection ?: if (returnsAnyIfNoDesired) eastIntersection else null
        }
    }

    /**
     * Prefers east and falls back to west; the result is null only when both sides are null.
     */
    val anyIntersection: ANMiddayIntersection?
        get() = eastIntersection ?: westIntersection

}
