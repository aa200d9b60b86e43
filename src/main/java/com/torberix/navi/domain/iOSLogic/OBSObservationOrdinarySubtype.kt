/*
 * Marks an observation as before or after midday; for example, beforeMidday prints
 * OBSObservationOrdinarySubtype('Before').
 */
package com.torberix.navi.domain.iOSLogic

enum class OBSObservationOrdinarySubtype {
  beforeMidday,
  afterMidday;

  val prettyPrintDescription: String
    get() = when(this) {
      beforeMidday -> "Before"
      afterMidday -> "After"
    }

  override fun toString(): String {
    return "OBSObservationOrdinarySubtype('$prettyPrintDescription')"
  }
}
