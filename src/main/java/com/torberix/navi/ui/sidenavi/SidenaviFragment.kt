/*
 * Drives the side navigation bar: taps on its menu buttons write a NavigateType into the shared
 * MenuCoordinator.selectedFragmentState, and an observer of that state swaps the button icons so
 * the chosen entry shows its selected drawable. The distance button instead starts or stops
 * measuring on the measuring service, and its icon is recomputed from two flags, availability and
 * started. The navigation data's requiresSailingData can also force the shared state to SAILING.
 */
package com.torberix.navi.ui.sidenavi

import androidx.lifecycle.switchMap
import com.torberix.navi.ui.R
import com.torberix.navi.ui.base.BaseFragment
import com.torberix.navi.ui.base.NavigateType
import com.torberix.navi.ui.databinding.FragmentSidenaviBinding
import com.torberix.navi.ui.util.MenuCoordinator
import com.torberix.navi.domain.services.UserServices

/**
 * Category: UI
 * <p>
 * Purpose: Represents the SidenaviFragment, which hosts the navigation bar in the app.
 * Responsibilities:
 *   - Displays the navigation menu and handles user interactions.
 *   - Allows the user to choose between different views.
 */
class SidenaviFragment : BaseFragment<FragmentSidenaviBinding, SidenaviViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_sidenavi
    override val viewModelClass: Class<SidenaviViewModel> = SidenaviViewModel::class.java

    /**
     * Last highlighted state, kept so the next change can restore that button's plain icon; GLOBE
     * has no button, so deselecting it changes nothing.
     */
    private var menuStateCopy: NavigateType = NavigateType.GLOBE

    override fun bindViewModelToLayout() {
        println("Sidenavi bindViewModelToLayout")
        binding.vm = viewModel
    }

    /**
     * Assigns values to dynamic properties inside the binding class.
     */
    override fun initBindingFields() {
        val selectedFragmentState = MenuCoordinator.selectedFragmentState
        // The old button is reset before menuStateCopy is overwritten, then the new one is
        // highlighted; e.g. SAILING to HELP restores ic_sailing and sets ic_help_selected.
        selectedFragmentState.observe(this) { incomingMenuState ->
            deselectImageButtonState(menuStateCopy)
            menuStateCopy = incomingMenuState
            selectImageButtonState(incomingMenuState)
        }

        val measuringService = UserServices.getInstance().measuringService
        // This observer and the next one compute the same icon from both flags, each reading the
        // other's current value, so the icon matches whichever flag changed last: disabled only
        // when availability is false, selected when also started, plain otherwise.
        measuringService.isMeasuringAvailable.observe(this) {
            if (it == false) {
                binding.ivDistance.setImageResource(R.drawable.ic_distance_disabled)
            } else {
                if (measuringService.isMeasuringStarted.value == true) {
                    binding.ivDistance.setImageResource(R.drawable.ic_distance_selected)
                } else {
                    binding.ivDistance.setImageResource(R.drawable.ic_distance)
                }
            }
        }
        measuringService.isMeasuringStarted.observe(this) { isStarted ->
            if (measuringService.isMeasuringAvailable.value == false) {
                binding.ivDistance.setImageResource(R.drawable.ic_distance_disabled)
            } else {
                if (isStarted) {
                    binding.ivDistance.setImageResource(R.drawable.ic_distance_selected)
                } else {
                    binding.ivDistance.setImageResource(R.drawable.ic_distance)
                }
            }
        }

        println("Sidenavi initBindingFields")
        binding.ivObservations.setOnClickListener { checkAndApply(NavigateType.OBSERVATIONS) }
        binding.ivSailing.setOnClickListener { checkAndApply(NavigateType.SAILING)  }
        binding.ivDownloadMaps.setOnClickListener { checkAndApply(NavigateType.OFFLINE_MAPS)  }
        binding.ivSettings.setOnClickListener { checkAndApply(NavigateType.SETTINGS)  }
        binding.ivDistance.setOnClickListener {
            // Taps do nothing unless availability is exactly true; then a started value of false
            // starts measuring and any other value stops it.
            if (measuringService.isMeasuringAvailable.value == true) {
                if (measuringService.isMeasuringStarted.value == false) {
                    measuringService.startMeasuring()
                } else {
                    measuringService.stopMeasuring()
                }
            }
        }
        binding.ivHelp.setOnClickListener { checkAndApply(NavigateType.HELP)  }

        val navigationData = UserServices.getInstance().appNavigationDriver.navigationData
        // Only the current storages' requiresSailingData is followed; the earlier storages' one is
        // let go. While true, it forces the menu to SAILING.
        navigationData.switchMap { dataState -> dataState.inputStorages.requiresSailingData }
            .observe(viewLifecycleOwner) {
                // False or null leaves the current selection alone, so the menu stays on SAILING
                // until the user changes it; this write reaches the menu observer just as a tap
                // does.
                if (it == true) {
                    MenuCoordinator.selectedFragmentState.value = NavigateType.SAILING
                }
            }
    }

    /**
     * Tapping the already selected entry sends GLOBE instead: with SETTINGS selected, a tap on
     * settings restores its plain icon and highlights nothing.
     */
    private fun checkAndApply(state: NavigateType) {
        if (MenuCoordinator.selectedFragmentState.value != state) {
            MenuCoordinator.selectedFragmentState.value = state
        } else {
            MenuCoordinator.selectedFragmentState.value = NavigateType.GLOBE
        }
    }

    /**
     * GLOBE and any other unlisted value fall to the empty branch; the distance button is handled
     * by the measuring observers, not here.
     */
    private fun selectImageButtonState(state: NavigateType) {
        when (state) {
            NavigateType.OBSERVATIONS -> { binding.ivObservations.setImageResource(R.drawable.ic_observations_selected) }
            NavigateType.SAILING -> { binding.ivSailing.setImageResource(R.drawable.ic_sailing_selected) }
            NavigateType.OFFLINE_MAPS -> { binding.ivDownloadMaps.setImageResource(R.drawable.ic_offline_maps_selected) }
            NavigateType.SETTINGS -> { binding.ivSettings.setImageResource(R.drawable.ic_settings_selected) }
            NavigateType.HELP -> { binding.ivHelp.setImageResource(R.drawable.ic_help_selected) }
            else -> { }
        }
    }

    /**
     * Must list the same states as selectImageButtonState, or a button could stay highlighted
     * after the menu leaves it.
     */
    private fun deselectImageButtonState(state: NavigateType) {
        when (state) {
            NavigateType.OBSERVATIONS -> { binding.ivObservations.setImageResource(R.drawable.ic_observations) }
            NavigateType.SAILING -> { binding.ivSailing.setImageResource(R.drawable.ic_sailing) }
            NavigateType.OFFLINE_MAPS -> { binding.ivDownloadMaps.setImageResource(R.drawable.ic_offline_maps) }
            NavigateType.SETTINGS -> { binding.ivSettings.setImageResource(R.drawable.ic_settings) }
            NavigateType.HELP -> { binding.ivHelp.setImageResource(R.drawable.ic_help) }
            else -> { }
        }
    }
}
