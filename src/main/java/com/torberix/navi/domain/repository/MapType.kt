/*
 * Chooses flat map or globe; MapsSettingsStorage keys stored view points by it.
 */
package com.torberix.navi.domain.repository

enum class MapType {
    Map,
    Globe
}
