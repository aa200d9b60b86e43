/*
 * Sign of an entered value, carrying -1 or +1 in sign.
 */
package com.torberix.navi.domain.model

import java.io.Serializable

enum class OBSInputValueSign(val sign: Int) : Serializable {
    negative(-1),
    positive(+1)
}
