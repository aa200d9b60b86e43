/*
 * Holds the description of a map object kept remotely: its id, name, zoom range, loading state,
 * change date and grid progress counts. It also builds a two-line coordinate label from the center
 * of its bounding box.
 */
package com.torberix.navi.domain.maps

import com.torberix.navi.domain.iOSLogic.obstypes.OBSDegreesFormat
import com.torberix.navi.domain.iOSLogic.obstypes.formattedDescription
import com.torberix.navi.domain.util.radToDeg

import java.util.Date

class RemoteMapObjectInfo : MapObjectInfo {
    override val id: String
    override var state: MapObjectLoadingState
    override val mapName: String
    override var minZoom: Int
    override var maxZoom: Int
    var changesDate: Date
    override var boundingPoints: BoundingPointsGeoR?
    var gridCount: Int
    var loadedCount: Int
    /**
     * Every value except id and mapName has a default, so a fresh entry needs only those two.
     * minZoom and maxZoom start at the MapObjectZoomRange bounds, changesDate at the moment of
     * construction, gridCount at 1 and loadedCount at 0.
     */
    constructor( id: String,
                 state: MapObjectLoadingState = MapObjectLoadingState.none,
                 mapName: String,
                 minZoom: Int = MapObjectZoomRange.lowerBound,
                 maxZoom: Int = MapObjectZoomRange.upperBound,
                 changesDate: Date = Date(),
                 boundingPoints: BoundingPointsGeoR? = null,
                 gridCount: Int = 1,
                 loadedCount: Int = 0) {
        this.id = id
        this.state = state
        this.mapName = mapName
        this.minZoom = minZoom
        this.maxZoom = maxZoom
        this.changesDate = changesDate
        this.boundingPoints = boundingPoints
        this.gridCount = gridCount
        this.loadedCount = loadedCount
    }

    /**
     * Recomputed on every access and empty when boundingPoints is null. Otherwise latitude comes
     * from center.y and longitude from center.x, each passed through radToDeg and formatted with
     * its own OBSDegreesFormat, then joined by a newline with latitude first.
     */
    val coordinateString: String get() {
        var result = ""
        this.boundingPoints?.let { boundingPoints ->
            val latitude = boundingPoints.center.y.radToDeg
            val longitude = boundingPoints.center.x.radToDeg
            val latAsOBSInputR = latitude.formattedDescription(OBSDegreesFormat.latitude)
            val lonAsOBSInputR = longitude.formattedDescription(OBSDegreesFormat.longitude)
            result = "$latAsOBSInputR\n$lonAsOBSInputR"
        }
        return result
    }
}
