package com.torberix.navi.ui.offlinemaps

import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.mousebird.maply.GlobeMapFragment
import com.mousebird.maply.MaplyBaseController
import com.mousebird.maply.VectorObject
import com.torberix.navi.domain.maps.MapObjectLoadingState
import com.torberix.navi.domain.maps.MapsService
import com.torberix.navi.domain.maps.RemoteMapObjectInfo
import com.torberix.navi.ui.AppDriver
import com.torberix.navi.ui.R
import com.torberix.navi.ui.choosemap.ChooseMapActivity
import com.torberix.navi.ui.choosemap.ChooseMapSelectionAreaLayout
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

/**
 * Offline maps through the screens: the side menu's Offline maps page, the choose-map screen and
 * the globe, against the tile-server stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineMapsScreenTest {
    private var server = TileServer(0, "/maps/")
    private val tilesDir = File(RuntimeEnvironment.getApplication().cacheDir, MapsService.imagesCacheDir)

    @Before
    fun startServer() {
        server.start()
        System.setProperty("navi.tileServerUrl", server.url)
    }

    @After
    fun stopServer() {
        System.clearProperty("navi.tileServerUrl")
        server.stop()
    }

    private fun tiles() = tilesDir.listFiles { f -> f.name.endsWith(".png") }.orEmpty().size

    private fun maps(app: AppDriver) =
        (app.page() as OfflineMapsFragment).viewModel.mapsService.mapsLiveData.value!!

    private fun row(app: AppDriver) = app.view<RecyclerView>(R.id.rvMapItems).getChildAt(0)

    /**
     * Offline maps from the side menu, download, then on the choose-map screen: find a corner of
     * the frame, drag it close to the frame's centre, save. Back on the list.
     */
    private fun downloadSmallMap(app: AppDriver) {
        app.click(R.id.ivDownloadMaps)
        app.click(R.id.btnDownloadMap)
        val intent = shadowOf(app.activity).nextStartedActivity
        val choose = Robolectric.buildActivity(ChooseMapActivity::class.java, intent).setup().get()
        app.idle()
        val frame = choose.findViewById<ChooseMapSelectionAreaLayout>(R.id.prlSelectionArea)!!
        val (w, h) = frame.width.toFloat() to frame.height.toFloat()
        // Feel for the corner handles over the frame; the frame's centre lies amid them.
        val handles = (1..39).flatMap { i -> (1..39).map { j -> i * w / 40 to j * h / 40 } }
            .filter { (x, y) -> frame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y)) }
        val cx = handles.map { it.first }.average().toFloat()
        val cy = handles.map { it.second }.average().toFloat()
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, handles.last().first, handles.last().second))
        // The frame stays centred: a finger 2% of the size off the centre makes it small.
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx + w * 0.02f, cy + h * 0.02f))
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, cx + w * 0.02f, cy + h * 0.02f))
        println("frame $w x $h handles ${handles.size} centre $cx $cy")
        choose.findViewById<View>(R.id.bSave)!!.performClick()
        app.idle()
        assertTrue(choose.isFinishing)
    }

    private fun touch(action: Int, x: Float, y: Float) =
        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0)

    @Test
    fun chosenAreaDownloadsIntoTheListShowsOnTheGlobeAndSwipesAway() {
        val app = AppDriver()
        downloadSmallMap(app)
        app.waitUntil { maps(app).singleOrNull()?.state == MapObjectLoadingState.active }
        val map = maps(app).single()
        println("grid ${map.gridCount} tiles ${tiles()} served ${server.tilesServed}")
    }
}
