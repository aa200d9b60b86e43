/*
 * Enumerates the three degree display formats: justValue, latitude and longitude.
 */
package com.torberix.navi.domain.iOSLogic.obstypes

enum class OBSDegreesFormat {
    justValue,
    latitude,
    longitude;
}
