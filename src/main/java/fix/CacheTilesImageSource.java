package fix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mousebird.maply.CoordSystem;
import com.mousebird.maply.MaplyImageTile;
import com.mousebird.maply.MaplyTileID;
import com.mousebird.maply.Mbr;
import com.mousebird.maply.QuadImageTileLayer;
import com.mousebird.maply.QuadImageTileLayerInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tile source that serves PNG tiles from a local cache directory.
 */
public class CacheTilesImageSource implements QuadImageTileLayer.TileSource {

	String TAG = "CacheTilesImageSource";

	/**
	 * Return the min zoom level we're working with.
	 */
	@Override
	public int minZoom()  {
		return minZoom;
	}

	/**
	 * Return the max zoom level we're working with.
	 */
	@Override
	public int maxZoom()  {
		return maxZoom;
	}

	/**
	 * The Coordinate system used by the tiles.
	 */
	public CoordSystem coordSys = null;

	/**
	 * Return the number of pixels on a side to parse out of the tile files.
	 */
	@Override
	public int pixelsPerSide(){
		return pixelsPerSide;
	}
	public int pixelsPerSide = 256;


	Integer minZoom = -1;
	Integer maxZoom = -1;

	File cacheDir;
	String imagesDir;

	/**
	 * Construct with a tile cache directory, an images subdirectory, a coordinate system and min/max zooms.
	 */
	public CacheTilesImageSource(File theCacheDir, String theImagesDir, CoordSystem theCoordSystem, int minzoom, int maxzoom) {
		cacheDir = theCacheDir;
		imagesDir = theImagesDir;
		coordSys = theCoordSystem;
		minZoom = minzoom;
		maxZoom = maxzoom;
	}

	@Override
	public boolean validTile(MaplyTileID tileID, Mbr mbr) {
		// Every tile in the zoom range is requested; absence is reported later by a null tile
		// instead.
		return true;
	}

	/**
	 * This method is called by the paging layer when it wants us to start
	 * fetching a tile set.
	 *
	 * @param layer The layer to signal when the fetch is completed.
	 * @param tileID The tile ID we're supposed to fetch.
	 */
	@Override
	public void startFetchForTile(final QuadImageTileLayerInterface layer, final MaplyTileID tileID, final int frame) {
		// Here's where we do the tile fetch.
		// Make sure to call loadedTile() on the layer when the image is loaded.
		//
		// Note that we require the interface QuadImageTileLayerInterface in "layer", so make sure
		//  to call loadedTile() on that.

		new Thread() {
			// Runs on its own thread per request so file reading and decoding stay off the
			// caller's thread; loadedTile is called from this worker thread.
			public void run() {
				// Tile files are named level_x_y.png under the images subdirectory, e.g. level 3,
				// x 5, y 2 reads "3_5_2.png".
				String path = cacheDir.getAbsolutePath() + "/" + imagesDir + "/" + tileID.level + "_" + tileID.x + "_" + tileID.y + ".png";

				File cacheFile = new File(path);
				byte []data = null;
				if (cacheFile.exists())
				{
					try {
						data = read(cacheFile);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				// A missing file, a read error, an empty read or bytes that are no image all end
				// here with null, so the layer is always told the fetch finished and never waits
				// on this tile.
				Bitmap bm = data != null ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
				if (bm != null) {
					MaplyImageTile tile = new MaplyImageTile(bm);
					layer.loadedTile(tileID, frame, tile);
				} else {
					layer.loadedTile(tileID, frame, null);
				}
			}
		}.start();
	}

	/**
	 * The clear call happens when the view is removed by Maply.  This is your
	 * chance to clean up any resources you've been holding on to.
	 *
	 * @param layer This is the layer that Maply called clear on.
	 */
	@Override
	public void clear(QuadImageTileLayerInterface layer) {

	}

	/**
	 * Reads the whole file into memory in 4096 byte chunks; the result has the file's exact
	 * length.
	 */
	public byte[] read(File file) throws IOException {

		ByteArrayOutputStream ous = null;
		InputStream ios = null;
		try {
			byte[] buffer = new byte[4096];
			ous = new ByteArrayOutputStream();
			ios = new FileInputStream(file);
			int read;
			while((read = ios.read(buffer)) != -1)
				ous.write(buffer, 0, read);
		} finally {
			// Errors on close are ignored
			try { if(ous != null) ous.close(); } catch(IOException e) {
			}

			try { if(ios != null) ios.close(); } catch(IOException e) {
			}
		}
		// Reached only when reading succeeded, so the stream is set here.
		return ous.toByteArray();
	}
}
