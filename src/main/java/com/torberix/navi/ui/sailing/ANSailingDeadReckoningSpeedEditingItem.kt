/*
 * Edits one dead-reckoning step: ship course and speed plus sea current course and speed, each
 * held in LiveData. Every change to the four fields is turned into an InputState, and that state
 * moves the available action between none, useInputData and confirm. add and confirmAdding must be
 * called in that order. A confirm publishes the completed item to confirmedItem, and that item
 * becomes the placeholder that fills blanks in the next input.
 */
package com.torberix.navi.ui.sailing

import androidx.lifecycle.MutableLiveData
import com.torberix.navi.domain.iOSLogic.OBSInputSailingMovement
import com.torberix.navi.ui.common.UnsavedInputInfoState
import com.torberix.navi.ui.util.combineLatest
import com.torberix.navi.ui.util.distinctUntilChanged

class ANSailingDeadReckoningSpeedEditingItem(placeholderItem: SailingDeadReckoningEditingItem?) :
    SailingDeadReckoningSpeedEditingItem {

    /**
     * Replaced by each confirmed item, so later input is completed from the last confirmed step.
     */
    private var placeholderItem: SailingDeadReckoningEditingItem? = null

    override var course: MutableLiveData<Int?>
    override var speedPerHour: MutableLiveData<Double?>

    override var seaCurrentSpeed: MutableLiveData<Double?>
    override var seaCurrentCourse: MutableLiveData<Int?>

    override var maxCourse: Int = 0
    override var maxSpeedPerHour: Double = 0.0

    override var maxSeaCurrentSpeedPerHour: Double = 0.0
    override var maxSeaCurrentCourse: Int = 0

    lateinit var stateActionValue: MutableLiveData<SailingItemEditingAvailableAction>
    /**
     * Returns the same object as stateActionValue, which the init block assigns before anything
     * can read it.
     */
    override val stateAction: MutableLiveData<SailingItemEditingAvailableAction> by lazy{
        stateActionValue
    }
    override val stateActionSnapshot: SailingItemEditingAvailableAction?
        get() = stateActionValue.value

    override val unsavedInputInfoStateSnapshot: UnsavedInputInfoState?
        get() = inputStateValue.value?.unsavedInputState

    var confirmedItem: MutableLiveData<SailingDeadReckoningEditingItem>

    // State of inputted data per moment
    open class InputState{
        class none: InputState()
        class hasPartOfData: InputState()
        data class hasCompletedData(var data: SailingDeadReckoningEditingItem?): InputState()

        companion object{
            /**
             * Returns null when the value equals the placeholder's, so sea current values that
             * still match the placeholder do not count as input. Example: placeholder course 90
             * and field 90 gives null.
             */
            private fun valueIfNotTheSame(value: Any?, placeholderValue: Any?): Any? {
                return if(value == placeholderValue) null
                else value
            }


            private fun buildSailingMovement( course: Int?,
                                    speedPerHour: Double?,
                                    placeholderMovement: OBSInputSailingMovement):
                    OBSInputSailingMovement {
                // A null field falls back to the placeholder's value. Example: course 45, speed
                // null and placeholder speed 6.0 give a movement of 45 and 6.0.
                return OBSInputSailingMovement(
                        course ?: placeholderMovement.course,
                        speedPerHour ?: placeholderMovement.speedPerHour
                    )
            }
        }


        fun initInputState(
            shipCourse: Int?,
            shipSpeedPerHour: Double?,
            waterFlowCourse: Int?,
            waterFlowSpeedPerHour: Double?,
            placeholder: SailingDeadReckoningEditingItem?
        ): InputState {
            val valueItems = arrayOf(
                shipCourse,
                shipSpeedPerHour,
                valueIfNotTheSame(waterFlowCourse, placeholder?.waterFlowMovement?.course),
                valueIfNotTheSame(waterFlowSpeedPerHour, placeholder?.waterFlowMovement?.speedPerHour)
            )
            // With ship fields empty and sea current unchanged from the placeholder, nothing
            // counts as entered.
            if(valueItems.filterNotNull().isEmpty()){
                return none()
            }
            // Without a placeholder, no input is complete, even with all four fields set.
            if(placeholder == null) {
                return hasPartOfData()
            }

            // With a placeholder, any one entered value yields complete data, because the other
            // values come from the placeholder.
            val sailingMovement = buildSailingMovement(
                shipCourse,
                shipSpeedPerHour,
                placeholder.shipMovement
                )
            val waterFlowMovement = buildSailingMovement(
                waterFlowCourse,
                waterFlowSpeedPerHour,
                placeholder.waterFlowMovement
                )

            return hasCompletedData(SailingDeadReckoningEditingItem(sailingMovement, waterFlowMovement))

        }

        val unsavedInputState: UnsavedInputInfoState
            get() = when (this) {
                is none -> UnsavedInputInfoState.none
                is hasPartOfData -> UnsavedInputInfoState.inputPartially
                is hasCompletedData -> UnsavedInputInfoState.inputCompletely
                else -> {
                    // Reached only by a bare InputState instance that is none of the three
                    // subclasses.
                    throw IllegalStateException("wrong unsavedInputState")
                }
            }

        val sailingData: SailingDeadReckoningEditingItem?
            get() = when (this) {
                is none -> null
                is hasPartOfData -> null
                is hasCompletedData -> this.data

                else -> {
                    throw IllegalStateException("wrong unsavedInputState")
                }
            }

    }

    var inputStateValue: MutableLiveData<InputState>

    init {
        inputStateValue = MutableLiveData<InputState>(InputState.none())
        course = MutableLiveData<Int?>(null)
        speedPerHour = MutableLiveData<Double?>(null)

        // The sea current fields start at the placeholder's values, so they count as unchanged
        // input until edited.
        seaCurrentCourse = MutableLiveData<Int?>(placeholderItem?.waterFlowMovement?.course)
        seaCurrentSpeed = MutableLiveData<Double?>(placeholderItem?.waterFlowMovement?.speedPerHour)

        // Courses are bounded to 0–359; ship speed allows up to 30 and sea current speed up to 10.
        maxCourse = 359
        maxSeaCurrentCourse = 359

        maxSpeedPerHour = 30.0
        maxSeaCurrentSpeedPerHour = 10.0

        stateActionValue = MutableLiveData(SailingItemEditingAvailableAction.none)

        confirmedItem = MutableLiveData<SailingDeadReckoningEditingItem>()

        this.placeholderItem = placeholderItem

        // Each emission recomputes the input state from the four latest values. Both observers
        // here are added with observeForever and are never removed.
        combineLatest(
            course.distinctUntilChanged(),
            speedPerHour,
            seaCurrentCourse.distinctUntilChanged(),
            seaCurrentSpeed
        ).observeForever{
            inputStateValue.value =
                InputState().initInputState(
                    it.first,
                    it.second,
                    it.third,
                    it.fourth,
                    this.placeholderItem
                    )
        }

        // none or partial input resets the action to none. Complete input moves it from none, or
        // from confirm, to useInputData, so any edit after add() needs add() again. When the
        // action is already useInputData, no branch matches and it stays.
        inputStateValue.observeForever { moment ->
            val currentStateAction = stateActionValue.value
            when {
                moment is InputState.none -> {
                    stateActionValue.value = SailingItemEditingAvailableAction.none
                }
                moment is InputState.hasPartOfData -> {
                    stateActionValue.value = SailingItemEditingAvailableAction.none
                }
                moment is InputState.hasCompletedData && currentStateAction == SailingItemEditingAvailableAction.none -> {
                    stateActionValue.value = SailingItemEditingAvailableAction.useInputData
                }
                moment is InputState.hasCompletedData && currentStateAction == SailingItemEditingAvailableAction.none -> {
                    stateActionValue.value = SailingItemEditingAvailableAction.useInputData
                }
                moment is InputState.hasCompletedData && currentStateAction == SailingItemEditingAvailableAction.confirm -> {
                    stateActionValue.value = SailingItemEditingAvailableAction.useInputData
                }
            }
        }
    }

    /**
     * Only moves from useInputData to confirm; any other state leaves the action as it is.
     */
    override fun add() {
        if(stateActionValue.value == SailingItemEditingAvailableAction.useInputData)
            stateActionValue.value = SailingItemEditingAvailableAction.confirm
    }

    override fun confirmAdding() {
        if(stateActionValue.value == SailingItemEditingAvailableAction.confirm) {
            val confirmedData = inputStateValue.value?.sailingData
            if(confirmedData != null) {
                confirmedItem.value = confirmedData

                // The placeholder is replaced before the fields are reset, so any recomputation
                // those assignments trigger compares against the new placeholder. The ship fields
                // become null and the sea current fields equal the new placeholder, which gives
                // the none state.
                placeholderItem = confirmedData
                course.value = null
                speedPerHour.value = null
                seaCurrentCourse.value = confirmedData.waterFlowMovement.course
                seaCurrentSpeed.value = confirmedData.waterFlowMovement.speedPerHour
                // Set explicitly after the resets so the action ends as none whatever those
                // recomputations did.
                stateActionValue.value = SailingItemEditingAvailableAction.none
            }
            else {
                stateActionValue.value = SailingItemEditingAvailableAction.none
            }
        }
    }

    /**
     * Acts only on completely entered input: from confirm it confirms, from useInputData it runs
     * add and then confirmAdding, and otherwise it does nothing.
     */
    override fun saveUnsavedInfo(){
        if(unsavedInputInfoStateSnapshot == UnsavedInputInfoState.inputCompletely){
            when(stateActionSnapshot){
                SailingItemEditingAvailableAction.confirm -> {
                    confirmAdding()
                }
                SailingItemEditingAvailableAction.useInputData -> {
                    add()
                    confirmAdding()
                }
                else -> {}
            }
        }
    }
}
