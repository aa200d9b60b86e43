/*
 * Stand-in for WhirlyGlobe-Maply (com.mousebird.maply), the globe renderer, used because no package
 * registry reachable here serves that library. Only the members the app calls; it draws nothing
 * and fetches nothing.
 */
package com.mousebird.maply;

/** Description of markers: the visible height range. */
public class MarkerInfo {
    private float minVis = Float.NaN;
    private float maxVis = Float.NaN;

    public void setMinVis(float minVis) { this.minVis = minVis; }

    public float getMinVis() { return minVis; }

    public void setMaxVis(float maxVis) { this.maxVis = maxVis; }

    public float getMaxVis() { return maxVis; }
}
