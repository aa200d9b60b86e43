/*
 * Holds an editable course and distance with upper bounds, plus an updated flag that accept
 * clears.
 */
package com.torberix.navi.ui.sailing

import androidx.lifecycle.MutableLiveData

class ANSailingPretendingDistanceItem(
    course: Int?,
    distance: Double?
) {
    var maxCourse = 359
    var maxDistance = 500.0

    var course = MutableLiveData(course)
    var distance = MutableLiveData(distance)
    var updated = false
}
