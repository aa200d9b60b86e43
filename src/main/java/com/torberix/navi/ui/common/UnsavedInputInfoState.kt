/*
 * Lists three levels of unsaved input: none, partial and complete.
 */
package com.torberix.navi.ui.common

enum class UnsavedInputInfoState {
       none,
       inputPartially,
       inputCompletely
}
