/*
 * Converts a geographic box whose corners are in radians into the range of Web Mercator tile
 * indices at a zoom level. It builds one GridTileInfo per tile, keyed by a bottom-origin id and a
 * top-origin url path.
 */
package com.torberix.navi.domain.maps

import com.torberix.navi.domain.util.radToDeg
import kotlin.math.PI
import kotlin.math.asinh
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

/*
    level - level of the box map

*/
class GridAsyncOperation(
    private val boundingPoints: BoundingPointsGeoR,
    private val level: Int
) {

    init {
        // There are 2^level tiles per axis; level 3 gives 8, so indices run from 0 to 7.
        val scale = 1 shl level

        val maxTile = max(scale - 1, 0)

        val rightLong = +180f

        // Tile indices of the corners (truncated toward zero)
        var topLeftX = ((boundingPoints.ul.x.radToDeg + rightLong) / (2 * rightLong) * scale).toInt()
        // The latitude in radians goes through the Mercator projection; the equator gives scale/2,
        // which is 4 at level 3.
        var topLeftY = ((1.0 - asinh(tan(boundingPoints.ul.y)) / PI) / 2.0 * scale).toInt()

        var bottomRightX = ((boundingPoints.lr.x.radToDeg + rightLong) / (2 * rightLong) * scale).toInt()
        var bottomRightY = ((1.0 - asinh(tan(boundingPoints.lr.y)) / PI) / 2.0 * scale).toInt()

        val fromX = min(topLeftX, bottomRightX)
        val toX = min(max(topLeftX, bottomRightX), maxTile)

        val fromY = min(topLeftY, bottomRightY)
        val toY = min(max(topLeftY, bottomRightY), maxTile)

        var outerTiles = ArrayList<GridTileInfo>()
        for (x in fromX..toX) {
            for (y in fromY..toY) {
                // The id counts rows from the bottom: at level 3, url row 0 becomes id row 7.
                val uid = "$level" + "_" + x + "_" + max(scale - y - 1, 0)
                val url = "$level" + "/" + x + "/" + y
                val tile = GridTileInfo(uid, url)
                outerTiles.add(tile)
            }
        }
    }
}
