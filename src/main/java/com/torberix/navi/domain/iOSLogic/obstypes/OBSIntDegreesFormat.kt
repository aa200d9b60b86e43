/*
 * Chooses between a latitude format with an optional hemisphere and a single course format.
 */
package com.torberix.navi.domain.iOSLogic.obstypes

import com.torberix.navi.domain.iOSLogic.OBSHemisphere

sealed class OBSIntDegreesFormat {
    data class latitude(val hemisphere: OBSHemisphere?) : OBSIntDegreesFormat()
    object course : OBSIntDegreesFormat()

}
