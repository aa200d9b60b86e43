/*
 * Enumerates the three degrees to which settings may affect observations.
 */
package com.torberix.navi.domain.appcommunication

enum class SettingsEffectOnObservations {
    none,
    onlyINotActive,
    always
}
