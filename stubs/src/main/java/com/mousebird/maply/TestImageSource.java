/*
 * Stand-in for WhirlyGlobe-Maply (com.mousebird.maply), the globe renderer, used because no package
 * registry reachable here serves that library. Only the members the app calls; it draws nothing
 * and fetches nothing.
 */
package com.mousebird.maply;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

/** A tile source that answers every tile with a plain grey tile of the given alpha. */
public class TestImageSource implements QuadImageTileLayer.TileSource {
    public int alpha = 255;
    private final int minZoom;
    private final int maxZoom;

    public TestImageSource(Looper looper, int minZoom, int maxZoom) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    @Override
    public int minZoom() { return minZoom; }

    @Override
    public int maxZoom() { return maxZoom; }

    @Override
    public int pixelsPerSide() { return 256; }

    @Override
    public boolean validTile(MaplyTileID tileID, Mbr tileBound) { return true; }

    @Override
    public void startFetchForTile(QuadImageTileLayerInterface layer, MaplyTileID tileID, int frame) {
        Bitmap bitmap = Bitmap.createBitmap(pixelsPerSide(), pixelsPerSide(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.argb(alpha, 128, 128, 128));
        layer.loadedTile(tileID, frame, new MaplyImageTile(bitmap));
    }

    @Override
    public void clear(QuadImageTileLayerInterface layer) {
    }
}
