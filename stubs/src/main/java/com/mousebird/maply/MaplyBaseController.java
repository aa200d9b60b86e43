/*
 * Stand-in for WhirlyGlobe-Maply (com.mousebird.maply), the globe renderer, used because no package
 * registry reachable here serves that library. Only the members the app calls; it draws nothing
 * and fetches nothing.
 */
package com.mousebird.maply;

import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * What the globe and the flat map share. It keeps what is added so that a run can read it back:
 * layers, textures, and one ComponentObject per add call in objects (moved to removedObjects when
 * removed). It keeps the camera (longitude and latitude in radians, height) and the zoom limits.
 *
 * Screen to geographic points is a plain linear mapping, no projection: the view is centred on the
 * camera and spans 2 * height radians of longitude across its width; a pixel covers the same angle
 * vertically and screen y grows downward. With w, h the view size in pixels and k = 2 * height / w:
 * lon = cameraLon + (sx - w / 2) * k, lat = cameraLat - (sy - h / 2) * k.
 */
public abstract class MaplyBaseController {
    public enum ThreadMode { ThreadCurrent, ThreadAny }

    public static class TextureSettings {
        public enum FilterType { FilterNearest, FilterLinear }

        public QuadImageTileLayer.ImageFormat imageFormat = QuadImageTileLayer.ImageFormat.MaplyImageIntRGBA;
        public boolean wrapU = false;
        public boolean wrapV = false;
        public FilterType filterType = FilterType.FilterLinear;
    }

    /** The view the controller shows in; only its size is used. */
    public final View view;
    public final List<Layer> layers = new ArrayList<>();
    public final List<ComponentObject> objects = new ArrayList<>();
    public final List<ComponentObject> removedObjects = new ArrayList<>();
    public final List<MaplyTexture> textures = new ArrayList<>();

    private double lon = 0.0;
    private double lat = 0.0;
    private double height = 1.0;
    private double minZoom = Double.NaN;
    private double maxZoom = Double.NaN;

    protected MaplyBaseController(View view) {
        this.view = view;
    }

    public void addLayer(Layer layer) { layers.add(layer); }

    public void removeLayer(Layer layer) { layers.remove(layer); }

    private ComponentObject add(List<?> items, Object info) {
        ComponentObject obj = new ComponentObject(items, info);
        objects.add(obj);
        return obj;
    }

    /**
     * The info is only kept and the mode is ignored: nothing is drawn, and the object is recorded
     * at once on the calling thread, even for ThreadAny.
     */
    public ComponentObject addVectors(List<VectorObject> vectors, VectorInfo info, ThreadMode mode) {
        return add(vectors, info);
    }

    public ComponentObject addWideVectors(List<VectorObject> vectors, WideVectorInfo info, ThreadMode mode) {
        return add(vectors, info);
    }

    public ComponentObject addScreenLabels(List<ScreenLabel> labels, LabelInfo info, ThreadMode mode) {
        return add(labels, info);
    }

    public ComponentObject addMarkers(List<Marker> markers, MarkerInfo info, ThreadMode mode) {
        return add(markers, info);
    }

    public ComponentObject addScreenMarker(ScreenMarker marker, MarkerInfo info, ThreadMode mode) {
        return add(List.of(marker), info);
    }

    public MaplyTexture addTexture(Bitmap bitmap, TextureSettings settings, ThreadMode mode) {
        MaplyTexture texture = new MaplyTexture(bitmap, settings);
        textures.add(texture);
        return texture;
    }

    public void removeObject(ComponentObject obj, ThreadMode mode) {
        if (objects.remove(obj)) removedObjects.add(obj);
    }

    public void removeObjects(List<ComponentObject> objs, ThreadMode mode) {
        for (ComponentObject obj : new ArrayList<>(objs)) removeObject(obj, mode);
    }

    /** Geographic point (radians) under a screen point (pixels of the view), by the mapping above. */
    public Point2d geoPointFromScreen(Point2d screenPt) {
        double k = 2 * height / Math.max(view.getWidth(), 1);
        return new Point2d(lon + (screenPt.getX() - view.getWidth() / 2.0) * k,
                lat - (screenPt.getY() - view.getHeight() / 2.0) * k);
    }

    public Point3d getPositionGeo() { return new Point3d(lon, lat, height); }

    public void setPositionGeo(double x, double y, double z) {
        lon = x;
        lat = y;
        height = z;
    }

    public void setZoomLimits(double minHeight, double maxHeight) {
        minZoom = minHeight;
        maxZoom = maxHeight;
    }

    public double getZoomLimitMin() { return minZoom; }

    public double getZoomLimitMax() { return maxZoom; }
}
