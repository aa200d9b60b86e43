package fix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.mousebird.maply.MaplyBaseController;
import com.mousebird.maply.MaplyImageTile;
import com.mousebird.maply.MaplyTileID;
import com.mousebird.maply.Mbr;
import com.mousebird.maply.QuadImageTileLayer;
import com.mousebird.maply.QuadImageTileLayerInterface;
import com.mousebird.maply.RemoteTileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tile source that fetches tiles from a tile server and keeps them in a cache directory, named
 * level_x_y.png with y counted from the bottom, the names CacheTilesImageSource reads. The server
 * is asked for baseURL + level/x/y + "." + ext with y counted from the top.
 */
public class RemoteTileSourceFix implements QuadImageTileLayer.TileSource {

	String TAG = "RemoteTileSourceFix";

	/**
	 * Logs each fetch when set.
	 */
	public boolean debugOutput = false;

	MaplyBaseController control;
	RemoteTileInfo tileInfo;
	String apiKey;
	File cacheDir = null;

	OkHttpClient client = new OkHttpClient.Builder()
			.addNetworkInterceptor(new TrafficTagInterceptor())
			.build();

	public RemoteTileSourceFix(MaplyBaseController theControl, RemoteTileInfo theTileInfo, String theApiKey) {
		control = theControl;
		tileInfo = theTileInfo;
		apiKey = theApiKey;
	}

	/**
	 * Where fetched tiles are kept; without it nothing is cached.
	 */
	public void setCacheDir(File theCacheDir) {
		cacheDir = theCacheDir;
	}

	@Override
	public int minZoom() {
		return tileInfo.minZoom;
	}

	@Override
	public int maxZoom() {
		return tileInfo.maxZoom;
	}

	@Override
	public int pixelsPerSide() {
		return 256;
	}

	@Override
	public boolean validTile(MaplyTileID tileID, Mbr mbr) {
		return true;
	}

	/**
	 * Reports the cached tile if there is one, otherwise fetches it; a failed fetch reports null.
	 */
	@Override
	public void startFetchForTile(final QuadImageTileLayerInterface layer, final MaplyTileID tileID, final int frame) {
		// Cache names use the bottom-counted y. For example, level 3, x 2, y 5 is stored as
		// 3_2_5.png.
		final File cacheFile = cacheDir == null ? null : new File(cacheDir, tileID.level + "_" + tileID.x + "_" + tileID.y + ".png");
		if (cacheFile != null && cacheFile.exists()) {
			Bitmap bm = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
			// A cached file that fails to decode is reported as null and is not fetched again.
			layer.loadedTile(tileID, frame, bm != null ? new MaplyImageTile(bm) : null);
			return;
		}
		// This flips the row to count from the top. Level 3 has 8 rows, so y 5 becomes 8 - 5 - 1 =
		// 2.
		int rowFromTop = (1 << tileID.level) - tileID.y - 1;
		String url = tileInfo.baseURL + tileID.level + "/" + tileID.x + "/" + rowFromTop + "." + tileInfo.ext;
		if (apiKey != null) {
			url += "?api_key=" + apiKey;
		}
		if (debugOutput) {
			Log.d(TAG, "fetch " + tileID + " from " + url);
		}
		// enqueue runs the callback on an OkHttp thread, so loadedTile is reported off the calling
		// thread.
		client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				if (debugOutput) {
					Log.d(TAG, "failed " + tileID + ": " + e);
				}
				layer.loadedTile(tileID, frame, null);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				byte[] data = response.isSuccessful() ? response.body().bytes() : null;
				response.close();
				Bitmap bm = data != null ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
				// Only bytes that decode to a bitmap are written, so a response that isn't an
				// image never reaches the cache.
				if (bm != null && cacheFile != null) {
					try (FileOutputStream out = new FileOutputStream(cacheFile)) {
						out.write(data);
					} catch (IOException e) {
						Log.e(TAG, e.toString());
					}
				}
				layer.loadedTile(tileID, frame, bm != null ? new MaplyImageTile(bm) : null);
			}
		});
	}

	/**
	 * Drops the fetches still running.
	 */
	@Override
	public void clear(QuadImageTileLayerInterface layer) {
		// This cancels every call on this client, whichever layer started it. Cancelled calls end
		// in onFailure and report null.
		client.dispatcher().cancelAll();
	}
}
