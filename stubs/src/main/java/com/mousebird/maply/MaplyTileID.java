/*
 * Stand-in for WhirlyGlobe-Maply (com.mousebird.maply), the globe renderer, used because no package
 * registry reachable here serves that library. Only the members the app calls; it draws nothing
 * and fetches nothing.
 */
package com.mousebird.maply;

/** A tile: level, column x and row y, rows counted from the bottom (south). */
public class MaplyTileID {
    public int x;
    public int y;
    public int level;

    public MaplyTileID(int x, int y, int level) {
        this.x = x;
        this.y = y;
        this.level = level;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MaplyTileID && ((MaplyTileID) o).x == x && ((MaplyTileID) o).y == y
                && ((MaplyTileID) o).level == level;
    }

    @Override
    public int hashCode() { return (level * 31 + x) * 31 + y; }

    @Override
    public String toString() { return level + "_" + x + "_" + y; }
}
