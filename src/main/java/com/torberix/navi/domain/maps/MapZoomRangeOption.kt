/*
 * Named zoom ranges offered as presets.
 */
package com.torberix.navi.domain.maps

enum class MapZoomRangeOption(var range: ClosedRange<Int>) {
    /**
     * Only small takes its upper end from MapsService.maxZoom; medium and wide are fixed.
     */
    small(7..MapsService.maxZoom),
    medium(9..13),
    wide(9..14)
}
