/*
 * Shared, serializable contract for records describing a map object.
 */
package com.torberix.navi.domain.maps

import java.io.Serializable

/**
 * id and mapName are fixed; state, zoom limits and bounds can be reassigned.
 */
interface MapObjectInfo: Serializable {
    val id: String
    var state: MapObjectLoadingState
    val mapName: String
    var minZoom: Int
    var maxZoom: Int
    var boundingPoints: BoundingPointsGeoR?
}
