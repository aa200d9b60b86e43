/*
 * Hemisphere enum with an integer code, a one-letter label and a mapping to ANHemisphere.
 */
package com.torberix.navi.domain.iOSLogic

enum class OBSHemisphere(val type: Int) {
    southern(0),
    northern(1);

    val shortDesignation: String get() {
        return when (this) {
            northern -> "N"
            southern -> "S"
        }
    }

    fun toANHemisphere(): ANHemisphere {
        return when(this) {
            northern -> ANHemisphere.NORTHERN
            southern -> ANHemisphere.SOUTHERN
        }
    }

    companion object {
        /**
         * Zero and any positive value give northern, and negatives give southern, so -12.5 maps to
         * southern.
         */
        fun getFromDegrees(degrees: Double): OBSHemisphere {
            return if (degrees >= 0) northern else southern
        }

        /**
         * Inverse of type, accepting only 0 and 1; any other value throws a plain Exception, not
         * an AstronavigationException.
         */
        fun fromRawValue(raw: Int): OBSHemisphere {
            return when(raw) {
                0 -> southern
                1 -> northern
                else -> {
                    throw Exception("wrong value")
                }
            }
        }
    }
}
