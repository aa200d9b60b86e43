/*
 * Stand-in for WhirlyGlobe-Maply (com.mousebird.maply), the globe renderer, used because no package
 * registry reachable here serves that library. Only the members the app calls; it draws nothing
 * and fetches nothing.
 */
package com.mousebird.maply;

import java.util.ArrayList;
import java.util.List;

/** Lines and areas, as lists of geographic points. */
public class VectorObject {
    public final List<Point2d[]> linears = new ArrayList<>();
    public final List<Point2d[]> areals = new ArrayList<>();

    public void addLinear(Point2d[] points) { linears.add(points); }

    public void addAreal(Point2d[] points) { areals.add(points); }
}
