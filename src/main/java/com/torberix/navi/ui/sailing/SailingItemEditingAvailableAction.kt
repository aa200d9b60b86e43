/*
 * Actions the add button can offer: none hides it, while useInputData and confirm show it with
 * their own labels.
 */
package com.torberix.navi.ui.sailing

enum class SailingItemEditingAvailableAction {
    none, useInputData, confirm
}
