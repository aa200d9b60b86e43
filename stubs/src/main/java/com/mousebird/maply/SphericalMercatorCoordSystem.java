/*
 * Stand-in for WhirlyGlobe-Maply (com.mousebird.maply), the globe renderer, used because no package
 * registry reachable here serves that library. Only the members the app calls; it draws nothing
 * and fetches nothing.
 */
package com.mousebird.maply;

/** The spherical Mercator system of web map tiles (type only). */
public class SphericalMercatorCoordSystem extends CoordSystem {
}
