/*
 * Pairs a latitude with its hemisphere and maps the pair to ANOperationLatitude.
 */
package com.torberix.navi.domain.iOSLogic

data class OBSOperationLatitude(

    val latitude: Double,
    val hemisphere: OBSHemisphere

) {
  fun toANOperationLatitude() =
    ANOperationLatitude(
        this.latitude,
        this.hemisphere.toANHemisphere()
    )

  /**
   * Prints the absolute value, so -45.5 shows as 45.5 followed by the hemisphere's designation.
   */
  override fun toString(): String {
    return "${Math.abs(latitude)}${hemisphere.shortDesignation}"
  }
}
