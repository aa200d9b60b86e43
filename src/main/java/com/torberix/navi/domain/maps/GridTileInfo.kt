/*
 * Pairs a tile's local PNG file name, libraryId, with its remote path, remoteId.
 */
package com.torberix.navi.domain.maps

import java.io.Serializable

class GridTileInfo(var libraryId: String, var remoteId: String) : Serializable
