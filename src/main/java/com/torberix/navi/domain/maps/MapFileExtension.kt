/*
 * Lists the image file types a map can be stored as.
 */
package com.torberix.navi.domain.maps

import java.io.Serializable

/**
 * imgType holds the bare extension text, without a dot.
 */
enum class MapFileExtension(val imgType: String): Serializable {
    jpgFile("jpg"),
    pngFile("png")
}
