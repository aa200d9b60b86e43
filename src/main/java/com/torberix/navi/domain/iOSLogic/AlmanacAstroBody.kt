/*
 * Enumerates almanac bodies; the sun is the only constant declared.
 */
package com.torberix.navi.domain.iOSLogic

enum class AlmanacAstroBody {
    sun
}
