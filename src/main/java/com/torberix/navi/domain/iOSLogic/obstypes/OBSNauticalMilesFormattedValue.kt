/*
 * Selects whether a nautical-mile value is formatted as hourly speed or distance.
 */
package com.torberix.navi.domain.iOSLogic.obstypes

enum class OBSNauticalMilesFormattedValue {
    speedPerHour,
    distance;
}
