/*
 * Names the two hemispheres, with a +1/−1 sign for degree values, a latitude classifier and a
 * mapping to OBSHemisphere.
 */
package com.torberix.navi.domain.iOSLogic

enum class ANHemisphere{
    NORTHERN,
    SOUTHERN;

    val degreesSign: Double
        get() = when(this){
            NORTHERN -> 1.0
            SOUTHERN -> -1.0
        }

    /**
     * Zero latitude counts as NORTHERN; the receiver is not used.
     */
    fun getANHemisphereByAnDegrees(latitude: Double) = if(latitude >= 0.0) NORTHERN else SOUTHERN

    fun toOBSHemisphere() = when(this){
        NORTHERN -> OBSHemisphere.northern
        SOUTHERN -> OBSHemisphere.southern
    }
}
