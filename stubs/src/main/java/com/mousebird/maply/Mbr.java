/*
 * Stand-in for WhirlyGlobe-Maply (com.mousebird.maply), the globe renderer, used because no package
 * registry reachable here serves that library. Only the members the app calls; it draws nothing
 * and fetches nothing.
 */
package com.mousebird.maply;

/** Bounding rectangle: lower left and upper right corners. */
public class Mbr {
    public Point2d ll;
    public Point2d ur;

    public Mbr() {
    }

    public Mbr(Point2d ll, Point2d ur) {
        this.ll = ll;
        this.ur = ur;
    }
}
