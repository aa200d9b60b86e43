package fix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mousebird.maply.MaplyImageTile;
import com.mousebird.maply.MaplyTileID;
import com.mousebird.maply.Mbr;
import com.mousebird.maply.QuadImageTileLayer;
import com.mousebird.maply.QuadImageTileLayerInterface;

/**
 * Tile source that serves the tiles of an MBTiles file, within the zoom levels the file holds.
 */
public class MBTilesImageSourceFix implements QuadImageTileLayer.TileSource {

	String TAG = "MBTilesImageSourceFix";

	MBTilesFix mbTiles;

	/**
	 * This is public so callers can set the tile size, and it is read only through
	 * pixelsPerSide().
	 */
	public int pixelsPerSide = 256;

	public MBTilesImageSourceFix(MBTilesFix theMbTiles) {
		mbTiles = theMbTiles;
	}

	@Override
	public int minZoom() {
		return mbTiles.getMinZoom();
	}

	@Override
	public int maxZoom() {
		return mbTiles.getMaxZoom();
	}

	@Override
	public int pixelsPerSide() {
		return pixelsPerSide;
	}

	@Override
	public boolean validTile(MaplyTileID tileID, Mbr mbr) {
		// Every tile is accepted here. Tiles the file lacks are reported as null by
		// startFetchForTile.
		return true;
	}

	/**
	 * Reads the tile on the calling thread and reports it, or null when the file has none.
	 */
	@Override
	public void startFetchForTile(QuadImageTileLayerInterface layer, MaplyTileID tileID, int frame) {
		// Tile ids go to the file unchanged because both count rows from the bottom.
		byte[] data = mbTiles.getTile(tileID.level, tileID.x, tileID.y);
		if (data != null) {
			Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
			layer.loadedTile(tileID, frame, new MaplyImageTile(bm));
		} else {
			layer.loadedTile(tileID, frame, null);
		}
	}

	@Override
	public void clear(QuadImageTileLayerInterface layer) {
	}
}
