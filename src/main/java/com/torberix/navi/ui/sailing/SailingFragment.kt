/*
 * Runs the sailing input screen, where the user picks dead reckoning or pretending distance and
 * edits the values for that mode. Each navigation data emission leads to observing its sailing
 * data storage. Each non-null sailing value is deep-cloned into a SailingDataViewModelStandard and
 * posted to a LiveData that ANSailingViewModel wraps. initBindingFields observes that LiveData and
 * bind() switches the containers, the mode toggle and the two helper views. Edits go back to the
 * storage through update(), and the askAboutDismissing path checks the unsaved-state snapshot
 * before leaving, showing a confirm dialog when something is unsaved.
 */
package com.torberix.navi.ui.sailing

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import com.torberix.navi.data.util.CloneUtil
import com.torberix.navi.domain.iOSLogic.OBSInputSailingData
import com.torberix.navi.domain.iOSLogic.OBSInputSailingMode
import com.torberix.navi.domain.services.UserServices
import com.torberix.navi.ui.R
import com.torberix.navi.ui.base.BaseFragment
import com.torberix.navi.ui.base.NavigateType
import com.torberix.navi.ui.common.UnsavedInputInfoState
import com.torberix.navi.ui.databinding.FragmentSailingBinding
import com.torberix.navi.ui.util.MenuCoordinator
import com.torberix.navi.ui.util.mapObserve

class SailingFragment : BaseFragment<FragmentSailingBinding, SailingViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_sailing

    override val viewModelClass = SailingViewModel::class.java

    /**
     * These are read once, when the fragment is constructed; the pretending distance button below
     * uses this captured navigationService, not the one re-read inside the sailing data observer.
     */
    val userServices = UserServices.getInstance()
    val sailingTimeZone = userServices.servicesTimeZone
    val navigationData = userServices.appNavigationDriver.navigationData
    val navigationService = userServices.appNavigationDriver.navigationService

    /**
     * The LiveData returned by composeSailingViewModel starts empty and is filled later by the
     * navigation data observers, so the value stored on viewModel here may still be null.
     */
    override fun bindViewModelToLayout() {
        binding.vm = viewModel
        val model = composeSailingViewModel()
        viewModel.sailingDataViewModel = model.sailingDataViewModel
    }

    override fun initBindingFields() {
        // viewModel.sailingDataViewModel is only set in bindViewModelToLayout; if that has not run
        // yet, the safe call skips this observer entirely and bind() is never reached.
        viewModel.sailingDataViewModel?.observe(viewLifecycleOwner) { sailingDataViewModel ->
            bind(sailingDataViewModel)
        }

        // The helper views only keep references to the bound widgets; their content is filled when
        // the mode observer in bind() calls their own bind().
        sailingDeadReckoningContentContainer = SailingDeadReckoningView(
            requireContext(),
            binding.deadReckoningContainer,
            binding.tvDRnoContent,
            binding.tvDRSpeedValue,
            binding.tvDRCourseValue,
            binding.tvDRSeaSpeedValue,
            binding.tvDRSeaCourseValue,
            binding.btnDRAddSpeedEvent,
            binding.rvSpeedItemsList
        )

        sailingPretendingDistanceContentContainer =
            SailingPretendingDistanceView(
                requireContext(),
                binding.tvPDnoContent,
                binding.tvPDDistanceValue,
                binding.tvPDCourseValue,
                binding.btnPdAccept
            )

    }

    lateinit var sailingDeadReckoningContentContainer: SailingDeadReckoningView
    lateinit var sailingPretendingDistanceContentContainer: SailingPretendingDistanceView

    var dataViewModel: SailingDataViewModelStandard? = null

    /**
     * Both observers use the fragment itself as lifecycle owner, and a new sailing data observer
     * is registered for every navigation data emission.
     */
    private fun composeSailingViewModel(): ISailingViewModel {
        val sailingDataViewModel = MutableLiveData<SailingDataViewModel>()

        navigationData.observe(this) { navigationData ->
            val inputStorages = navigationData.inputStorages
            val sailingDataStorage = inputStorages.sailingDataStorage

            val availableSailingModes = sailingDataStorage.availableSailingModes

            // The view model built for the previous input storages is torn down here, and
            // dataViewModel is cleared so the destructor call below does not reach it a second time.
            dataViewModel?.destructor()
            dataViewModel = null
            // Each emission of sailing data replaces dataViewModel; the previous instance is torn
            // down with destructor() before a new one is built, so at most one
            // SailingDataViewModelStandard is live per storage value.
            sailingDataStorage.sailingData.mapObserve(this) { sailingDataFromStorage: OBSInputSailingData? ->
                if (sailingDataFromStorage != null) {
                    val navigationService = userServices.appNavigationDriver.navigationService

                    dataViewModel?.destructor()

                    // The deep clone keeps the storage's object separate from the one being
                    // edited, so edits reach the storage only through the update() call below.
                    dataViewModel = SailingDataViewModelStandard(
                        sailingData = CloneUtil.deepClone(sailingDataFromStorage)!!,
                        supportedModes = availableSailingModes,
                        timeZone = sailingTimeZone,
                        observation2Location = navigationService.observation2Location,
                        lifecycleOwner = viewLifecycleOwner,
                    )
                    // The local non-null copy is what the write-back observer captures, so it
                    // keeps pointing at this instance even after the field is replaced.
                    val dataViewModel = dataViewModel!!

                    // edited sailing data is written back to the storage
                    dataViewModel.sailingData.mapObserve(this) { data ->
                        inputStorages.sailingDataStorage.update(data)
                    }

                    // Posting null instead makes bind() show tvNoContent and hide the content
                    // container.
                    sailingDataViewModel.value = dataViewModel
                } else {
                    sailingDataViewModel.value = null
                }
            }
        }

        // Kept in a field so askAboutDismissing can later reach the current sailing view model and
        // its unsaved-state snapshot.
        anSailingViewModel = ANSailingViewModel(sailingDataViewModel)
        return anSailingViewModel!!
    }

    /**
     * For example, a null model gives tvNoContent VISIBLE and clContentContainer GONE, and the
     * early return registers no observers or click listeners.
     */
    private fun bind(sailingDataViewModel: SailingDataViewModel?) {
        binding.tvNoContent.visibility = if (sailingDataViewModel == null) View.VISIBLE else View.GONE
        binding.clContentContainer.visibility = if (sailingDataViewModel == null) View.GONE else View.VISIBLE

        if (sailingDataViewModel == null) return

        // The toggle follows the current mode, and a mode missing from supportedModes has its
        // button disabled; with supportedModes holding only deadReckoning, btnSpecify is disabled.
        // Nothing here sets isEnabled back to true.
        sailingDataViewModel.supportedModes.observe(viewLifecycleOwner) { supportedModes ->
            sailingDataViewModel.mode.observe(viewLifecycleOwner) { mode ->
                if (mode == OBSInputSailingMode.deadReckoning) {
                    binding.tgMode.check(binding.btnReckoning.id)
                }

                if (mode == OBSInputSailingMode.pretendingDistance) {
                    binding.tgMode.check(binding.btnSpecify.id)
                }

                // available sailing mode
                if (supportedModes.contains(OBSInputSailingMode.deadReckoning) == false) {
                    binding.btnReckoning.isEnabled = false
                }

                if (supportedModes.contains(OBSInputSailingMode.pretendingDistance) == false) {
                    binding.btnSpecify.isEnabled = false
                }
            }
        }

        // Exactly one of the two containers is shown for the current mode, and the matching helper
        // view is bound to its sub-view-model.
        sailingDataViewModel.mode.observe(this) { newMode ->
            when (newMode) {
                OBSInputSailingMode.deadReckoning -> {
                    view!!.findViewById<LinearLayout>(R.id.deadReckoningContainer)!!.visibility = View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.pretendingDistanceContainer)!!.visibility = View.GONE

                    sailingDeadReckoningContentContainer.bind(
                        sailingDataViewModel.deadReckoningViewModel,
                        viewLifecycleOwner
                    )
                }
                OBSInputSailingMode.pretendingDistance -> {
                    view!!.findViewById<LinearLayout>(R.id.deadReckoningContainer)!!.visibility = View.GONE

                    // Any null link in this chain leaves observation2IsActive null, which is not
                    // false, so the container is still shown and bound; it is hidden only when
                    // isActive is explicitly false.
                    val observation2IsActive = userServices.appNavigationDriver
                        .navigationData.value?.inputStorages
                        ?.observationsDataStorage?.observationsData?.value?.observation2?.isActive

                    if (observation2IsActive == false) {
                        view!!.findViewById<LinearLayout>(R.id.pretendingDistanceContainer)!!.visibility = View.GONE
                    } else {
                        view!!.findViewById<LinearLayout>(R.id.pretendingDistanceContainer)!!.visibility = View.VISIBLE

                        sailingPretendingDistanceContentContainer.bind(
                            sailingDataViewModel.pretendingDistanceViewModel,
                            viewLifecycleOwner
                        )
                    }
                }
            }
        }

        binding.btnReckoning.setOnClickListener {
            sailingDataViewModel.update(OBSInputSailingMode.deadReckoning)
        }

        binding.btnSpecify.setOnClickListener {
            // without a second observation location the globe screen is opened first
            if (navigationService.observation2Location.value == null) {
                // The mode is still switched on the next line after this navigation request, so
                // pretending distance is selected either way.
                MenuCoordinator.selectedFragmentState.value = NavigateType.GLOBE
            }

            sailingDataViewModel.update(OBSInputSailingMode.pretendingDistance)
        }

        sailingDataViewModel.finishPublisher.observe(this) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private var anSailingViewModel: ANSailingViewModel? = null

    /**
     * With no view model yet, or no unsaved state, nothing is unsaved and confirmationBlock is
     * called at once.
     */
    fun askAboutDismissing(confirmationBlock: (Boolean) -> Unit) {
        // If any link in the chain is missing, the state falls back to none, which confirms at
        // once.
        val unsavedInputInfoState = anSailingViewModel?.sailingDataViewModel?.value?.unsavedInputInfoStateSnapshot
        askAboutDismissing(unsavedInputInfoState ?: UnsavedInputInfoState.none, confirmationBlock)
    }

    /**
     * With state none, the callback runs synchronously with true. Otherwise it runs later, from
     * the dialog: Back gives false, and ADD first calls saveUnsavedInfo and then gives true.
     */
    fun askAboutDismissing(unsavedInfoState: UnsavedInputInfoState, confirmationBlock: (Boolean) -> Unit) {
        when (unsavedInfoState) {
            UnsavedInputInfoState.none -> {
                confirmationBlock(true)
            }

            else -> {
                AlertDialog.Builder(context)
                    .setMessage(R.string.confirm_your_entries)
                    .setNegativeButton("Back") { _: DialogInterface, _: Int ->
                        confirmationBlock(false)
                    }
                    .setPositiveButton("ADD") { _: DialogInterface, _: Int ->
                        anSailingViewModel?.saveUnsavedInfo()
                        confirmationBlock(true)
                    }
                    .show()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        var ret = false

        askAboutDismissing { dismiss -> ret = !dismiss }

        return false
    }

    fun observationsActionPressed() {
        // Goes through the same unsaved-state check as dismissal, so a pending edit triggers the
        // confirm dialog before the action continues.
        askAboutDismissing { dismiss ->

            if (dismiss) {
                System.out.println("")
            }
        }
    }
}
