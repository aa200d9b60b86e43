/*
 * Stand-in for WhirlyGlobe-Maply (com.mousebird.maply), the globe renderer, used because no package
 * registry reachable here serves that library. Only the members the app calls; it draws nothing
 * and fetches nothing.
 */
package com.mousebird.maply;

import android.graphics.Bitmap;

/** An image laid on the globe at a geographic point. */
public class Marker {
    public Bitmap image;
    public Point2d loc;
    public Point2d size;
}
