package com.torberix.navi.ui.util

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import android.widget.RadioGroup
import android.widget.TextView

import com.torberix.navi.domain.iOSLogic.obstypes.OBSInputDegrees
import com.torberix.navi.domain.iOSLogic.obstypes.OBSTime
import com.torberix.navi.domain.model.OBSInputObservationType
import com.torberix.navi.domain.model.OBSInputValueSign
import com.torberix.navi.ui.R
import com.torberix.navi.ui.observations.ObservationViewModel

import java.util.Locale
import java.util.TimeZone

import kotlin.math.abs
import kotlin.math.roundToInt

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * The value pickers: each dialog opens at the current value and hands the chosen one to the
 * callback when the user confirms; cancelling changes nothing.
 */
object Pickers {

    /**
     * The range is set before the value, and the value is clamped into it first, so 75 in 0..59
     * opens at 59. Throws if the layout lacks the id.
     */
    private fun picker(view: View, id: Int, min: Int, max: Int, value: Int): NumberPicker {
        val np = view.findViewById<NumberPicker>(id)!!
        np.minValue = min
        np.maxValue = max
        np.value = value.coerceIn(min, max)
        return np
    }

    /**
     * This inflates with no parent because the dialog's setView supplies the container.
     */
    private fun inflate(context: Context, layoutId: Int): View =
        LayoutInflater.from(context).inflate(layoutId, null)

    private fun show(context: Context, title: String?, view: View, onOk: () -> Unit) {
        AlertDialog.Builder(context, R.style.DialogTheme)
            .setTitle(title)
            .setView(view)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> onOk() }
            .show()
    }

    /**
     * Hours, minutes and, when displaySeconds, seconds; without seconds the time is taken at :00.
     * With no time yet the picker opens at the range's start, else its end.
     */
    fun showTimePickerSelection(
        context: Context,
        time: OBSTime?,
        from: OBSTime?,
        to: OBSTime?,
        displaySeconds: Boolean,
        onSelected: (OBSTime) -> Unit
    ) {
        val view = inflate(context, R.layout.widget_time_picker)
        // With none of time, from or to set, the picker opens at 00:00:00.
        val start = time ?: from ?: to ?: OBSTime(0, 0, 0)
        val npHour = picker(view, R.id.np_hour, 0, 23, start.hours)
        val npMin = picker(view, R.id.np_min, 0, 59, start.minutes)
        // The seconds wheel is set up even when hidden, and its value is dropped on OK unless
        // displaySeconds is set.
        val npSec = picker(view, R.id.np_sec, 0, 59, start.seconds)
        view.findViewById<View>(R.id.seconds_wrapper)!!.visibility = if (displaySeconds) View.VISIBLE else View.GONE
        show(context, context.getString(R.string.select_time), view) {
            onSelected(OBSTime(npHour.value, npMin.value, if (displaySeconds) npSec.value else 0))
        }
    }

    /**
     * Degrees, whole minutes and tenths of a minute; a value above max is handed back as max.
     */
    fun showAltitudePickerSelection(
        context: Context,
        value: OBSInputDegrees?,
        max: OBSInputDegrees,
        onSelected: (Int, Int, Int, OBSInputDegrees) -> Unit
    ) {
        val view = inflate(context, R.layout.widget_degree_picker)
        // Only the degree wheel tops at max.degrees, while the minute wheels still run to 59.9, so
        // a value past max can be picked and is clamped below.
        val npDegree = picker(view, R.id.np_degree, 0, max.degrees, value?.degrees ?: 0)
        val npMin = picker(view, R.id.np_min_whole_part, 0, 59, value?.minutesInt ?: 0)
        val npFraction = picker(view, R.id.np_min_fractional_part, 0, 9, value?.minutesFraction ?: 0)
        show(context, context.getString(R.string.sextant_reading), view) {
            var picked = OBSInputDegrees(npDegree.value, npMin.value, npFraction.value)
            // The comparison is made as OBSDegrees. When the pick is over, max itself is handed
            // back, including its minute parts.
            if (picked.toOBSDegrees() > max.toOBSDegrees()) picked = max
            onSelected(picked.degrees, picked.minutesInt, picked.minutesFraction, picked)
        }
    }

    /**
     * Index correction in minutes and tenths. For a plastic sextant the sign is picked too and the
     * value handed back is signed; otherwise the sign row is hidden and the magnitude is handed
     * back.
     */
    fun showSextantIndexPicker(
        context: Context,
        isPlastic: Boolean,
        value: Double,
        onSelected: (OBSInputValueSign?, Int, Int, Double) -> Unit
    ) {
        val view = inflate(context, R.layout.widget_sextant_level)
        // The wheels work in rounded tenths: -1.27 gives 13, so they open at 1 and 3 with minus
        // checked.
        val tenths = (abs(value) * 10).roundToInt()
        val npWhole = picker(view, R.id.npWholeIndex, 0, 59, tenths / 10)
        val npFraction = picker(view, R.id.npFractionalIndex, 0, 9, tenths % 10)
        val signGroup = view.findViewById<RadioGroup>(R.id.tgIndexSignGroup)!!
        signGroup.check(if (value < 0) R.id.btnMinus else R.id.btnPlus)
        view.findViewById<View>(R.id.signLayout)!!.visibility = if (isPlastic) View.VISIBLE else View.GONE
        show(context, context.getString(R.string.index_correction), view) {
            val magnitude = npWhole.value + npFraction.value / 10.0
            if (isPlastic) {
                val sign = if (signGroup.checkedRadioButtonId == R.id.btnMinus) OBSInputValueSign.negative else OBSInputValueSign.positive
                onSelected(sign, npWhole.value, npFraction.value, sign.sign * magnitude)
            } else {
                // A negative value loses its sign here, since only the magnitude is handed back.
                onSelected(null, npWhole.value, npFraction.value, magnitude)
            }
        }
    }

    /**
     * Lists the available types with the current one checked; a tap sets it on the view model.
     */
    fun selectObservationType(
        context: Context,
        observationViewModel: ObservationViewModel,
        types: List<OBSInputObservationType>
    ) {
        val titles = types.map { it.getTitle(context) }.toTypedArray()
        // If the current type isn't in the list, indexOf gives -1 and no item is checked.
        AlertDialog.Builder(context, R.style.DialogTheme)
            .setTitle(R.string.select_observation_type)
            .setSingleChoiceItems(titles, types.indexOf(observationViewModel.type.value)) { dialog, which ->
                observationViewModel.update(types[which])
                // The choice is stored on the tap itself, because this dialog has no OK button.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * The date is picked in timeZone (UTC when null) within min and max; the time of day of the
     * current date is kept.
     */
    fun showDatePickerSelection(
        context: Context,
        timeZone: TimeZone?,
        locale: Locale?,
        date: DateTime?,
        min: DateTime?,
        max: DateTime?,
        onSelected: (DateTime) -> Unit
    ) {
        val zone = DateTimeZone.forTimeZone(timeZone ?: TimeZone.getTimeZone("UTC"))
        val current = (date ?: DateTime.now()).withZone(zone)
        // DatePickerDialog counts months from 0 and Joda counts from 1, hence the -1 going in and
        // the +1 coming back. December is 11 in the dialog.
        val dialog = DatePickerDialog(
            context,
            { _, year, month, dayOfMonth -> onSelected(current.withDate(year, month + 1, dayOfMonth)) },
            current.year,
            current.monthOfYear - 1,
            current.dayOfMonth
        )
        if (min != null) dialog.datePicker.minDate = min.millis
        if (max != null) dialog.datePicker.maxDate = max.millis
        dialog.show()
    }

    /**
     * A number with one decimal, from 0 up to max, shown with its units.
     */
    fun showNumberPickerSelection(
        context: Context,
        title: String,
        value: Double,
        max: Double,
        units: String,
        onSelected: (Int, Int, Double) -> Unit
    ) {
        val view = inflate(context, R.layout.widget_number_picker)
        // 12.34 gives 123 tenths, which opens at 12 and 3. A negative value opens at 0.0 because
        // both parts are clamped up.
        val tenths = (value * 10).roundToInt()
        // The whole-number wheel runs to max truncated, so max 10.5 gives 0..10 and 10.9 can still
        // be picked.
        val npInt = picker(view, R.id.np_int_part, 0, max.toInt(), tenths / 10)
        val npDec = picker(view, R.id.np_dec_part, 0, 9, tenths % 10)
        view.findViewById<TextView>(R.id.tvUnitsTitle)!!.text = units
        show(context, title, view) {
            // Only the Double is clamped: picking 10.9 with max 10.5 hands back 10, 9 and 10.5.
            val picked = (npInt.value + npDec.value / 10.0).coerceAtMost(max)
            onSelected(npInt.value, npDec.value, picked)
        }
    }

    /**
     * A direction 0–359° picked digit by digit; a larger number is handed back as 359.
     */
    fun showDirectionDegreePicker(context: Context, value: Int, onSelected: (Int) -> Unit) {
        val view = inflate(context, R.layout.widget_direction)
        // For example, 275 opens at 2, 7 and 5. The first wheel reaches 3, so up to 399 can be
        // dialled.
        val npFirst = picker(view, R.id.np_first_digit, 0, 3, value / 100)
        val npSecond = picker(view, R.id.np_second_digit, 0, 9, value / 10 % 10)
        val npThird = picker(view, R.id.np_third_digit, 0, 9, value % 10)
        show(context, context.getString(R.string.course), view) {
            onSelected((npFirst.value * 100 + npSecond.value * 10 + npThird.value).coerceAtMost(359))
        }
    }

    /**
     * Latitude in degrees (0–89) and whole minutes.
     */
    fun showLatitudePicker(context: Context, value: OBSInputDegrees, onSelected: (Int, Int, OBSInputDegrees) -> Unit) {
        val view = inflate(context, R.layout.widget_latitude_picker)
        val npDegree = picker(view, R.id.np_latitude_degree, 0, 89, value.degrees)
        val npMinute = picker(view, R.id.np_latitude_minute, 0, 59, value.minutesInt)
        show(context, null, view) {
            // Tenths of a minute are dropped, so the value handed back always has 0 there.
            onSelected(npDegree.value, npMinute.value, OBSInputDegrees(npDegree.value, npMinute.value, 0))
        }
    }

    /**
     * Eye height in metres with one decimal.
     */
    fun showEyeLevelPicker(context: Context, value: Double, onSelected: (Int, Int, Double) -> Unit) {
        val view = inflate(context, R.layout.widget_eye_level)
        val tenths = (value * 10).roundToInt()
        // A value of 100 m or more opens at 99 whole metres and keeps its tenth.
        val npWhole = picker(view, R.id.npWholeMetres, 0, 99, tenths / 10)
        val npFraction = picker(view, R.id.npFractionalMetres, 0, 9, tenths % 10)
        show(context, null, view) {
            onSelected(npWhole.value, npFraction.value, npWhole.value + npFraction.value / 10.0)
        }
    }

    fun showProVersionDialog(context: Context) {
        AlertDialog.Builder(context, R.style.DialogTheme)
            .setMessage(R.string.available_in_pro_version)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
