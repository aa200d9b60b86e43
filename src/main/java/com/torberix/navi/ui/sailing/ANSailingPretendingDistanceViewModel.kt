/*
 * Keeps the pretended distance in private LiveData and exposes a lazily created mirror that
 * re-emits only values differing from the last one seen. currentItem starts from
 * sailedDistanceBetweenObservations. accept turns its course and distance into a new value, which
 * reaches the mirror through the observer.
 */
package com.torberix.navi.ui.sailing

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.torberix.navi.domain.iOSLogic.OBSInputSailingDistance
import com.torberix.navi.domain.iOSLogic.OBSInputSailingPretendingDistance

class ANSailingPretendingDistanceViewModel(
    pretendingDistance: OBSInputSailingPretendingDistance, lifecycleOwner: LifecycleOwner
) : SailingPretendingDistanceViewModel {

    private lateinit var pretendingDistanceValue: MutableLiveData<OBSInputSailingPretendingDistance>

    private lateinit var lifecycleOwner: LifecycleOwner

    /**
     * The != check uses equals, so a value equal to the last one passed on is not emitted again.
     */
    override val pretendingDistance: MutableLiveData<OBSInputSailingPretendingDistance> by lazy {
        var value = pretendingDistanceValue.value
        val result = MutableLiveData<OBSInputSailingPretendingDistance>(value)
        pretendingDistanceValue.observe(lifecycleOwner) {
            if (it != value) {
                value = it
                result.value = value
            }
        }
        result
    }

    override fun accept() {
        val distance =
            OBSInputSailingDistance(
                course = currentItem.course.value!!,
                distance = currentItem.distance.value!!
            )

        val newValue = OBSInputSailingPretendingDistance(distance)

        pretendingDistanceValue.value = newValue
        currentItem.updated = false
    }

    override var currentItem: ANSailingPretendingDistanceItem

    init {
        // This is set in init, before the lazy mirror can first use it to observe.
        this.lifecycleOwner = lifecycleOwner
        pretendingDistanceValue = MutableLiveData(pretendingDistance)
        val sailedDistance = pretendingDistance.sailedDistanceBetweenObservations
        currentItem = ANSailingPretendingDistanceItem(sailedDistance.course, sailedDistance.distance)

    }
}
