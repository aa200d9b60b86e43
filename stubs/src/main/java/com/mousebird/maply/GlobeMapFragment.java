/*
 * Stand-in for WhirlyGlobe-Maply (com.mousebird.maply), the globe renderer, used because no package
 * registry reachable here serves that library. Only the members the app calls; it draws nothing
 * and fetches nothing.
 */
package com.mousebird.maply;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment showing a globe or a flat map, as chooseDisplayType() says. Its view is an empty
 * FrameLayout; onCreateView makes the controller (globeControl or mapControl) for it. Once the
 * fragment view exists, controlHasStarted() runs from the view queue, that is after the first
 * layout, as the real renderer reports it once its surface is up.
 */
public abstract class GlobeMapFragment extends Fragment {
    public enum MapDisplayType { Globe, Map }

    protected GlobeController globeControl;
    protected MapController mapControl;

    protected abstract MapDisplayType chooseDisplayType();

    protected abstract void controlHasStarted();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout mapView = new FrameLayout(inflater.getContext());
        if (chooseDisplayType() == MapDisplayType.Globe) {
            globeControl = new GlobeController(mapView);
        } else {
            mapControl = new MapController(mapView);
        }
        return mapView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(() -> {
            if (getView() == view) controlHasStarted();
        });
    }
}
