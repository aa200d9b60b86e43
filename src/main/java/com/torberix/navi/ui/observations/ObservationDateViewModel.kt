/*
 * Declares the date state a date picker binds to: the edited and current dates, optional lower and
 * upper bounds, and whether edits are allowed.
 */
package com.torberix.navi.ui.observations

import androidx.lifecycle.MutableLiveData

import org.joda.time.DateTime

interface ObservationDateViewModel {
    val editedDate: MutableLiveData<DateTime>
    val currentDate: MutableLiveData<DateTime>

    val minDate: MutableLiveData<DateTime?>
    val maxDate: MutableLiveData<DateTime?>

    var canChangeDate: MutableLiveData<Boolean>

    fun setDate(date: DateTime)
}
