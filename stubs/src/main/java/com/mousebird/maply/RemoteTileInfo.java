/*
 * Stand-in for WhirlyGlobe-Maply (com.mousebird.maply), the globe renderer, used because no package
 * registry reachable here serves that library. Only the members the app calls; it draws nothing
 * and fetches nothing.
 */
package com.mousebird.maply;

/** Where remote tiles live: baseURL + level/x/y + "." + ext, within a zoom range. */
public class RemoteTileInfo {
    public final String baseURL;
    public final String ext;
    public final int minZoom;
    public final int maxZoom;

    public RemoteTileInfo(String baseURL, String ext, int minZoom, int maxZoom) {
        this.baseURL = baseURL;
        this.ext = ext;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }
}
