/*
 * Stand-in for WhirlyGlobe-Maply (com.mousebird.maply), the globe renderer, used because no package
 * registry reachable here serves that library. Only the members the app calls; it draws nothing
 * and fetches nothing.
 */
package com.mousebird.maply;

/** What a tile source reports a fetched tile to; imageTile is null when there is none. */
public interface QuadImageTileLayerInterface {
    void loadedTile(MaplyTileID tileID, int frame, MaplyImageTile imageTile);
}
