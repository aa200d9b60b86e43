/*
 * Stand-in for WhirlyGlobe-Maply (com.mousebird.maply), the globe renderer, used because no package
 * registry reachable here serves that library. Only the members the app calls; it draws nothing
 * and fetches nothing.
 */
package com.mousebird.maply;

/** A text label at a geographic point. */
public class ScreenLabel {
    public String text;
    public Point2d loc;
    public boolean selectable;
}
