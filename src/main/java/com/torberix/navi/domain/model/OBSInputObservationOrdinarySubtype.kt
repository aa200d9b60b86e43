/*
 * Lists the two non-midday observation kinds with numeric codes 1 and 2. toType maps each code to
 * the OBSInputObservationType of the same name.
 */
package com.torberix.navi.domain.model

import java.io.Serializable

enum class OBSInputObservationOrdinarySubtype(val value: Int) : Serializable {
    beforeMidday(1),
    afterMidday(2);

    fun toType(): OBSInputObservationType {
        return when (value) {
            beforeMidday.value -> OBSInputObservationType.beforeMidday
            afterMidday.value -> OBSInputObservationType.afterMidday
            else -> throw IllegalArgumentException("wrong value OBSInputObservationType")
        }
    }
}
