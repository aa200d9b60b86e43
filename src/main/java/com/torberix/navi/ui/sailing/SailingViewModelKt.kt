@file:JvmName("SailingViewModelKt")

package com.torberix.navi.ui.sailing

import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

val defaultPlaceholder = "  >"

// Shows the observed number with its units, or the placeholder while there is no value.
fun <T> bindPresenter(
    textView: TextView,
    numberProperty: MutableLiveData<T>,
    unitsTitle: String,
    owner: LifecycleOwner
) {
    // A null value shows the placeholder instead of a number.
    numberProperty.observe(owner) {
        textView.text = it?.let {
            // Int prints whole, e.g. "270 °"-style; any other value gets one decimal, so 3.14
            // shows as "3.1" with the units.
            when (it) {
                is Int -> String.format("%d %s", it, unitsTitle)
                else -> String.format("%.1f %s", it, unitsTitle)
            }
        }
            ?: defaultPlaceholder
    }
}
