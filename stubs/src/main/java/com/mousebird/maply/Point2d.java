/*
 * Stand-in for WhirlyGlobe-Maply (com.mousebird.maply), the globe renderer, used because no package
 * registry reachable here serves that library. Only the members the app calls; it draws nothing
 * and fetches nothing.
 */
package com.mousebird.maply;

/** A 2D point; geographic points hold longitude (x) and latitude (y) in radians. */
public class Point2d {
    private final double x;
    private final double y;

    public Point2d(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    /** Geographic point from degrees, kept in radians. */
    public static Point2d FromDegrees(double lon, double lat) {
        return new Point2d(Math.toRadians(lon), Math.toRadians(lat));
    }

    @Override
    public String toString() { return "(" + x + ", " + y + ")"; }
}
