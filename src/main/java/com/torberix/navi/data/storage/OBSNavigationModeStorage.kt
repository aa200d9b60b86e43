/*
 * Holds the navigation mode in a MutableLiveData seeded from SharedPreferences, by default the
 * private "main_prefs" file, or from a default, and saves every value the holder emits.
 */
package com.torberix.navi.data.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData

class OBSNavigationModeStorage(defaultValue: NavigationMode, key: String, context: Context, private var sharedPreferences: SharedPreferences = context.getSharedPreferences("main_prefs", Context.MODE_PRIVATE),) : NavigationModeStorage {
    private lateinit var modeValue: MutableLiveData<NavigationMode>
    override val mode: MutableLiveData<NavigationMode> by lazy {
        modeValue
    }
    private val modeKey = key
    init {
        modeValue = MutableLiveData(sharedPreferences.loadNavigationMode(key) ?: defaultValue).also {
            // There is no duplicate check, and observeForever delivers the current value at once,
            // so the initial mode is written back right away.
            it.observeForever {
                sharedPreferences.saveNavigationMode(it, modeKey)
            }
        }
    }

    override fun getModeSnapshot(): NavigationMode {
        // Non-null because init stores a non-null mode and update posts only non-null ones.
        return modeValue.value!!
    }

    override fun update(newMode: NavigationMode) {
        if (modeValue.value != newMode){
            // postValue applies the change later on the main thread, so getModeSnapshot can still
            // return the old mode just after this call.
            modeValue.postValue(newMode)
        }
    }
}
