/*
 * Only values below zero are negative; 0.0, -0.0 and NaN give positive.
 */
package com.torberix.navi.domain.model

fun Double.inputValueSign(): OBSInputValueSign {
    return if (this < 0) OBSInputValueSign.negative else OBSInputValueSign.positive
}
