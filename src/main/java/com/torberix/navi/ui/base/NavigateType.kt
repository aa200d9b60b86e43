/*
 * Nine constants with no fields or methods of their own.
 */
package com.torberix.navi.ui.base

enum class NavigateType {
    FINISH, GLOBE, OBSERVATIONS, SAILING, OFFLINE_MAPS, SETTINGS, DISTANCE, HELP, CHOOSE_MAP
}
