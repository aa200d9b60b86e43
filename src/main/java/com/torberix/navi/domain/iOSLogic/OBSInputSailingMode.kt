/*
 * Lists the two sailing input modes, each with a raw integer value.
 */
package com.torberix.navi.domain.iOSLogic

import android.content.Context

import com.torberix.navi.domain.R

enum class OBSInputSailingMode(val rawValue: Int) {
    // MARK: Enum values

    deadReckoning(1),
    pretendingDistance(2);




    /**
     * Titles come from Android string resources, so a Context is required.
     */
    fun getTitle(ctx:Context): String {
        return when (this) {
            OBSInputSailingMode.deadReckoning -> ctx.getString(R.string.reckoning)
            OBSInputSailingMode.pretendingDistance -> ctx.getString(R.string.specify)
        }
    }

    companion object {
        /**
         * Finds a mode by raw value and returns null for an unknown value such as 3.
         */
        operator fun invoke(rawValue: Int): OBSInputSailingMode? {
            return values().firstOrNull { it.rawValue == rawValue }
        }
    }
}
