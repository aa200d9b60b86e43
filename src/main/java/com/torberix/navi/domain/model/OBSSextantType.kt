/*
 * Two sextant kinds, plastic and metallic, as lower-case enum constants.
 */
package com.torberix.navi.domain.model

enum class OBSSextantType {
    plastic,
    metallic
}
