package com.torberix.navi.ui.offlinemaps

import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.mousebird.maply.GlobeMapFragment
import com.mousebird.maply.MaplyBaseController
import com.mousebird.maply.Point2d
import com.mousebird.maply.VectorObject
import com.torberix.navi.data.util.ToastManagerImpl
import com.torberix.navi.di.module.StorageModule
import com.torberix.navi.domain.iOSLogic.obstypes.PointD
import com.torberix.navi.domain.maps.BoundedGridService
import com.torberix.navi.domain.maps.BoundingPointsGeo
import com.torberix.navi.domain.maps.BoundingPointsGeoR
import com.torberix.navi.domain.maps.MapObjectLoadingState
import com.torberix.navi.domain.maps.MapZoomRangeOption
import com.torberix.navi.domain.maps.MapsService
import com.torberix.navi.domain.util.degToRad
import com.torberix.navi.ui.AppDriver
import com.torberix.navi.ui.R
import com.torberix.navi.ui.choosemap.ChooseMapActivity
import com.torberix.navi.ui.util.toPointD
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.tileserver.TileServer
import java.io.File
import kotlin.math.abs

/**
 * Offline maps through the screens: the side menu's Offline maps page, the choose-map screen and
 * the globe, against the tile-server stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineMapsScreenTest {
    /**
     * Port 0 lets the system choose a free port; restarts reuse server.port, so the URL the app
     * was given stays valid.
     */
    private var server = TileServer(0, "/maps/")
    private val tilesDir = File(RuntimeEnvironment.getApplication().cacheDir, MapsService.imagesCacheDir)

    @Before
    fun startServer() {
        server.start()
        // Set before the test body builds the app.
        System.setProperty("navi.tileServerUrl", server.url)
    }

    @After
    fun stopServer() {
        // Cleared so it does not reach other test classes run in the same JVM.
        System.clearProperty("navi.tileServerUrl")
        server.stop()
    }

    /**
     * listFiles gives null when the folder is missing, which counts as 0.
     */
    private fun tiles() = tilesDir.listFiles { f -> f.name.endsWith(".png") }.orEmpty().size

    /**
     * The cast fails unless the Offline maps page is open.
     */
    private fun maps(app: AppDriver) =
        (app.page() as OfflineMapsFragment).viewModel.mapsService.mapsLiveData.value!!

    /**
     * null when the list has no rows, hence the ?. in progress.
     */
    private fun row(app: AppDriver) = app.view<RecyclerView>(R.id.rvMapItems).getChildAt(0)

    /** The download button of the list opens the choose-map screen. */
    private fun openChooseMap(app: AppDriver): ChooseMapActivity {
        app.click(R.id.btnDownloadMap)
        // Robolectric does not start the activity itself, so the screen is built here from the
        // intent it recorded.
        val intent = shadowOf(app.activity).nextStartedActivity
        return Robolectric.buildActivity(ChooseMapActivity::class.java, intent).setup().get().also { app.idle() }
    }

    /**
     * Feels for the corner handles of the choose-map frame; the frame's centre lies amid them and
     * its half-size is their mean distance from it. Gives centre x, y and half-width, half-height
     * in pixels.
     */
    private fun feelFrame(frame: View): List<Float> {
        val (w, h) = frame.width.toFloat() to frame.height.toFloat()
        // 79 × 79 probe points at 1/80 steps, the edges left out; the points whose press the frame
        // takes are the handle hits.
        val handles = (1..79).flatMap { i -> (1..79).map { j -> i * w / 80 to j * h / 80 } }
            .filter { (x, y) -> frame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y)) }
        val cx = handles.map { it.first }.average().toFloat()
        val cy = handles.map { it.second }.average().toFloat()
        // With the handles symmetric about the centre, the mean |dx| and |dy| are the half-width
        // and half-height.
        return listOf(cx, cy, handles.map { abs(it.first - cx) }.average().toFloat(), handles.map { abs(it.second - cy) }.average().toFloat())
    }

    /** Drags a corner of the choose-map frame to reach (parts of the view's size) off its centre. */
    private fun dragCorner(frame: View, reachX: Float, reachY: Float) {
        val (cx, cy, halfW, halfH) = feelFrame(frame)
        // Reach is a fraction of the view: 0.02 puts the corner 2% of the width and height off the
        // centre.
        val (x, y) = cx + frame.width * reachX to cy + frame.height * reachY
        // Presses the lower-right handle; screen y grows downward.
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx + halfW, cy + halfH))
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x, y))
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y))
    }

    private fun chooserMap(choose: ChooseMapActivity) =
        controller(choose.supportFragmentManager.findFragmentById(R.id.flMapContainer), "mapControl")

    /**
     * On the Offline maps list: download, then on the choose-map screen drag a corner of the frame
     * close to its centre, save. Back on the list. Gives the geographic point (radians) the map
     * showed at the frame's centre.
     */
    private fun downloadSmallMap(app: AppDriver): Point2d {
        val choose = openChooseMap(app)
        val frame = choose.findViewById<View>(R.id.prlSelectionArea)!!
        dragCorner(frame, 0.02f, 0.02f)
        val (cx, cy) = feelFrame(frame)
        // The framed point in radians, compared later with the map's centre.
        val framed = chooserMap(choose).geoPointFromScreen(Point2d(cx.toDouble(), cy.toDouble()))
        choose.findViewById<View>(R.id.bSave)!!.performClick()
        app.idle()
        // Saving finishes the choose-map screen.
        assertTrue(choose.isFinishing)
        return framed
    }

    private fun touch(action: Int, x: Float, y: Float) =
        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0)

    /** The renderer stand-in's controller of a globe or map fragment. */
    private fun controller(fragment: Fragment?, field: String) =
        GlobeMapFragment::class.java.getDeclaredField(field).apply { isAccessible = true }.get(fragment) as MaplyBaseController

    /** The controller of the globe under the pages. */
    private fun globe(app: AppDriver) =
        controller(app.activity.supportFragmentManager.findFragmentById(R.id.flGlobeFragmentContainer), "globeControl")

    /** The map frames the globe shows: the areal vectors its controller keeps. */
    private fun globeFrames(app: AppDriver) =
        globe(app).objects.flatMap { it.items }.filterIsInstance<VectorObject>().filter { it.areals.isNotEmpty() }

    private fun progress(app: AppDriver) = row(app)?.findViewById<ProgressBar>(R.id.pbItemCircularProgress)?.progress

    /** Swipes the row left as ItemTouchHelper does (draws its buttons, reports the swipe), then taps "Delete". */
    private fun swipeDelete(app: AppDriver, list: RecyclerView) {
        val helper = list.getItemDecorationAt(0) as ItemTouchHelper
        // Reads androidx's private mCallback field by reflection, so the swipe can be driven
        // without a drawn gesture.
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback")
            .apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val holder = list.findViewHolderForAdapterPosition(0)!!
        val row = holder.itemView
        // dX of minus the row width is a full swipe left; drawing it first lays out the buttons
        // the tap hits.
        swipe.onChildDraw(Canvas(), list, holder, -row.width.toFloat(), 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
        swipe.onSwiped(holder, ItemTouchHelper.LEFT)
        // 5 px inside the right edge, at half the row's height.
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, row.right - 5f, row.top + row.height / 2f))
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, row.right - 5f, row.top + row.height / 2f))
        app.idle()
    }

    @Test
    fun chosenAreaDownloadsIntoTheListShowsOnTheGlobeAndSwipesAway() {
        val app = AppDriver()
        app.click(R.id.ivDownloadMaps)
        // Cancel goes back to the list and downloads nothing.
        val cancelled = openChooseMap(app)
        cancelled.findViewById<View>(R.id.bCancel)!!.performClick()
        app.idle()
        assertTrue(cancelled.isFinishing && maps(app).isEmpty())

        val framed = downloadSmallMap(app)
        // Waits for both the state and the progress bar, which update apart.
        app.waitUntil { maps(app).singleOrNull()?.state == MapObjectLoadingState.active && progress(app) == 100 }
        val map = maps(app).single()
        // The map is the area framed on screen (a pixel there is about 3e-4 rad).
        assertEquals(framed.x, map.boundingPoints!!.center.x, 1.5e-3)
        assertEquals(framed.y, map.boundingPoints!!.center.y, 1.5e-3)
        assertTrue(map.gridCount in 5..40)
        assertEquals(map.gridCount, map.loadedCount)
        // One png per grid cell.
        assertEquals(map.gridCount, tiles())
        val row = row(app)
        assertTrue(row.findViewById<TextView>(R.id.tvMapItemName)!!.text.startsWith("Map 1 "))
        assertTrue(row.findViewById<TextView>(R.id.tvMapItemInfo)!!.text.startsWith("tiles:${map.gridCount} "))
        assertEquals(View.INVISIBLE, row.findViewById<View>(R.id.rlProgressPanel)!!.visibility)

        // Frames off by default; the switch puts the map's frame on the globe.
        assertTrue(globeFrames(app).isEmpty())
        app.click(R.id.scShowFrames)
        assertTrue(app.view<SwitchCompat>(R.id.scShowFrames).isChecked)
        val frame = globeFrames(app).single().areals.single()
        // The areal's first point has ul's x and its third point lr's y.
        assertEquals(map.boundingPoints!!.ul.x, frame[0].x, 1e-12)
        assertEquals(map.boundingPoints!!.lr.y, frame[2].y, 1e-12)

        // A tap on the row flies the globe to the map.
        row.performClick()
        app.idle()
        // The camera is centred exactly on the map's centre latitude.
        assertEquals(map.boundingPoints!!.center.y, globe(app).positionGeo.y, 1e-12)

        swipeDelete(app, app.view(R.id.rvMapItems))
        app.waitUntil { maps(app).isEmpty() && tiles() == 0 }
        assertEquals(0, app.view<RecyclerView>(R.id.rvMapItems).childCount)
        assertTrue(globeFrames(app).isEmpty())
    }

    @Test
    fun mapLeftUnfinishedWhileOfflineResumesWhenTheServerIsBack() {
        val app = AppDriver()
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val online = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        // No active network: the app sees itself offline.
        connectivity.setActiveNetworkInfo(null)
        // With the server down as well, no tile can load.
        server.stop()
        app.click(R.id.ivDownloadMaps)
        downloadSmallMap(app)
        app.waitUntil { maps(app).singleOrNull()?.state == MapObjectLoadingState.loading }
        // Past the resume a second after the list opened: the map stays unfinished.
        Thread.sleep(1500)
        app.idle()
        assertEquals(0, maps(app).single().loadedCount)
        assertEquals(0, tiles())
        assertEquals("load", row(app).findViewById<TextView>(R.id.tvCircularProgressText)!!.text)

        // Same port, so the URL property still points at the server; start() returns the server.
        server = TileServer(server.port, "/maps/").start()
        connectivity.setActiveNetworkInfo(online)
        // Unfinished maps are looked at again every five seconds while offline.
        Thread.sleep(5000)
        app.waitUntil { maps(app).single().state == MapObjectLoadingState.active && progress(app) == 100 }
        assertEquals(maps(app).single().gridCount, tiles())

        // Delete all, confirmed, empties the list and the tile cache.
        app.click(R.id.btnDeleteMaps)
        // Confirms the delete-all dialog.
        app.ok()
        app.waitUntil { maps(app).isEmpty() && tiles() == 0 && app.view<RecyclerView>(R.id.rvMapItems).childCount == 0 }
    }

    @Test
    fun mapLeftUnfinishedByAnEarlierRunResumesASecondAfterTheListOpens() {
        // An earlier run, with the server down, saved a small map unfinished.
        val context = RuntimeEnvironment.getApplication()
        // Built as the app's storage module builds it, on the same preferences, so the app finds
        // this map when it starts.
        val storage = StorageModule().let { it.mapStorage(it.provideSharedPreferences(context)) }
        // Upper-left, lower-right and centre, near 50° N 10° E; the centre is the midpoint: (9.98
        // + 10.05) / 2 = 10.015 and (50.06 + 50.02) / 2 = 50.04.
        val area = BoundingPointsGeoR(
            PointD(9.98.degToRad, 50.06.degToRad), PointD(10.05.degToRad, 50.02.degToRad),
            PointD(10.015.degToRad, 50.04.degToRad), 0.05
        )
        // With the server down, the map is saved unfinished.
        server.stop()
        MapsService(storage, context, ToastManagerImpl(context)).createRemoteMapAndStartLoading(
            "Map 1", BoundedGridService.instance.calculateGrid(MapZoomRangeOption.small.range, area), area
        )
        server = TileServer(server.port, "/maps/").start()

        val app = AppDriver()
        app.click(R.id.ivDownloadMaps)
        app.waitUntil { maps(app).single().state == MapObjectLoadingState.active && progress(app) == 100 }
        assertEquals(maps(app).single().gridCount, tiles())
    }

    @Test
    fun frameDraggedPastTheCapIsCutBackTo300000Km2() {
        val app = AppDriver()
        app.click(R.id.ivDownloadMaps)
        val choose = openChooseMap(app)
        val frame = choose.findViewById<View>(R.id.prlSelectionArea)!!
        // 0.47 of the width and 0.33 of the height off the centre, far past the cap.
        dragCorner(frame, 0.47f, 0.33f)
        val (cx, cy, halfW, halfH) = feelFrame(frame)
        val corners = listOf(-1 to -1, 1 to -1, 1 to 1, -1 to 1).map { (i, j) ->
            chooserMap(choose).geoPointFromScreen(Point2d((cx + i * halfW).toDouble(), (cy + j * halfH).toDouble())).toPointD()
        }
        // 300 000 km² within 6 000, which is 2%.
        assertEquals(300_000.0, BoundingPointsGeo.planarPolygonAreaKm2(corners.toTypedArray()), 6_000.0)
        // Cancelled, so nothing is downloaded.
        choose.findViewById<View>(R.id.bCancel)!!.performClick()
    }
}
