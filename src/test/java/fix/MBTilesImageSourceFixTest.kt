/*
 * Checks the local tile layer that MapHelper builds. Its source covers zoom 0 to 1, and a fetch
 * for a stored tile leaves a bitmap equal to the one decoded straight from the file. A fetch for a
 * tile outside the file leaves a null entry.
 */
package fix

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.graphics.BitmapFactory
import android.widget.FrameLayout
import com.mousebird.maply.MapController
import com.mousebird.maply.MaplyTileID
import com.mousebird.maply.SphericalMercatorCoordSystem
import com.torberix.navi.ui.base.MapHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The bundled base map through MapHelper's local layer: the MBTiles source gives the stored tile
 * for a tile id (rows counted from the bottom, as in the file) and null where the file has none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MBTilesImageSourceFixTest {
    @Test
    fun returnsTheStoredTileForATileId() {
        val context = RuntimeEnvironment.getApplication()
        val layer = MapHelper().createLocalDbLayer(context, MapController(FrameLayout(context)), SphericalMercatorCoordSystem(), null)
        val source = layer.tileSource
        assertEquals(0, source.minZoom())
        assertEquals(1, source.maxZoom())

        // Column 0, row 1, zoom 1: the same cell the query below reads.
        val id = MaplyTileID(0, 1, 1)
        source.startFetchForTile(layer, id, 0)
        // The file is opened from the cache directory, so the layer must have placed it there by
        // now.
        val db = SQLiteDatabase.openDatabase(File(context.cacheDir, "tiles-z0-z6.mbtiles").path, null, SQLiteDatabase.OPEN_READONLY)
        val stored = db.rawQuery("SELECT tile_data FROM tiles WHERE zoom_level = 1 AND tile_column = 0 AND tile_row = 1", null)
            .use { it.moveToFirst(); it.getBlob(0) }
        db.close()
        val expected = BitmapFactory.decodeByteArray(stored, 0, stored.size)
        // sameAs compares size, configuration and pixels, not identity.
        assertTrue(expected.sameAs(layer.loadedTiles[id]!!.bitmap))

        // Zoom 2 lies above the source's maxZoom of 1.
        val missing = MaplyTileID(0, 0, 2)
        source.startFetchForTile(layer, missing, 0)
        // containsKey tells a fetched empty tile apart from one never fetched.
        assertTrue(layer.loadedTiles.containsKey(missing))
        assertNull(layer.loadedTiles[missing])
    }
}
