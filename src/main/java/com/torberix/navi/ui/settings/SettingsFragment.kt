/*
 * Shows and edits the observation settings held by SettingsViewModel. Each time the view model's
 * settings LiveData emits, the fragment caches the value, decides whether editing is allowed and
 * rewrites every control through setViewValues. Each setter first detaches its widget's listener,
 * updates the widget, and then attaches a new listener. That listener builds a modified copy of
 * the cached settings and hands it to applySettingsState, and the model then re-emits, which runs
 * the cycle again. The testing-mode switch follows the same detach, set and reattach pattern,
 * driven by modeLd.
 */
package com.torberix.navi.ui.settings

import android.view.View
import com.torberix.navi.data.util.CloneUtil
import com.torberix.navi.domain.iOSLogic.OBSAstroBodyEdge
import com.torberix.navi.domain.iOSLogic.OBSHemisphere
import com.torberix.navi.domain.iOSLogic.obstypes.OBSInputDegrees
import com.torberix.navi.domain.model.OBSInputOperationLatitude
import com.torberix.navi.domain.model.OBSObservationsSettings
import com.torberix.navi.domain.model.OBSSextantType
import com.torberix.navi.ui.R
import com.torberix.navi.ui.base.BaseFragment
import com.torberix.navi.ui.databinding.FragmentSettingsBinding
import com.torberix.navi.ui.util.Pickers
import kotlin.math.abs

class SettingsFragment : BaseFragment<FragmentSettingsBinding, SettingsViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_settings

    override val viewModelClass: Class<SettingsViewModel> = SettingsViewModel::class.java

    override fun bindViewModelToLayout() {
        binding.vm = viewModel
        viewModel.lifecycleOwner = viewLifecycleOwner
        // startup is called only after the layout variable and the lifecycle owner are in place.
        viewModel.startup()
    }

    override fun initBindingFields() {

        viewModel.modeLd.observe(viewLifecycleOwner) {
            setTestModeValue(it.isTesting)
        }

        viewModel.settings.observe(viewLifecycleOwner) {
            settings = it
            // Editing is allowed only while outputOperationLatitude is null; once it holds a
            // value, every settings control is disabled and drawn at half opacity.
            editAllowed = settings?.outputOperationLatitude == null
            setViewValues()
        }
    }

    private fun setTestModeValue(isTested: Boolean) {
        // The listener is removed so that setting isChecked from the model does not call
        // switchTestingMode with the value it just reported.
        binding.scTestingMode.setOnCheckedChangeListener(null)
        binding.scTestingMode.isChecked = isTested
        binding.scTestingMode.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.switchTestingMode(isChecked)
        }
    }

    /**
     * Holds the last emitted settings; every change listener builds its new state from this value
     * with copy.
     */
    private var settings: OBSObservationsSettings? = null
    /**
     * Null is treated as true in setViewValues.
     */
    private var editAllowed: Boolean? = true

    private fun setViewValues() {
        // The displayed latitude comes from displayOperationLatitude, but edits are written back
        // to inputOperationLatitude.
        setLatitude(settings!!.displayOperationLatitude, editAllowed ?: true)
        setLatitudeDirection(settings!!.displayOperationLatitude, editAllowed ?: true)
        setEyeLvl(settings!!.observationHeight, editAllowed ?: true)
        setSunPosition(settings!!.astroBodyEdge, editAllowed ?: true)
        setSextantSide(settings!!.metallicSextantIndexCorrection, editAllowed ?: true)
        // The magnitude and the sign are shown by separate controls. For example, -1.5 shows
        // "1.5'" with the Minus button checked.
        setSextantIndexCorrection(abs(settings!!.metallicSextantIndexCorrection), editAllowed ?: true)
        setSextantType(settings!!.sextantType, editAllowed ?: true)
    }

    private fun setLatitude(value: OBSInputOperationLatitude, enabled: Boolean) {
        binding.tvLatitudeValue.setOnClickListener(null)
        val deg = value.latitude
        // Only degrees and whole minutes are shown; minutesFraction is not displayed.
        binding.tvLatitudeValue.text = "${deg.degrees}º ${deg.minutesInt}'"
        binding.tvLatitudeValue.isEnabled = enabled
        binding.tvLatitudeValue.alpha = if (enabled) 1f else 0.5f
        binding.tvLatitudeValue.setOnClickListener {
            Pickers.showLatitudePicker(requireContext(), value.latitude) { d, m, _ ->
                binding.tvLatitudeValue.text = "${d}º${m}'"
                // Works on a deep clone so the object inside the current settings is not mutated.
                // The hemisphere is kept from the displayed value, and minutesFraction is reset to
                // 0.
                val new = CloneUtil.deepClone<OBSInputOperationLatitude>(value)!!
                new.latitude = OBSInputDegrees(
                    degrees = d,
                    minutesInt = m,
                    minutesFraction = 0
                )
                viewModel.applySettingsState(settings!!.copy(inputOperationLatitude = new))
            }
        }
    }

    private fun setLatitudeDirection(value: OBSInputOperationLatitude, enabled: Boolean) {
        binding.rgApproximateLatitude.setOnCheckedChangeListener(null)

        // Any hemisphere other than northern checks the S button.
        if (value.hemisphere == OBSHemisphere.northern) {
            binding.rbApproximateLatitudeN.isChecked = true
        } else {
            binding.rbApproximateLatitudeS.isChecked = true
        }

        binding.rgApproximateLatitude.isEnabled = enabled
        binding.rbApproximateLatitudeN.isEnabled = enabled
        binding.rbApproximateLatitudeS.isEnabled = enabled
        binding.rgApproximateLatitude.alpha = if (enabled) 1f else 0.5f

        binding.rgApproximateLatitude.setOnCheckedChangeListener { _, checkedId ->
            val hemisphere = if (checkedId == binding.rbApproximateLatitudeN.id) {
                OBSHemisphere.northern
            } else {
                OBSHemisphere.southern
            }
            // Clones inputOperationLatitude, not the displayed value, so only the hemisphere
            // changes in the new state.
            val new =
                CloneUtil.deepClone<OBSInputOperationLatitude>(settings!!.inputOperationLatitude)!!
            new.hemisphere = hemisphere
            viewModel.applySettingsState(settings!!.copy(inputOperationLatitude = new))
        }
    }

    private fun setEyeLvl(value: Double, enabled: Boolean) {
        binding.tvObsHeightValue.setOnClickListener(null)
        // Splits Double.toString at the dot and reassembles it. For example, 2.5 becomes "2" and
        // "5", shown as "2.5 m".
        val (int, decimals) = "$value".split('.')
        binding.tvObsHeightValue.text = "${int}.${decimals} m"
        binding.tvObsHeightValue.isEnabled = enabled
        binding.tvObsHeightValue.alpha = if (enabled) 1f else 0.5f
        binding.tvObsHeightValue.setOnClickListener {
            Pickers.showEyeLevelPicker(
                requireContext(),
                settings!!.observationHeight
            ) { integer, decimal, v ->
                binding.tvObsHeightValue.text = "$integer.$decimal m"
                // The text is updated immediately; the model's re-emission then redraws it through
                // setEyeLvl.
                viewModel.applySettingsState(settings!!.copy(observationHeight = v.toDouble()))
            }
        }
    }

    private fun setSunPosition(value: OBSAstroBodyEdge, enabled: Boolean) {
        binding.rgAstroBodyEdge.setOnCheckedChangeListener(null)

        // Bottom checks Lower; any other edge checks Upper.
        if (value == OBSAstroBodyEdge.Bottom) {
            binding.rbAstroBodyEdgeLower.isChecked = true
        } else {
            binding.rbAstroBodyEdgeUpper.isChecked = true
        }

        binding.rgAstroBodyEdge.isEnabled = enabled
        binding.rbAstroBodyEdgeUpper.isEnabled = enabled
        binding.rbAstroBodyEdgeLower.isEnabled = enabled
        binding.rgAstroBodyEdge.alpha = if (enabled) 1f else 0.5f
        binding.tvAstroBodyLimb.alpha = if (enabled) 1f else 0.5f

        binding.rgAstroBodyEdge.setOnCheckedChangeListener { _, checkedId ->
            val newValue = if (checkedId == binding.rbAstroBodyEdgeUpper.id) {
                OBSAstroBodyEdge.Top
            } else {
                OBSAstroBodyEdge.Bottom
            }
            viewModel.applySettingsState(settings!!.copy(astroBodyEdge = newValue))
        }
    }

    private fun setSextantSide(sextantCorrection: Double, enabled: Boolean) {
        binding.rgMetallicSextantIndexCorrectionSign.setOnCheckedChangeListener(null)

        // A correction of exactly zero checks neither button, so the group keeps its previous
        // selection.
        if (sextantCorrection > 0) {
            binding.rbMetallicSextantIndexCorrectionPlus.isChecked = true
        } else if (sextantCorrection < 0) {
            binding.rbMetallicSextantIndexCorrectionMinus.isChecked = true
        }

        binding.rbMetallicSextantIndexCorrectionMinus.isEnabled = enabled
        binding.rbMetallicSextantIndexCorrectionPlus.isEnabled = enabled
        binding.rgMetallicSextantIndexCorrectionSign.alpha = if (enabled) 1f else 0.5f

        binding.rgMetallicSextantIndexCorrectionSign.setOnCheckedChangeListener { _, checkedId ->
            val newValue = if (checkedId == binding.rbMetallicSextantIndexCorrectionMinus.id) {
                -1 * (settings!!.metallicSextantIndexCorrection)
            } else {
                abs(settings!!.metallicSextantIndexCorrection)
            }
            viewModel.applySettingsState(settings!!.copy(metallicSextantIndexCorrection = newValue))
        }
    }

    /**
     * Receives the absolute value from setViewValues, so the picker opens on the magnitude only.
     */
    private fun setSextantIndexCorrection(sextantIndexCorrection: Double, enabled: Boolean) {
        binding.tvSextantIndexCorrectionValue.setOnClickListener(null)
        val (int, decimals) = "$sextantIndexCorrection".split('.')
        binding.tvSextantIndexCorrectionValue.text = "$int.$decimals'"
        binding.tvSextantIndexCorrectionValue.isEnabled = enabled
        binding.tvSextantIndexCorrectionValue.alpha = if (enabled) 1f else 0.5f
        binding.tvSextantIndexCorrectionValue.setOnClickListener {
            Pickers.showSextantIndexPicker(
                requireContext(),
                false,
                sextantIndexCorrection
            ) { _, integerPart, decimalPart, v ->
                binding.tvSextantIndexCorrectionValue.text = "$integerPart,$decimalPart'"
                // The sign comes from the radio group at the moment of picking. For example,
                // picking 2.3 while Minus is checked stores -2.3.
                val new =
                    if (binding.rbMetallicSextantIndexCorrectionMinus.isChecked) -1 * v else v
                viewModel.applySettingsState(settings!!.copy(metallicSextantIndexCorrection = new))
            }
        }
    }

    private fun setSextantType(type: OBSSextantType, enabled: Boolean) {
        binding.scSextantType.setOnCheckedChangeListener(null)
        // A checked switch means plastic and an unchecked one means metallic, which matches the
        // listener below.
        binding.scSextantType.isChecked = type == OBSSextantType.plastic
        binding.scSextantType.isEnabled = enabled
        binding.scSextantType.alpha = if (enabled) 1f else 0.5f
        binding.scSextantType.setOnCheckedChangeListener { buttonView, isChecked ->
            val newValue = if (isChecked) OBSSextantType.plastic else OBSSextantType.metallic
            viewModel.applySettingsState(settings!!.copy(sextantType = newValue))
        }
    }

    companion object {
        /**
         * Unchecks the testing switch and shows the pro-version dialog. While the switch's
         * listener is attached, unchecking a checked switch also reaches switchTestingMode(false).
         */
        private fun onTestingModeClicked(fVal: SettingsFragment, it: View) {
            fVal.binding.scTestingMode.isChecked = false
            Pickers.showProVersionDialog(fVal.requireContext())
        }
    }

}
