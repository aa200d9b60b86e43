/*
 * Pairs an upper range bound with a coefficient as one immutable value.
 */
package com.torberix.navi.domain.iOSLogic

internal data class RangeWithCoef(val maxRangeValue: Double, val coef: Double)
