/*
 * Shows two celestial observation slots (the first and the one labelled "obs 2 (3)") with their
 * time, sextant altitude, index correction, midday hemisphere and date, and lets the user edit
 * them through pickers. initBindingFields builds the view groups, reads the user services
 * singleton and navigation input storages, then launches composeObservationsViewModel on the main
 * dispatcher. That method repairs stored observation dates, picks a real-time or testing data view
 * model by navigation mode, hands it to the screen view model and only then binds views, so labels
 * stay empty until it finishes. Picker results go back through update calls on the slot models,
 * and edited data is written to the observations storage. Starting a new series goes through a
 * confirmation dialog that calls the view model.
 */
package com.torberix.navi.ui.observations

import android.app.AlertDialog
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.switchMap
import com.torberix.navi.data.storage.NavigationMode
import com.torberix.navi.data.util.CloneUtil
import com.torberix.navi.domain.appcommunication.InputStoragesDriver
import com.torberix.navi.domain.appcommunication.NavigationDataDriverStandard
import com.torberix.navi.domain.iOSLogic.OBSHemisphere
import com.torberix.navi.domain.iOSLogic.OBSTrackPositionDescription
import com.torberix.navi.domain.iOSLogic.obstypes.OBSInputDegrees
import com.torberix.navi.domain.iOSLogic.obstypes.OBSTime
import com.torberix.navi.domain.iOSLogic.obstypes.OBSTimeRange
import com.torberix.navi.domain.model.OBSSextantType
import com.torberix.navi.domain.services.UserServices
import com.torberix.navi.ui.R
import com.torberix.navi.ui.base.BaseFragment
import com.torberix.navi.ui.databinding.FragmentObservationsBinding
import com.torberix.navi.ui.main.MainViewModel
import com.torberix.navi.ui.util.Pickers
import com.torberix.navi.ui.util.disableListener
import com.torberix.navi.ui.util.enableListener
import com.torberix.navi.ui.util.isListenerAllowed
import com.torberix.navi.ui.util.mapObserve
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * Fragment that connects the observations layout to ObservationsViewModel and to the navigation
 * driver's observation storage.
 */
class ObservationsFragment : BaseFragment<FragmentObservationsBinding, ObservationsViewModel>() {

    // region Fields
    override val viewModelClass = ObservationsViewModel::class.java

    lateinit var mainViewModel: MainViewModel

    /**
     * View groups for the two displayed slots. They are null until initBindingFields, and the
     * per-slot bind returns early for a null group.
     */
    var observation1View: ObservationViewsGroup? = null
    var observation3View: ObservationViewsGroup? = null
    var inputStorages: InputStoragesDriver? = null
    var appNavigationDriver: NavigationDataDriverStandard? = null

    /**
     * Prints the day without padding, the short month name and a four-digit year, and is used for
     * both date labels.
     */
    val dateFormatter = DateTimeFormat.forPattern("d MMM yyyy")
    /**
     * Full and short time formats. formattedObservationTime picks one from the slot's
     * displaySecondsForTime flag.
     */
    private val fullTimeFormatter = DateTimeFormat.forPattern("HH:mm:ss")
    private val shortTimeFormatter = DateTimeFormat.forPattern("HH:mm")

    var userServices: UserServices? = null
    /**
     * Built in composeObservationsViewModel according to the navigation mode, and cleaned in
     * onDestroy.
     */
    var observationsDataViewModel: ObservationsDataViewModel? = null
    // endregion

    override fun getLayoutId(): Int {
        return R.layout.fragment_observations
    }

    /**
     * View groups must exist before the coroutine below runs, because binding reads them. The
     * non-null assertions throw if the navigation data or its input storages are not yet
     * available.
     */
    override fun initBindingFields() {
        this.observation1View = ObservationViewsGroup(
            "obs 1",
            this.binding.tvCircleOfPosition1,
            this.binding.rlTitleActionCaller1,
            this.binding.tvSelectTime1,
            this.binding.tvSelectSextant1,
            this.binding.middayHemisphereContainer1,
            this.binding.rgMiddayHemisphereSegmentCtrl1,
            this.binding.scPositionActive1,
            this.binding.tvValueIndexCorrection1
        )
        this.observation3View = ObservationViewsGroup(
            "obs 2 (3)",
            this.binding.tvCircleOfPosition2,
            this.binding.rlTitleActionCaller2,
            this.binding.tvSelectTime2,
            this.binding.tvSelectSextant2,
            this.binding.middayHemisphereContainer2,
            this.binding.rgMiddayHemisphereSegmentCtrl2,
            this.binding.scPositionActive2,
            this.binding.tvValueIndexCorrection2
        )

        this.userServices = UserServices.getInstance()
        this.appNavigationDriver = this.userServices!!.appNavigationDriver
        this.inputStorages = this.appNavigationDriver!!.navigationData.value?.inputStorages

        // Settings are handed to the screen view model before composition starts.
        viewModel.settingsLD = this.inputStorages!!.settingsStorage.settingsObservable

        // Runs on the main dispatcher, which LiveData value setting and observe calls require.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            composeObservationsViewModel()
        }
    }

    override fun bindViewModelToLayout() {
        this.binding.vm = viewModel
    }

    /**
     * The date bindings read the time zone from the screen view model, so this runs only after
     * viewModel.composeObservationsViewModel has set it.
     */
    private fun bind(dataViewModel: ObservationsDataViewModel) {
        bind(dataViewModel.observation1, this.observation1View)
        bind(dataViewModel.observation3, this.observation3View)
        bind(
            viewModel.timeZone?.timeZone,
            viewModel.timeZone?.locale,
            dataViewModel.date1,
            this.binding.tvPositionDate1
        )
        bind(
            viewModel.timeZone?.timeZone,
            viewModel.timeZone?.locale,
            dataViewModel.date3,
            this.binding.tvPositionDate2
        )
    }

    /**
     * Each slot output is observed with viewLifecycleOwner, and each user action is routed to an
     * update call on the same slot model.
     */
    private fun bind(
        observationViewModel: ObservationViewModel,
        viewsGroup: ObservationViewsGroup?
    ) {
        if (viewsGroup == null) {
            return
        }

        //titleLbl
        observationViewModel.title.observe(viewLifecycleOwner) { title ->
            viewsGroup.titleLbl?.text = title
        }

        // isActiveSwitcher
        observationViewModel.isActive.observe(viewLifecycleOwner) { isActive ->
            println("===ObsFrag 407 isActive: $isActive  isActiveSwitcher.isChecked = ${viewsGroup.isActiveSwitcher.isChecked}  group: ${viewsGroup.name}")
            // The listener is muted while the switch is set from code. Otherwise the change
            // listener below would call changeActiveState again and toggle the state back.
            disableListener(viewsGroup.isActiveSwitcher)
            viewsGroup.isActiveSwitcher.isChecked = isActive
            enableListener(viewsGroup.isActiveSwitcher)
        }

        observationViewModel.canChangeActiveState.observe(viewLifecycleOwner) { canChangeActiveState ->
            println("===ObsFrag 414 canChangeActiveState:$canChangeActiveState isActiveSwitcher.isEnabled = ${viewsGroup.isActiveSwitcher.isEnabled} group: ${viewsGroup.name}")
            viewsGroup.isActiveSwitcher.isEnabled = canChangeActiveState
        }

        // middayHemisphereContainer
        observationViewModel.isMidday.observe(viewLifecycleOwner) { isMidday ->
            viewsGroup.middayHemisphereContainer.visibility = if (isMidday) View.VISIBLE else View.GONE
        }

        // middayHemisphereSegmentCtrl
        observationViewModel.middayHemisphere.observe(viewLifecycleOwner) { middayHemisphere ->
            val index = middayHemisphere?.ordinal ?: 0
            // The enum ordinal is used as the child index, and a null hemisphere selects child 0.
            // Checking the button also fires the group's change listener below, which sends the
            // same hemisphere back through update.
            val viewAtIndex = viewsGroup.middayHemisphereSegmentCtrl.getChildAt(index)
            val radioButton = viewAtIndex as RadioButton
            radioButton.isChecked = true
        }

        // timeValueLbl
        observationViewModel.time.observe(viewLifecycleOwner) { observationTime ->
            val displaySeconds = observationViewModel.displaySecondsForTime.value ?: true
            // The seconds flag is read once per time change, defaulting to true, and a null time
            // shows the select_value text.
            val text = formattedObservationTime(observationTime, displaySeconds)
                ?: resources.getString(R.string.select_value)
            viewsGroup.timeValueLbl.text = text
        }

        // sextantMeasureValueLbl
        observationViewModel.measuredAltitude.observe(viewLifecycleOwner) { measuredAltitude ->
            val text =
                measuredAltitude?.prettyPrintDescription("\t", true) ?: resources.getString(
                    R.string.select_value
                )
            // Altitude is printed with a tab separator, or select_value when nothing has been
            // measured.
            viewsGroup.sextantMeasureValueLbl.text = text
        }

        // toolIndexCorrectionValueLbl
        observationViewModel.measurementToolIndexCorrection.observe(viewLifecycleOwner) { correction ->
            viewsGroup.toolIndexCorrectionValueLbl.text = "$correction'"
        }

        // User leftActions

        // isActiveSwitcher
        viewsGroup.isActiveSwitcher.setOnCheckedChangeListener { switch, checked ->
            if (!switch.isListenerAllowed()) {
                // Skips changes made from code while the listener is disabled.
                return@setOnCheckedChangeListener
            }

            println("===ObsFragm 461 isActiveSwitcher was changed to $checked")

            // The new checked value is ignored. The model toggles its own state, and its isActive
            // output then sets the switch through the observer above.
            observationViewModel.changeActiveState()
        }

        // User middle actions

        // timeValueLbl
        viewsGroup.timeValueLbl.setOnClickListener { v ->
            val observationTimeLD = observationViewModel.time
            // The picker is bounded by the observation time range, and a missing range leaves both
            // bounds null.
            val timeRangeLD = observationViewModel.observationTimeRange
            val displaySeconds = observationViewModel.displaySecondsForTime.value ?: true
            val context = requireContext()
            Pickers.showTimePickerSelection(
                context,
                observationTimeLD.value,
                timeRangeLD.value?.from,
                timeRangeLD.value?.to,
                displaySeconds
            ) { newTime -> observationViewModel.update(newTime) }
        }

        // A locked time label is disabled and dimmed to 70% opacity.
        observationViewModel.canChangeTime.observe(viewLifecycleOwner) { canChangeTime ->
            with(viewsGroup.timeValueLbl) {
                isEnabled = canChangeTime
                alpha = if (canChangeTime) 1f else 0.7f
            }
        }

        // sextantMeasureValueLbl
        viewsGroup.sextantMeasureValueLbl.setOnClickListener { v ->
            val value = observationViewModel.measuredAltitude.value
            val context = requireContext()
            // The picker is capped at the slot's maximum altitude. The fourth callback argument is
            // ignored, and degrees, minutes and seconds are wrapped into OBSInputDegrees.
            Pickers.showAltitudePickerSelection(
                context,
                value,
                observationViewModel.maxObservationAltitude
            ) { degrees, minutes, seconds, _ ->
                observationViewModel.update(OBSInputDegrees(degrees, minutes, seconds))
            }
        }

        // middayHemisphereContainer
        viewsGroup.middayHemisphereSegmentCtrl.setOnCheckedChangeListener { radioGroup, viewId ->
            val view: View = radioGroup.findViewById(viewId)!!
            // The checked child's position maps back to a hemisphere through fromRawValue, the
            // inverse of the ordinal lookup above.
            val index = radioGroup.indexOfChild(view)
            val hemisphere = OBSHemisphere.fromRawValue(index)
            observationViewModel.update(hemisphere)
        }

        observationViewModel.canChangeMeasuredAltitude.observe(viewLifecycleOwner) { canChangeMeasuredAltitude ->
            with(viewsGroup.sextantMeasureValueLbl) {
                isEnabled = canChangeMeasuredAltitude
                alpha = if (canChangeMeasuredAltitude) 1f else 0.7f
            }
            // The hemisphere radio buttons follow the same permission as the measured altitude.
            viewsGroup.changeInteractionStateRadioButtonsForGroup(
                viewsGroup.middayHemisphereSegmentCtrl,
                canChangeMeasuredAltitude
            )
        }

        // toolIndexCorrectionValueLbl
        viewsGroup.toolIndexCorrectionValueLbl.setOnClickListener { view ->
            val context = requireContext()
            val isPlasticSextant = true
            // A missing correction starts the picker at 0.0 minutes. Only the fourth callback
            // argument, the sextant index, is sent to the model.
            val correctionInMinutes =
                observationViewModel.measurementToolIndexCorrection.value ?: 0.0
            Pickers.showSextantIndexPicker(context, isPlasticSextant, correctionInMinutes) { _, _, _, sextantIndex ->
                observationViewModel.update(sextantIndex)
            }
        }

        observationViewModel.canChangeToolIndexCorrection.observe(viewLifecycleOwner) { canChange ->
            with(viewsGroup.toolIndexCorrectionValueLbl) {
                isEnabled = canChange
                // A locked correction label is dimmed to 50% opacity.
                alpha = if (canChange) 1f else 0.5f
            }
        }

        // User right actions

        viewsGroup.titleActionCaller!!.setOnClickListener { v ->
            val selectedSlot =
                observationViewModel.availableTypes.value?.size ?: 0 > 0
            // The elvis operator binds tighter than the comparison, so this is (size ?: 0) > 0. A
            // null or empty type list opens no picker.
            if (selectedSlot) {
                val context = requireContext()
                Pickers.selectObservationType(
                    context,
                    observationViewModel,
                    observationViewModel.availableTypes.value!!
                )
            }
        }

        // The title area is disabled and dimmed to 30% opacity when the observation type can't
        // change.
        val titleActionCaller = viewsGroup.titleActionCaller!!
        observationViewModel.canChangeType.observe(viewLifecycleOwner) { canChangeType ->
            with(titleActionCaller) {
                isEnabled = canChangeType
                alpha = if (canChangeType) 1.0f else 0.30f
            }
        }
    }

    /**
     * Binds one date label. When dateViewModel is null the click still opens a picker with null
     * bounds, and the chosen date is dropped by the safe call.
     */
    private fun bind(
        timeZone: TimeZone?,
        locale: Locale?,
        dateViewModel: ObservationDateViewModel?,
        lbl: TextView
    ) {
        fun showDateSelectionDialog() {
            // Values are read when the dialog opens, so the picker starts from the latest date and
            // bounds.
            val currentDate = dateViewModel?.currentDate?.value
            val minDate = dateViewModel?.minDate?.value
            val maxDate = dateViewModel?.maxDate?.value
            val context = requireContext()
            Pickers.showDatePickerSelection(
                context,
                timeZone,
                locale,
                currentDate,
                minDate,
                maxDate
            ) { newDate -> dateViewModel?.setDate(newDate) }
        }

        fun bindDisplayLabelValue() {
            // Tied to viewLifecycleOwner, so it ends with the label's view.
            dateViewModel?.currentDate?.observe(viewLifecycleOwner) { date ->
                val text = dateFormatter.print(date)
                lbl.text = text
            }
        }

        fun bindChangeDateAction() {
            // A locked date label is disabled and dimmed to 55% opacity.
            dateViewModel?.canChangeDate?.observe(viewLifecycleOwner) { canChange ->
                lbl.isEnabled = canChange
                lbl.alpha = if (canChange) 1.0f else 0.55f
            }
        }

        // The click handler is attached before the observers, and all three are set once per
        // composition.
        lbl.setOnClickListener { showDateSelectionDialog() }
        bindDisplayLabelValue()
        bindChangeDateAction()
    }

    /**
     * The option to start with the second observation is offered only when the view model allows
     * it.
     */
    fun startNewObservations() {
        val proposeStartWithSecondObservation: Boolean = viewModel.canStartNewObservationsWithSecond
        startNewObservations(proposeStartWithSecondObservation)
    }

    /**
     * Cancel dismisses the dialog, Start starts a normal series (false), and the optional neutral
     * button starts with observation 2 (true).
     */
    private fun startNewObservations(proposeStartWithSecondObservation: Boolean) {
        val startNewObservationsBlock: (startWithExceptionalTwoObservation: Boolean) -> Unit = { it: Boolean ->
            viewModel.startNewObservations(
                it
            )
        }

        val message = R.string.are_you_sure_start_new_obs

        val builder = AlertDialog.Builder(requireContext())
            .setTitle(message)
            .setNegativeButton(R.string.cancel) { dialog, id -> dialog.cancel() }
            .setPositiveButton(R.string.start) { dialog, id ->
                startNewObservationsBlock(false)
            }

        if (proposeStartWithSecondObservation) {
            builder.setNeutralButton(R.string.start_with_obs_2) { dialog, id ->
                startNewObservationsBlock(true)
            }
        }

        builder.create().show()
    }

    /**
     * Returns null for a missing time so callers can show a placeholder. Otherwise it returns the
     * services time zone name, a colon and the time, for example "<zone>: 14:05:09" with seconds
     * or "<zone>: 14:05" without.
     */
    internal fun formattedObservationTime(
        observationTime: OBSTime?,
        displaySeconds: Boolean
    ): String? {
        if (observationTime == null) {
            return null
        }
        // Only the clock fields are printed, so today's date is irrelevant. UTC has no
        // daylight-saving gaps, so every hour, minute and second combination is accepted and
        // printed unchanged.
        val dateTime = DateTime.now(DateTimeZone.UTC)
            .withHourOfDay(observationTime.hours)
            .withMinuteOfHour(observationTime.minutes)
            .withSecondOfMinute(observationTime.seconds)

        val tzName = this.userServices?.servicesTimeZone?.timeZoneName

        val formatter = if (displaySeconds) this.fullTimeFormatter else this.shortTimeFormatter

        return tzName + ": " + formatter.print(dateTime)
    }

    // region ObservationsDataViewModel
    private suspend fun composeObservationsViewModel() {
        println("composeObservationsViewModel")

        // Re-reads the input storages each time it is called rather than capturing them now, then
        // resets the observation input, optionally starting from the second observation.
        val startNewObservationsGeneration: (Boolean) -> Unit = { startWithSecondObservation ->
            val inputStorages =
                this.userServices!!.appNavigationDriver.navigationData.value?.inputStorages!!
            inputStorages.resetObservationsInputData(startWithSecondObservation)
        }

        // The switchMap below is observed with the fragment itself as owner, so it keeps
        // forwarding after the view is destroyed.
        val routeResultDescription = MutableLiveData<OBSTrackPositionDescription?>()

        // Only the current track's description LiveData is forwarded into routeResultDescription;
        // the previous track's is let go. A missing track forwards null.
        this.appNavigationDriver!!.navigationService
            .navigationTrack.switchMap { track ->
                track?.navigationTrackDescription ?: MutableLiveData(null)
            }.observe(this) { description ->
                routeResultDescription.value = description
            }

        // Used only as a signal. The deactivation handler assigns the current value back to itself
        // so that observers are notified again.
        val requestedSecondObservationsStart = MutableLiveData<Unit>()

        val almanac = this.appNavigationDriver!!.almanac
        // The almanac's available dates become the bounds for the time pickers. A missing range
        // throws.
        val jdaRange = almanac.availableDatesRange()!!
        val observationTimeRange = OBSTimeRange(jdaRange.minDate, jdaRange.maxDate)
        val servicesTimeZone = this.userServices!!.servicesTimeZone

        // Only 72 is converted to Double, so the result is 3600 × 72 = 259200.0 seconds (72
        // hours). The minimum is 60 × 10 = 600.0 seconds.
        val maxObservationInterval = 60 * 60 * 72.toDouble()
        val minObservationInterval = 60 * 10.toDouble()
        // Upper bound for the altitude picker: 90° 0' 0".
        val maxAltitude = OBSInputDegrees(90, 0, 0)
        val firstObservationDeactivationHandler: () -> Unit = {
            requestedSecondObservationsStart.value = requestedSecondObservationsStart.value
            println("firstObservationDeactivationHandler block called")
        }

        val navigationData = this.appNavigationDriver!!.navigationData.value!!
        val inputStorages = navigationData.inputStorages
        val observationsDataLD = inputStorages.observationsDataStorage.observationsData

        // Handle wrong observations dates data
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

        if (observationsDataLD.value?.generatedByDefault == true) {
            // Data flagged as generated by default is reset before its dates are read below.
            inputStorages.resetObservationsInputData(false)
        }

        // Both dates are cut to midnight in their own zone. Joda's equals compares the instant and
        // the chronology, so date3 counts as today only when it is UTC midnight of the current UTC
        // day.
        val dataDate1 = observationsDataLD.value?.date1?.withMillisOfDay(0)
        val dataDate3 = observationsDataLD.value?.date3?.withMillisOfDay(0)

        val date3IsToday = dataDate3 == DateTime.now(DateTimeZone.UTC).withMillisOfDay(0)
        val secondObservationIsActive = observationsDataLD.value?.observation2?.isActive ?: false
        val isTestingMode = navigationData.mode.isTesting

        // Date repair happens only in real use, while the second observation is inactive and date3
        // is not today.
        if (!isTestingMode && !secondObservationIsActive && !date3IsToday) {
            // If wrong form saved data -> correct them
            val defaultObservationsDataGenerated = observationsDataLD.value?.date3SelectedByUser?.not() ?: false
            if (defaultObservationsDataGenerated) {
                // The stored value is deep-cloned and the copy is edited, so the live value is not
                // changed before update.
                val dataWithSafeDate3 = CloneUtil.deepClone(observationsDataLD.value)
                var dateInsideAvailableDatesRange = DateTime.now(DateTimeZone.UTC)
                // Date3 becomes now but no later than date1 + 259200 s. For example, if date1 is
                // four days ago, date3 becomes date1 midnight plus 72 hours. With no date1 the
                // limit is null, Joda's isAfter(null) compares with now, and date3 stays now.
                val latestDate3 = dataDate1?.plusSeconds(maxObservationInterval.toInt())
                if (dateInsideAvailableDatesRange.isAfter(latestDate3)) {
                    dateInsideAvailableDatesRange = latestDate3
                }
                dataWithSafeDate3?.date3 = dateInsideAvailableDatesRange
                inputStorages.observationsDataStorage.update(dataWithSafeDate3)
            }
        }
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

        val settingsObserver = inputStorages.settingsStorage.settingsObservable
        // Boolean LiveData of whether the settings select a plastic sextant, tied to the view
        // lifecycle.
        val plasticSextantSelected =
            settingsObserver.mapObserve(this.viewLifecycleOwner) { it.sextantType == OBSSextantType.plastic }

        // realTime passes the shortest gap and a deactivation handler. strictTesting and
        // debugTesting pass null for both.
        when (navigationData.mode) {
            NavigationMode.realTime -> {
                this.observationsDataViewModel = RealTimeObservationsDataViewModel(
                    this.viewLifecycleOwner,
                    requireContext(),
                    observationsDataLD,
                    observationTimeRange,
                    plasticSextantSelected,
                    servicesTimeZone,
                    maxAltitude,
                    minObservationInterval,
                    maxObservationInterval,
                    0.0,
                    firstObservationDeactivationHandler
                )
            }
            NavigationMode.strictTesting, NavigationMode.debugTesting -> {
                this.observationsDataViewModel = StrictPretendingObservationsDataViewModel(
                    this.viewLifecycleOwner,
                    requireContext(),
                    observationsDataLD,
                    observationTimeRange,
                    plasticSextantSelected,
                    servicesTimeZone,
                    maxAltitude,
                    null,
                    maxObservationInterval,
                    0.0,
                    null
                )
            }
        }

        // Handle outer data updating actions
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

        this.observationsDataViewModel!!.editedObservationsData.observe(this.viewLifecycleOwner) {
            // Edited data is marked as user data before saving, so the next composition doesn't
            // reset it as default data.
            if (it != null) {
                it.generatedByDefault = false
                navigationData.inputStorages.observationsDataStorage.update(it)
            }
        }

        val observation2 =
            this.appNavigationDriver!!.navigationData.value?.inputStorages?.observationsDataStorage?.observationsData?.value?.observation2
        // The third observation counts as active only when observation 2 is both active and valid,
        // read after any date repair above.
        val thirdObservationIsActive = ((observation2?.isActive ?: false) && (observation2?.isValid ?: false))

        val mode = this.appNavigationDriver!!.navigationData.value?.mode!!

        // Must run before bind, which reads dataViewModel and timeZone from the screen view model.
        viewModel.composeObservationsViewModel(
            mode,
            this.appNavigationDriver!!.timeZone,
            this.observationsDataViewModel,
            requestedSecondObservationsStart,
            routeResultDescription,
            thirdObservationIsActive,
            startNewObservationsGeneration
        )

        this.bind(this.viewModel.dataViewModel!!)

        // A null description clears the route result text.
        this.viewModel.routeResultDescription.observe(viewLifecycleOwner) { routeResultDescription ->
            this.binding.tvRouteResult.text = routeResultDescription?.toAttributedString() ?: ""
        }

        val startNewObservationsActionRequested = this.viewModel.startNewObservationsActionRequested
        // Each emission opens the start-new-observations dialog.
        startNewObservationsActionRequested?.observe(viewLifecycleOwner) {
            this.startNewObservations()
        }
    }


    // endregion

    override fun onDestroy() {
        println("observationsFragment onDestroy")
        super.onDestroy()
        // Cleaning happens when the fragment is destroyed, not when its view is.
        this.observationsDataViewModel?.clean()
    }
}
