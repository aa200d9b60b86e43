/*
 * Puts four ANOperationLatitude values into a set and expects only two keys.
 */
package com.torberix.navi.domain.iOSLogic

import org.junit.Assert.assertEquals
import org.junit.Test

class ANOperationLatitudeTest {

    @Test
    fun equalLatitudesAreOneKey() {
        val latitudes = setOf(
            ANOperationLatitude(43.5, ANHemisphere.NORTHERN),
            ANOperationLatitude(43.5, ANHemisphere.NORTHERN),
            ANOperationLatitude(-43.5, ANHemisphere.NORTHERN),
            ANOperationLatitude(43.5, ANHemisphere.SOUTHERN)
        )

        // Two, not three: besides the identical pair, one of the other values equals a key already
        // present.
        assertEquals(2, latitudes.size)
    }
}
