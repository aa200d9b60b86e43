/*
 * Implements the date view model over LiveData passed in by the caller. inputDate feeds dateValue,
 * which currentDate maps. setDate clamps a requested date against datesRange and publishes it
 * through changedEventSubject, which editedDate maps. Every derived LiveData is built lazily on
 * first access, using mapping helpers given lifecycleOwner.
 */
package com.torberix.navi.ui.observations

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.torberix.navi.domain.iOSLogic.obstypes.OBSDateRange
import com.torberix.navi.ui.util.mapObserve
import com.torberix.navi.ui.util.mapObserveNotNull

import org.joda.time.DateTime

class ObservationDateViewModelStandard(
    var lifecycleOwner: LifecycleOwner,
    var inputDate: MutableLiveData<DateTime>,
    override var canChangeDate: MutableLiveData<Boolean>,
    var datesRange: MutableLiveData<OBSDateRange?>

) : ObservationDateViewModel {

    /**
     * Starts as null until inputDate first emits; the init observer copies each value that differs
     * into it.
     */
    val dateValue: MutableLiveData<DateTime?> = MutableLiveData<DateTime?>(null)

    /**
     * Holds only dates accepted by setDate, and stays null until the first accepted call.
     */
    val changedEventSubject: MutableLiveData<DateTime?> = MutableLiveData<DateTime?>(null)

    init {
        // Mirror external date changes into the local value, skipping repeats
        inputDate.observe(lifecycleOwner, Observer {
            // Skips values equal to the current one, so repeated inputDate emissions do not
            // re-notify observers of dateValue.
            if (it != dateValue.value) {
                dateValue.value = it
            }
        })
    }

    override val editedDate: MutableLiveData<DateTime> by lazy {
        changedEventSubject.mapObserveNotNull(lifecycleOwner) {
            it!!
        }
    }

    override val currentDate: MutableLiveData<DateTime> by lazy {
        dateValue.mapObserveNotNull(lifecycleOwner) { it!! }
    }

    override val minDate: MutableLiveData<DateTime?> by lazy { datesRange.mapObserve(lifecycleOwner) { it?.min } }
    override val maxDate: MutableLiveData<DateTime?> by lazy { datesRange.mapObserve(lifecycleOwner) { it?.max } }


    override fun setDate(date: DateTime) {

        println("New date: ${date}.")

        // If the flag is null or false, the request is dropped without any signal.
        if (canChangeDate.value == true) {

            // With no range, the date passes through unchanged; otherwise the range's
            // validatedDate result is used instead.
            var validatedDate = datesRange.value?.validatedDate(date) ?: date

            // Only editedDate sees the accepted date; dateValue and currentDate change only when
            // inputDate changes.
            changedEventSubject.value = validatedDate
        }
    }
}
