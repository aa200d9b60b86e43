/*
 * Names the three observation kinds and gives each a display title, either from string resources
 * or as fixed English text.
 */
package com.torberix.navi.domain.model

import android.content.Context

import com.torberix.navi.domain.R

import java.io.Serializable

enum class OBSInputObservationType : Serializable {
    beforeMidday,
    midday,
    afterMidday;

    /**
     * Looks the title up through the given Context, so it follows the app's localized resources,
     * unlike title.
     */
    fun getTitle(ctx : Context): String {
        return when (this) {
            beforeMidday -> {
                ctx.getString(R.string.cop_1)
            }
            midday -> {
                ctx.getString(R.string.noon_latitude)
            }
            afterMidday -> {
                ctx.getString(R.string.cop_2)
            }
        }
    }

    /**
     * Fixed English strings, usable without a Context.
     */
    val title: String get() {
        return when (this) {
            beforeMidday -> {
                "Circle of Position 1"
            }
            midday -> {
                "Noon Latitude"
            }
            afterMidday -> {
                "Circle of Position 2"
            }
        }
    }

    companion object {
        /**
         * isMidday takes priority: when it is true the subtype is ignored, so create(true,
         * afterMidday) returns midday.
         */
        fun create(isMidday: Boolean, ordinarySubType: OBSInputObservationOrdinarySubtype): OBSInputObservationType {
            return if (isMidday) {
                midday
            } else {
                when(ordinarySubType) {
                    OBSInputObservationOrdinarySubtype.beforeMidday -> beforeMidday
                    OBSInputObservationOrdinarySubtype.afterMidday -> afterMidday
                }
            }
        }
    }
}
