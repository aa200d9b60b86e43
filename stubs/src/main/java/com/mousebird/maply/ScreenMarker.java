/*
 * Stand-in for WhirlyGlobe-Maply (com.mousebird.maply), the globe renderer, used because no package
 * registry reachable here serves that library. Only the members the app calls; it draws nothing
 * and fetches nothing.
 */
package com.mousebird.maply;

import android.graphics.Bitmap;

/** An image kept upright on the screen at a geographic point; rotation in radians. */
public class ScreenMarker {
    public Bitmap image;
    public double rotation;
    public Point2d loc;
    public Point2d size;
}
