/*
 * Concrete, serializable record of one map object, implementing MapObjectInfo.
 */
package com.torberix.navi.domain.maps

/**
 * Defaults make a new object active, spanning zoom 0 to 16 from MapObjectZoomRange, with no
 * bounding points.
 */
class LocalMapObjectInfo(override val id: String, override var state: MapObjectLoadingState = MapObjectLoadingState.active, override val mapName: String, override var minZoom: Int = MapObjectZoomRange.lowerBound, override var maxZoom: Int = MapObjectZoomRange.upperBound, override var boundingPoints: BoundingPointsGeoR? = null) :
    MapObjectInfo {

}
