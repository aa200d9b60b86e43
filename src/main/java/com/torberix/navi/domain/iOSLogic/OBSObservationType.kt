/*
 * Describes an observation as either ordinary (before or after midday) or midday (tied to a
 * hemisphere), and maps it to ANAstroBodyObservationType and to a short label.
 */
package com.torberix.navi.domain.iOSLogic

sealed class OBSObservationType {

  data class Ordinary(
      var ordinarySubtype: OBSObservationOrdinarySubtype
  ): OBSObservationType()


  /**
   * Only hemisphere reaches the converted type and the label, while obsNumber still counts in
   * data-class equality.
   */
  data class Midday(
      var hemisphere: OBSHemisphere,
      val obsNumber: Int
  ): OBSObservationType()


  /** Converts the observation type to its unified model counterpart */

  fun toANAstroBodyObservationType(): ANAstroBodyObservationType =
    when(this) {
      is Ordinary -> ANAstroBodyObservationType.ordinary
      is Midday -> ANAstroBodyObservationType.midday(this.hemisphere.toANHemisphere())
    }

  /** Pretty printing */

  val prettyPrintDescription: String
    get() = when(this) {
      is Midday -> "Noon(${this.hemisphere.shortDesignation})"
      is Ordinary -> this.ordinarySubtype.prettyPrintDescription
    }

  /**
   * Wraps the label; for example, Ordinary(afterMidday) prints OBSObservationType('After').
   */
  override fun toString(): String {
    return "OBSObservationType('$prettyPrintDescription')"
  }
}
