/*
 * Stand-in for WhirlyGlobe-Maply (com.mousebird.maply), the globe renderer, used because no package
 * registry reachable here serves that library. Only the members the app calls; it draws nothing
 * and fetches nothing.
 */
package com.mousebird.maply;

import android.view.View;

/**
 * The flat map. Extents, clear colour, frame interval and panning are kept, not used. Heights,
 * scales and zoom levels follow the linear mapping of MaplyBaseController: the view is 2 * height
 * radians wide; the map scale is height * SCALE_PER_HEIGHT; the zoom level is log2(PI / height),
 * the number of halvings from a view one half of the world wide.
 */
public class MapController extends MaplyBaseController {
    public interface GestureDelegate {
        void mapDidMove(MapController mapControl, Point3d[] corners, boolean userMotion);

        void mapDidStartMoving(MapController mapControl, boolean userMotion);

        void mapDidStopMoving(MapController mapControl, Point3d[] corners, boolean userMotion);

        void userDidLongPress(MapController mapControl, SelectedObject[] selObjs, Point2d loc, Point2d screenLoc);

        void userDidSelect(MapController mapControl, SelectedObject[] selObjs, Point2d loc, Point2d screenLoc);

        void userDidTap(MapController mapControl, Point2d loc, Point2d screenLoc);
    }

    public static final double SCALE_PER_HEIGHT = 1.0e8;

    public GestureDelegate gestureDelegate;
    public Point2d viewExtentsLL;
    public Point2d viewExtentsUR;
    public int clearColor;
    private int frameInterval = 1;
    private boolean allowPan = true;

    public MapController(View view) {
        super(view);
    }

    public void setViewExtents(Point2d ll, Point2d ur) {
        viewExtentsLL = ll;
        viewExtentsUR = ur;
    }

    public void setClearColor(int color) { clearColor = color; }

    public int getFrameInterval() { return frameInterval; }

    public void setFrameInterval(int frameInterval) { this.frameInterval = frameInterval; }

    public boolean getAllowPan() { return allowPan; }

    public void setAllowPan(boolean allowPan) { this.allowPan = allowPan; }

    /** The geographic rectangle the view shows. */
    public Mbr getCurrentViewGeo() {
        Point2d ll = geoPointFromScreen(new Point2d(0, view.getHeight()));
        Point2d ur = geoPointFromScreen(new Point2d(view.getWidth(), 0));
        return new Mbr(ll, ur);
    }

    /** The height at which a view centred on pos shows all of mbr. */
    public double findHeightToViewBounds(Mbr mbr, Point2d pos) {
        double halfW = Math.max(Math.abs(mbr.ur.getX() - pos.getX()), Math.abs(pos.getX() - mbr.ll.getX()));
        double halfH = Math.max(Math.abs(mbr.ur.getY() - pos.getY()), Math.abs(pos.getY() - mbr.ll.getY()));
        return Math.max(halfW, halfH * Math.max(view.getWidth(), 1) / Math.max(view.getHeight(), 1));
    }

    /**
     * geoCoord is ignored here, and the zoom depends on camera height alone, while the library
     * computes it for the given coordinate.
     */
    public double currentMapZoom(Point2d geoCoord) {
        return Math.log(Math.PI / getPositionGeo().getZ()) / Math.log(2);
    }

    public double currentMapScale() { return getPositionGeo().getZ() * SCALE_PER_HEIGHT; }

    public double heightForMapScale(double scale) { return scale / SCALE_PER_HEIGHT; }
}
