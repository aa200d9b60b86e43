/*
 * Stand-in for WhirlyGlobe-Maply (com.mousebird.maply), the globe renderer, used because no package
 * registry reachable here serves that library. Only the members the app calls; it draws nothing
 * and fetches nothing.
 */
package com.mousebird.maply;

import android.graphics.Bitmap;

/** A texture added with addTexture. */
public class MaplyTexture {
    public final Bitmap bitmap;
    public final MaplyBaseController.TextureSettings settings;

    MaplyTexture(Bitmap bitmap, MaplyBaseController.TextureSettings settings) {
        this.bitmap = bitmap;
        this.settings = settings;
    }
}
