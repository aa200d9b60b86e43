/*
 * Stand-in for WhirlyGlobe-Maply (com.mousebird.maply), the globe renderer, used because no package
 * registry reachable here serves that library. Only the members the app calls; it draws nothing
 * and fetches nothing.
 */
package com.mousebird.maply;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A layer of image tiles from a TileSource. It never asks its source for tiles by itself; tiles a
 * source reports to it through loadedTile are kept in loadedTiles (null for none).
 */
public class QuadImageTileLayer extends Layer implements QuadImageTileLayerInterface {
    public enum ImageFormat { MaplyImageIntRGBA, MaplyImageUShort565, MaplyImageUShort4444, MaplyImageUShort5551, MaplyImageUByte }

    /** Supplies tiles; startFetchForTile reports each one to the layer with loadedTile. */
    public interface TileSource {
        int minZoom();

        int maxZoom();

        int pixelsPerSide();

        boolean validTile(MaplyTileID tileID, Mbr tileBound);

        void startFetchForTile(QuadImageTileLayerInterface layer, MaplyTileID tileID, int frame);

        void clear(QuadImageTileLayerInterface layer);
    }

    public final MaplyBaseController control;
    public final CoordSystem coordSys;
    public final TileSource tileSource;
    public final Map<MaplyTileID, MaplyImageTile> loadedTiles = Collections.synchronizedMap(new LinkedHashMap<>());
    private boolean coverPoles;
    private int drawPriority;
    private int imageDepth = 1;
    private boolean singleLevelLoading;
    private boolean useTargetZoomLevel;
    private boolean handleEdges;

    public QuadImageTileLayer(MaplyBaseController control, CoordSystem coordSys, TileSource tileSource) {
        this.control = control;
        this.coordSys = coordSys;
        this.tileSource = tileSource;
    }

    @Override
    public void loadedTile(MaplyTileID tileID, int frame, MaplyImageTile imageTile) {
        loadedTiles.put(tileID, imageTile);
    }

    public void setCoverPoles(boolean coverPoles) { this.coverPoles = coverPoles; }

    public boolean getCoverPoles() { return coverPoles; }

    public void setDrawPriority(int drawPriority) { this.drawPriority = drawPriority; }

    public int getDrawPriority() { return drawPriority; }

    public void setImageDepth(int imageDepth) { this.imageDepth = imageDepth; }

    public int getImageDepth() { return imageDepth; }

    public void setSingleLevelLoading(boolean singleLevelLoading) { this.singleLevelLoading = singleLevelLoading; }

    public boolean getSingleLevelLoading() { return singleLevelLoading; }

    public void setUseTargetZoomLevel(boolean useTargetZoomLevel) { this.useTargetZoomLevel = useTargetZoomLevel; }

    public boolean getUseTargetZoomLevel() { return useTargetZoomLevel; }

    public void setHandleEdges(boolean handleEdges) { this.handleEdges = handleEdges; }

    public boolean getHandleEdges() { return handleEdges; }
}
