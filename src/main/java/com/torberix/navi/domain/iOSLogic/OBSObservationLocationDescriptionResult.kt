/*
 * Wraps a curve-detection outcome, either a found OBSObservationCurve or a failure carrying an
 * optional AstronavigationException.
 */
package com.torberix.navi.domain.iOSLogic

sealed class OBSObservationLocationDescriptionResult {

  data class detected(
      val description: OBSObservationCurve
  ): OBSObservationLocationDescriptionResult()

  data class failed(
      val error: AstronavigationException?
  ): OBSObservationLocationDescriptionResult()

  /**
   * Yields the description for detected and null for failed, so toString shows curve=null on
   * failure and never prints the error.
   */
  val curve: OBSObservationCurve?
    get() =
        when(this) {
          is OBSObservationLocationDescriptionResult.detected -> this.description
          is OBSObservationLocationDescriptionResult.failed -> null
        }

  override fun toString(): String {
    return "OBSObservationLocationDescriptionResult(curve=$curve)"
  }
}
