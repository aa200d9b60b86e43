/*
 * Loading stages of a map object, declared as none, loading, active.
 */
package com.torberix.navi.domain.maps

import java.io.Serializable

enum class MapObjectLoadingState: Serializable {
    none,
    loading,
    active
}
