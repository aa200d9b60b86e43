/*
 * Names rules for handling a degree value; the latitude case carries a hemisphere and the azimuth
 * case an lha value.
 */
package com.torberix.navi.domain.iOSLogic

sealed class ANDegreesRule {
    object fitInFullCircle : ANDegreesRule()
    object longitudeFullCircle : ANDegreesRule()
    object longitudeEastWestDirection : ANDegreesRule()
    data class latitude(val hemisphere: ANHemisphere) : ANDegreesRule()
    data class azimuth(val lha: Double) : ANDegreesRule()
}
