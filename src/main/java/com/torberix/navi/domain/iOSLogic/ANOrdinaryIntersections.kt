/*
 * Holds up to one intersection per hemisphere and picks one by requested hemisphere, with an
 * optional fallback to the other.
 */
package com.torberix.navi.domain.iOSLogic

data class ANOrdinaryIntersections(val northIntersection: ANOrdinaryIntersection?,
                                   val southIntersection: ANOrdinaryIntersection?)
{
    fun intersection(desiredLatitudeDirection: ANHemisphere, returnsAnyIfNoDesired: Boolean): ANOrdinaryIntersection?
    {
        return when (desiredLatitudeDirection){
            // Example: NORTHERN with north null returns south if fallback is true, otherwise null;
            // both null always gives null.
            ANHemisphere.NORTHERN -> northIntersection ?: if (returnsAnyIfNoDesired) southIntersection else null
            ANHemisphere.SOUTHERN -> southIntersection ?: if (returnsAnyIfNoDesired) northIntersection else null
        }
    }
}
