/*
 * Wraps an ordered list of sailing movement items as one value.
 */
package com.torberix.navi.domain.iOSLogic.datatypes

data class ANSailingMovement(val items: List<ANSailingMovementItem>)
