package com.torberix.navi.domain.maps

import android.util.Log

import com.torberix.navi.domain.util.radToDeg

import kotlin.math.PI
import kotlin.math.asinh
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

class BoundedGridService {
    companion object {
        val instance: BoundedGridService = BoundedGridService()
    }

    private val TAG = "BoundedGridService"

    /**
     * Returns the grid tiles covering 'boundingPoints' for every zoom level in 'levels'.
     * Stops before the first level that needs more than 7000 tiles.
     *
     * @param levels a range of multiple zoom levels.
     * @param boundingPoints the area to cover.
     * @return grid coordinates of the tiles.
     */
    fun calculateGrid(levels: ClosedRange<Int>,
                      boundingPoints: BoundingPointsGeoR
    ): ArrayList<GridTileInfo> {
        val gridList = ArrayList<GridTileInfo>()
        for (level in levels.start..levels.endInclusive) {
            val tiles = calculateGridTiles(boundingPoints, level)
            Log.d(TAG, "calculateGrid = level:$level  tiles:${tiles.size}")
            // Stops at the first level over 7000 tiles; that level and all higher ones are left
            // out, earlier levels are kept.
            if (tiles.size > 7000) {
                Log.i(TAG, "calculateGrid for level:$level is :${tiles.size} > 7000. skip adding")
                return gridList
            }
            gridList.addAll(tiles)
        }
        return gridList;
    }

    fun calculateGridTiles(boundingPoints: BoundingPoints,
                           level: Int): ArrayList<GridTileInfo> {
        // Tiles per side double with each level, e.g. level 3 gives 8.
        val tilesPerSide = 1 shl level
        // Highest valid tile index; clamps the far edge when a longitude of 180 would index one
        // past the grid.
        val maxLevelIndex = max(tilesPerSide - 1, 0)

        // ul.x and lr.x are in radians and converted to degrees for the x column.
        val west = boundingPoints.ul.x.radToDeg

        val west_ux = ((west + 180) / 360 * tilesPerSide.toDouble()).toInt()
        // Web Mercator row from latitude in radians: row 0 is the north edge, growing southward.
        val north_uy = ((1 -
                asinh(tan(boundingPoints.ul.y))
                        / PI
                ) / 2 * tilesPerSide.toDouble()).toInt()

        val east_ux = ((boundingPoints.lr.x.radToDeg + 180) / 360 * tilesPerSide.toDouble()).toInt()
        val south_uy = ((1 -
                asinh(tan(boundingPoints.lr.y))
                        / PI
                ) / 2 * tilesPerSide.toDouble()).toInt()

        // Min and max make the range work whatever corner order the points come in.
        val fromX = min(west_ux, east_ux)
        val toX = Integer.min(max(west_ux, east_ux), maxLevelIndex)

        val fromY = min(north_uy, south_uy)
        val toY = Integer.min(max(north_uy, south_uy), maxLevelIndex)

        val gridTileIdxList = ArrayList<GridTileInfo>()
        // Both bounds are inclusive, so a single point still yields one tile.
        for (px in fromX..toX) {
            for (py in fromY..toY) {
                // tile ids count rows from the bottom, text ids from the top
                val flippedY = Integer.max(tilesPerSide - py - 1, 0)
                gridTileIdxList.add(GridTileInfo(
                    libraryId = "${level}_${px}_${flippedY}",
                    remoteId = "${level}/${px}/${py}",
                ))
            }
        }

        return gridTileIdxList
    }
}
