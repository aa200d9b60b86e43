/*
 * Builds Maply image tile layers and turns map bounding boxes into gray areal vectors. Each of the
 * four layer methods wraps a different tile source in a QuadImageTileLayer with its own draw
 * priority: an MBTiles file copied out of assets (1), a remote tile server (2), tiles from the
 * on-disk cache (3) and a test source (4). The remote and cached sources get the same cacheDir and
 * MapsService.imagesCacheDir pair, and both cover levels 7 to MapsService.maxZoom.
 */
package com.torberix.navi.ui.base

import android.content.Context
import android.graphics.Color
import android.os.Looper

import com.torberix.navi.domain.maps.LocalMapObjectInfo
import com.torberix.navi.domain.maps.MapObjectLoadingState
import com.torberix.navi.domain.maps.MapsService
import com.torberix.navi.domain.maps.RemoteMapObjectInfo
import com.torberix.navi.ui.util.toPoint2d
import com.mousebird.maply.CoordSystem
import com.mousebird.maply.MaplyBaseController
import com.mousebird.maply.QuadImageTileLayer
import com.mousebird.maply.RemoteTileInfo
import com.mousebird.maply.TestImageSource
import com.mousebird.maply.VectorInfo
import com.mousebird.maply.VectorObject

import fix.CacheTilesImageSource
import fix.MBTilesFix
import fix.MBTilesImageSourceFix
import fix.RemoteTileSourceFix

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

class MapHelper {

    fun createLocalDbLayer(
        context: Context, control: MaplyBaseController,
        coordSystem: CoordSystem, localMapInfo: LocalMapObjectInfo?
    ): QuadImageTileLayer {
        val f = createOrGetFileFromCache(context, "tiles-z0-z6.mbtiles")
        val mbtiles = MBTilesFix(f)
        val source = MBTilesImageSourceFix(mbtiles)
        val layer = QuadImageTileLayer(control, coordSystem, source)
        layer.setCoverPoles(true)
        layer.setDrawPriority(1)

        return layer
    }

    fun createCachedLayer(
        context: Context, control: MaplyBaseController,
        coordSystem: CoordSystem
    ): QuadImageTileLayer {
        // The level range and directory pair match what createRemoteLayer gives its remote source.
        val source = CacheTilesImageSource(
            context.cacheDir, MapsService.imagesCacheDir,
            coordSystem, 7, MapsService.maxZoom
        )
        val layer = QuadImageTileLayer(control, coordSystem, source)
        layer.setCoverPoles(true)
        layer.setDrawPriority(3)

        return layer
    }

    fun createRemoteLayer(
        context: Context, control: MaplyBaseController,
        coordSystem: CoordSystem, remoteMapInfo: RemoteMapObjectInfo?
    ): QuadImageTileLayer {
        // We'll set up a directory just to cache files
        val tileCacheDirName = MapsService.imagesCacheDir
        val tileCacheDir = File(context.cacheDir, tileCacheDirName)
        // mkdir returns false once the directory exists, which is the usual case after the first
        // call; the result is ignored, and only this one level is created under the existing
        // cacheDir.
        tileCacheDir.mkdir()

        val baseURL = MapsService.remoteServerUrl
        val ext = "png"
        // Tiles are requested as png for levels 7 through MapsService.maxZoom.
        val stadiaMapSource = RemoteTileInfo(baseURL, ext, 7, MapsService.maxZoom)
        val apiKey = MapsService.stadiaApiKey
        val tileSource = RemoteTileSourceFix(control, stadiaMapSource, apiKey)
        tileSource.setCacheDir(tileCacheDir)
        tileSource.debugOutput = false

        val layer = QuadImageTileLayer(control, coordSystem, tileSource)
        // Priority 2 ranks this layer between the local (1) and cached (3) layers; loading is not
        // limited to a single level or to the target zoom level.
        layer.setImageDepth(1)
        layer.setSingleLevelLoading(false)
        layer.setUseTargetZoomLevel(false)
        layer.setCoverPoles(true)
        layer.setHandleEdges(true)
        layer.setDrawPriority(2)

        return layer
    }

    fun createTestLayer(
        context: Context, control: MaplyBaseController,
        coordSystem: CoordSystem
    ): QuadImageTileLayer {
        // Covers levels 7 to 16; priority 4 is the highest of the four layers.
        val source = TestImageSource(Looper.getMainLooper(), 7, 16)
        source.alpha = 30
        val layer = QuadImageTileLayer(control, coordSystem, source)
        layer.setDrawPriority(4)

        return layer
    }

    /**
     * Copies the asset into cacheDir once; later calls return the existing file without checking
     * its contents, so a copy that fails is deleted.
     */
    fun createOrGetFileFromCache(context: Context, fileName: String): File? {
        try {
            val dir = context.cacheDir
            val file = File(dir, fileName)
            if (file.exists()) {
                return file
            }
            // Returns null when Resources or its AssetManager is null; a missing asset makes open
            // throw IOException, which is handled below.
            val iStream = context.resources?.assets?.open(fileName) ?: return null
            iStream.use {
                FileOutputStream(File(dir, fileName)).use { oStream ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    // also stores the count before the comparison, and read returns -1 at the end
                    // of the stream; e.g. a 2500-byte asset typically arrives as 1024, 1024 and
                    // 452 bytes.
                    while (iStream.read(buffer).also { length = it } > 0) {
                        oStream.write(buffer, 0, length)
                    }
                }
            }
            return file
        } catch (e: IOException) {
            // The streams are closed; the partial file is deleted and null is returned.
            File(context.cacheDir, fileName).delete()
            e.printStackTrace()
        }
        return null
    }

    /**
     * Keeps input order. With onlyActive only entries in state active are used, and entries
     * without boundingPoints are always skipped; e.g. three entries, one inactive and one with
     * null bounds, give one VectorObject when onlyActive is true and two when it is false.
     */
    fun createVectorsFromMaps(mapObjectInfoList: ArrayList<RemoteMapObjectInfo>, onlyActive: Boolean): ArrayList<VectorObject> {
        val vectorObjects = arrayListOf<VectorObject>()
        val vectorDescription = getVectorDescription()
        mapObjectInfoList.forEach { mapObjectInfo ->
            if (onlyActive && mapObjectInfo.state != MapObjectLoadingState.active) {
                return@forEach
            }
            val vectorObject = VectorObject()
            val boundingPoints = mapObjectInfo.boundingPoints ?: return@forEach
            // The order ul, ur, lr, ll walks the rectangle's perimeter, so the areal is a simple
            // quadrilateral rather than a crossed bow-tie.
            val areal = arrayOf(
                boundingPoints.ul.toPoint2d(),
                boundingPoints.ur.toPoint2d(),
                boundingPoints.lr.toPoint2d(),
                boundingPoints.ll.toPoint2d()
            )
            vectorObject.addAreal(areal)
            vectorObjects.add(vectorObject)
        }

        return vectorObjects
    }

    fun getVectorDescription(): VectorInfo {
        val vectorDescription = VectorInfo()
        vectorDescription.setColor(Color.GRAY)
        vectorDescription.setLineWidth(5f)
        return vectorDescription
    }
}
