/*
 * Separates ordinary observations from midday ones, which also carry a hemisphere.
 */
package com.torberix.navi.domain.iOSLogic

sealed class ANAstroBodyObservationType {
    object ordinary : ANAstroBodyObservationType()
    data class midday(val hemisphere: ANHemisphere) : ANAstroBodyObservationType()

    /**
     * Prints both cases in one form, such as ANAstroBodyObservationType(ordinary), in place of the
     * default object text.
     */
    override fun toString(): String {
        val description = when (this) {
            is ordinary -> "ordinary"
            is midday -> "midday($hemisphere)"
        }
        return "ANAstroBodyObservationType($description)"
    }
}
