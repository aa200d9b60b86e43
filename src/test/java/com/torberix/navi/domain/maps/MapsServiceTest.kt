/*
 * Exercises offline map downloads through MapsService, built from the same Dagger factories the
 * app uses. TileServer runs on localhost, and its URL is passed through the navi.tileServerUrl
 * system property. Tests create maps over one small bounding box, then inspect mapsLiveData and
 * the tile files in the cache folder, idling the main looper where queued updates matter. Failing
 * URLs, a /none/ path or a server that cuts each response short, leave a map loading. A second
 * MapsService, as after a restart, then resumes it with runUnfinishedOperations. The rest cover
 * the tile task, the bounding polygons and stored settings.
 */
package com.torberix.navi.domain.maps

import android.app.Application
import android.content.Context
import android.os.Looper
import android.util.SizeF
import com.torberix.navi.data.util.ToastManagerImpl_Factory
import com.torberix.navi.di.module.StorageModule
import com.torberix.navi.di.module.StorageModule_MapStorageFactory
import com.torberix.navi.di.module.StorageModule_ProvideSharedPreferencesFactory
import com.torberix.navi.domain.iOSLogic.obstypes.PointD
import com.torberix.navi.domain.model.MapsSettings
import com.torberix.navi.domain.util.degToRad
import com.sun.net.httpserver.HttpServer
import dagger.internal.InstanceFactory
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.tileserver.TileServer
import java.io.File
import java.net.InetSocketAddress
import kotlin.math.PI
import kotlin.math.asinh
import kotlin.math.tan

/**
 * Offline maps through MapsService, wired as DaggerApplicationComponent wires it, against the
 * tile-server stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapsServiceTest {
    /**
     * Its cacheDir holds both the tile folder and each map's grid file, named by map id.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Set in startServer before each test.
     */
    private lateinit var server: TileServer

    // A small area (lon 9.98..10.05, lat 50.02..50.06): six tiles at zoom 7-11, two of them at 11.
    private val area = BoundingPointsGeoR(
        PointD(9.98.degToRad, 50.06.degToRad), PointD(10.05.degToRad, 50.02.degToRad),
        PointD(10.015.degToRad, 50.04.degToRad)
    )
    /**
     * The tile grid for the small zoom range over area, handed to every download in a test.
     */
    private val grid = BoundedGridService.instance.calculateGrid(MapZoomRangeOption.small.range, area)

    @Before
    fun startServer() {
        // server.url comes from the started server, so tests use whatever port it bound.
        server = TileServer(0, "/maps/").start()
        // The property gives the tile base URL; tests replace it before making a service when they
        // need failures.
        System.setProperty("navi.tileServerUrl", server.url)
        // The tile folder, as MapHelper makes it when the globe first shows.
        File(context.cacheDir, MapsService.imagesCacheDir).mkdir()
    }

    @After
    fun stopServer() {
        // Cleared so one test's URL cannot carry into the next.
        System.clearProperty("navi.tileServerUrl")
        server.stop()
    }

    private val app = InstanceFactory.create(context)
    /**
     * Both services in a test get their map storage through this one provider, so the second reads
     * what the first saved.
     */
    private val storage = StorageModule().let {
        StorageModule_MapStorageFactory.create(it, StorageModule_ProvideSharedPreferencesFactory.create(it, app))
    }

    /**
     * Each call builds a separate MapsService, as a restart would.
     */
    private fun newMapsService() = MapsService_Factory.create(storage, app, ToastManagerImpl_Factory.create(app)).get()

    /**
     * orEmpty covers listFiles returning null when the folder is missing.
     */
    private fun tileFiles() = File(context.cacheDir, MapsService.imagesCacheDir).listFiles().orEmpty().toList()

    /**
     * Runs everything queued on the main looper, so posted LiveData values arrive before the
     * asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun downloadsTheAreaGridIntoTheCacheNamesTheCacheLayerReads() {
        val maps = newMapsService()
        maps.createRemoteMapAndStartLoading("Map 1", grid, area)
        idle()

        val map = maps.mapsLiveData.value!!.single()
        assertEquals(MapObjectLoadingState.active, map.state)
        assertEquals(6, map.gridCount)
        assertEquals(map.gridCount, map.loadedCount)
        assertEquals(0, maps.updatePosLiveData.value)
        assertEquals(6, tileFiles().size)
        // Web-map tile of the area's centre at each zoom, y from the top; the cache layer
        // (CacheTilesImageSource) reads it as maps/{z}_{x}_{y from the bottom}.png.
        for (z in 7..11) {
            val n = 1 shl z
            // Web-map tile indices. At z = 7, n = 128, x = 190.015 / 360 · 128 ≈ 67.56 → 67.
            val x = ((10.015 + 180) / 360 * n).toInt()
            // At z = 7 the Mercator term gives (1 − 0.322) / 2 · 128 ≈ 43.4 → 43, so the file is
            // maps/7_67_84.png.
            val y = ((1 - asinh(tan(50.04.degToRad)) / PI) / 2 * n).toInt()
            val file = File(context.cacheDir, "maps/${z}_${x}_${n - 1 - y}.png")
            // The bytes must match what the server serves for that tile, addressed by its
            // top-origin y.
            assertArrayEquals(TileServer.tilePng(z, x, y), file.readBytes())
        }
    }

    @Test
    fun mapLeftUnfinishedBy404sResumesWithRunUnfinishedOperations() {
        // Same server, but a path it does not serve, so every tile request fails.
        System.setProperty("navi.tileServerUrl", "http://127.0.0.1:${server.port}/none/")
        val failing = newMapsService()
        failing.createRemoteMapAndStartLoading("Map 1", grid, area)
        idle()
        val unfinished = failing.mapsLiveData.value!!.single()
        // The map is kept as loading with nothing loaded.
        assertEquals(MapObjectLoadingState.loading, unfinished.state)
        assertEquals(0, unfinished.loadedCount)
        assertTrue(tileFiles().isEmpty())

        // As after a restart: a new service reads the unfinished map back and finishes it.
        System.setProperty("navi.tileServerUrl", server.url)
        val resumed = newMapsService()
        resumed.runUnfinishedOperations()
        idle()
        val map = resumed.mapsLiveData.value!!.single()
        // The same id shows the map was read back from storage, not made again.
        assertEquals(unfinished.id, map.id)
        assertEquals(MapObjectLoadingState.active, map.state)
        assertEquals(map.gridCount, map.loadedCount)
        assertEquals(6, tileFiles().size)
    }

    @Test
    fun tilesCutOffMidwayAreLoadedAgainOnResume() {
        // A server that sends half of each tile, then drops the connection.
        val cutting = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Declares 1000 bytes but writes only 500, so every read on the client side ends early.
        cutting.createContext("/") { it.sendResponseHeaders(200, 1000); it.responseBody.write(ByteArray(500)); it.close() }
        cutting.start()
        System.setProperty("navi.tileServerUrl", "http://127.0.0.1:${cutting.address.port}/maps/")
        newMapsService().createRemoteMapAndStartLoading("Map 1", grid, area)
        // stop(0) closes at once, without waiting for open exchanges.
        cutting.stop(0)
        // No file is left from the cut-off responses.
        assertTrue(tileFiles().isEmpty())

        System.setProperty("navi.tileServerUrl", server.url)
        val resumed = newMapsService()
        resumed.runUnfinishedOperations()
        assertEquals(MapObjectLoadingState.active, resumed.mapsLiveData.value!!.single().state)
        assertEquals(6, tileFiles().size)
        for (file in tileFiles()) {
            // Names are z_x_y with y from the bottom; 2^z − 1 − y gives back the server's
            // top-origin y.
            val (z, x, y) = file.nameWithoutExtension.split("_").map { it.toInt() }
            assertArrayEquals(TileServer.tilePng(z, x, (1 shl z) - 1 - y), file.readBytes())
        }
    }

    @Test
    fun mapWithAnEmptyGridFileStaysUnfinishedAndCanBeRemoved() {
        System.setProperty("navi.tileServerUrl", "http://127.0.0.1:${server.port}/none/")
        newMapsService().createRemoteMapAndStartLoading("Map 1", grid, area)
        val maps = newMapsService()
        val id = maps.mapsLiveData.value!!.single().id
        // Empties the grid file that the first service wrote for this map.
        File(context.cacheDir, "$id.json").writeText("")

        maps.runUnfinishedOperations()
        // With an empty grid file, resuming leaves the map loading.
        assertEquals(MapObjectLoadingState.loading, maps.mapsLiveData.value!!.single().state)
        // Removal still works on such a map.
        maps.removeMap(id)
        assertTrue(maps.mapsLiveData.value!!.isEmpty())
    }

    @Test
    fun tileLoadTaskCopiesTheTileIntoItsCacheFile() {
        val file = File(context.cacheDir, "tile.png")
        // execute takes the URL and the target path; get() blocks until the task ends.
        TileLoadAsyncTask(context).execute("${server.url}7/68/43.png", file.path).get()
        assertArrayEquals(TileServer.tilePng(7, 68, 43), file.readBytes())
    }

    @Test
    fun boundsBuiltAroundACentreHaveTheAreaOfTheirCorners() {
        val expected = BoundingPointsGeo.planarPolygonAreaKm2(area.polygon)
        // Half-extents of 0.035° and 0.02° in radians: centre to lower-right in x, centre to
        // upper-left in y.
        val half = SizeF((area.lr.x - area.center.x).toFloat(), (area.ul.y - area.center.y).toFloat())
        val radians = BoundingPointsGeoR.points(area.center, half).polygon
        // Relative tolerance 1e-4, since SizeF holds floats.
        assertEquals(expected, BoundingPointsGeo.planarPolygonAreaKm2(radians), expected * 1e-4)
        // 10.015 ± 0.035 and 50.04 ± 0.02 give the same 9.98..10.05 by 50.02..50.06 box as area.
        val degrees = BoundingPointsGeoDeg.points(PointD(10.015, 50.04), SizeF(0.035f, 0.02f)).polygon
        // Converted to radians, as area's corners are, before computing the area.
        val degreesInRadians = degrees.map { PointD(it.x.degToRad, it.y.degToRad) }.toTypedArray()
        assertEquals(expected, BoundingPointsGeo.planarPolygonAreaKm2(degreesInRadians), expected * 1e-4)
    }

    @Test
    fun removingAMapDeletesItsTilesAndGridFile() {
        val maps = newMapsService()
        maps.createRemoteMapAndStartLoading("Map 1", grid, area)
        val id = maps.mapsLiveData.value!!.single().id
        // The grid file exists as soon as the map is created, before any idle.
        assertTrue(File(context.cacheDir, "$id.json").exists())

        maps.removeMap(id)
        idle()
        assertTrue(maps.mapsLiveData.value!!.isEmpty())
        assertFalse(File(context.cacheDir, "$id.json").exists())
        assertTrue(tileFiles().isEmpty())
    }

    @Test
    fun mapListAndFramesSettingSurviveANewMapsService() {
        val maps = newMapsService()
        maps.createRemoteMapAndStartLoading("Map 1", grid, area)
        // Written through mapsSettingsStorage, which the next service reads from.
        maps.mapsSettingsStorage.setMapsSettings(MapsSettings(shouldShowFrames = true))
        val saved = maps.mapsLiveData.value!!.single()

        val again = newMapsService()
        // idle() runs whatever loadSettings queued before the value is read.
        again.loadSettings()
        idle()
        assertTrue(again.mapSettingsLiveData.value!!.shouldShowFrames)
        val map = again.fetchSavedMaps().single()
        assertEquals(saved.id, map.id)
        assertEquals("Map 1", map.mapName)
        assertEquals(MapObjectLoadingState.active, map.state)
        // The centre is stored and read back as a double, so the tolerance is tiny.
        assertEquals(area.center.x, map.boundingPoints!!.center.x, 1e-12)
    }

    @Test
    fun selectedAreaIsStored() {
        AreaSelectionService_Factory.create(storage).get().selectArea(area)
        // Read back straight from the shared storage provider, comparing the centre latitude.
        assertEquals(area.center.y, storage.get().getAreaSelection()!!.center.y, 1e-12)
    }
}
