/*
 * Stand-in for WhirlyGlobe-Maply (com.mousebird.maply), the globe renderer, used because no package
 * registry reachable here serves that library. Only the members the app calls; it draws nothing
 * and fetches nothing.
 */
package com.mousebird.maply;

import java.util.ArrayList;
import java.util.List;

/** Handle for what one add call put on a controller: the objects and their description. */
public class ComponentObject {
    public final List<Object> items;
    public final Object info;

    ComponentObject(List<?> items, Object info) {
        this.items = new ArrayList<>(items);
        this.info = info;
    }
}
