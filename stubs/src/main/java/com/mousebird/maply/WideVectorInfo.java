/*
 * Stand-in for WhirlyGlobe-Maply (com.mousebird.maply), the globe renderer, used because no package
 * registry reachable here serves that library. Only the members the app calls; it draws nothing
 * and fetches nothing.
 */
package com.mousebird.maply;

/** Description of wide vectors. */
public class WideVectorInfo {
    private int color;
    private float lineWidth;
    private int drawPriority;
    private double textureRepeatLength;
    private MaplyTexture texture;

    public void setColor(int color) { this.color = color; }

    public int getColor() { return color; }

    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }

    public float getLineWidth() { return lineWidth; }

    public void setDrawPriority(int drawPriority) { this.drawPriority = drawPriority; }

    public int getDrawPriority() { return drawPriority; }

    public void setTextureRepeatLength(double length) { this.textureRepeatLength = length; }

    public double getTextureRepeatLength() { return textureRepeatLength; }

    public void setTexture(MaplyTexture texture) { this.texture = texture; }

    public MaplyTexture getTexture() { return texture; }
}
