/*
 * Stand-in for WhirlyGlobe-Maply (com.mousebird.maply), the globe renderer, used because no package
 * registry reachable here serves that library. Only the members the app calls; it draws nothing
 * and fetches nothing.
 */
package com.mousebird.maply;

/** A 3D point; a camera position is longitude, latitude (radians) and height. */
public class Point3d {
    private final double x;
    private final double y;
    private final double z;

    public Point3d(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }
}
