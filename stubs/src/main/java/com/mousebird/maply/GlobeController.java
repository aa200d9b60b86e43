/*
 * Stand-in for WhirlyGlobe-Maply (com.mousebird.maply), the globe renderer, used because no package
 * registry reachable here serves that library. Only the members the app calls; it draws nothing
 * and fetches nothing.
 */
package com.mousebird.maply;

import android.view.View;

/** The globe. animatePositionGeo moves the camera at once and then reports to gestureDelegate. */
public class GlobeController extends MaplyBaseController {
    public interface GestureDelegate {
        void globeDidMove(GlobeController globeControl, Point3d[] corners, boolean userMotion);

        void globeDidStopMoving(GlobeController globeControl, Point3d[] corners, boolean userMotion);

        void globeDidStartMoving(GlobeController globeControl, boolean userMotion);

        void userDidSelect(GlobeController globeControl, SelectedObject[] selObjs, Point2d loc, Point2d screenLoc);

        void userDidLongPress(GlobeController globeControl, SelectedObject[] selObjs, Point2d loc, Point2d screenLoc);

        void userDidTap(GlobeController globeControl, Point2d loc, Point2d screenLoc);

        void userDidTapOutside(GlobeController globeControl, Point2d screenLoc);
    }

    public GestureDelegate gestureDelegate;

    public GlobeController(View view) {
        super(view);
    }

    /**
     * The delegate gets null corners here, where the library passes the view's corner points.
     */
    public void animatePositionGeo(double x, double y, double z, double seconds) {
        setPositionGeo(x, y, z);
        if (gestureDelegate != null) {
            gestureDelegate.globeDidStartMoving(this, false);
            gestureDelegate.globeDidMove(this, null, false);
            gestureDelegate.globeDidStopMoving(this, null, false);
        }
    }
}
