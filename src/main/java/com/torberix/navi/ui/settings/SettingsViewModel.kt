/*
 * Exposes the current observation settings to a settings screen and sends edits and the
 * testing-mode switch back. The navigation driver and its mode storage come from the UserServices
 * instance. startup follows the settings storage carried by the newest navigation data and copies
 * each emitted value into settingsValue, from which settings is built lazily.
 */
package com.torberix.navi.ui.settings

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.torberix.navi.data.storage.NavigationMode
import com.torberix.navi.data.storage.OBSNavigationModeStorage
import com.torberix.navi.data.storage.SettingsStorage
import com.torberix.navi.domain.appcommunication.NavigationData
import com.torberix.navi.domain.appcommunication.NavigationDataDriverStandard
import com.torberix.navi.domain.model.OBSObservationsSettings
import com.torberix.navi.domain.services.UserServices
import com.torberix.navi.ui.base.BaseViewModel
import com.torberix.navi.ui.util.mapObserveNotNull
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsViewModel @Inject constructor() : BaseViewModel() {
  /**
   * Must be set before startup or the first read of settings, since both use it.
   */
  lateinit var lifecycleOwner: LifecycleOwner

  /**
   * Stays null until navigation data first reaches startup; applySettingsState fails on the
   * non-null assertion before then.
   */
  var settingsStorage: SettingsStorage? = null
  var userServices: UserServices = UserServices.getInstance()
  val appNavigationDriver: NavigationDataDriverStandard = userServices.appNavigationDriver
  val navigationData: MutableLiveData<NavigationData> = appNavigationDriver.navigationData
  var modeStorage: OBSNavigationModeStorage = appNavigationDriver.modeStorage
  var modeLd: MutableLiveData<NavigationMode> = modeStorage.mode

  internal val settingsValue = MutableLiveData<OBSObservationsSettings?>()
  /**
   * The !! turns each nullable value into the non-null type this LiveData declares.
   */
  val settings: MutableLiveData<OBSObservationsSettings> by lazy { settingsValue.mapObserveNotNull(lifecycleOwner) { it!! } }


  fun startup() {
    // Observe NavigationData changes and follow the settings storage they provide; those of
    // earlier navigation data are let go.
    navigationData.switchMap { newData ->
        settingsStorage = newData.inputStorages.settingsStorage

        // The storage saved just above is the one applySettingsState writes to, so edits go to the
        // storage being observed.
        settingsStorage!!.settingsObservable
    }.observe(lifecycleOwner) { settings ->
        settingsValue.value = settings
    }

  }
  fun applySettingsState(settings: OBSObservationsSettings) {
    // Tied to viewModelScope, so a pending update may be cancelled once the view model is cleared.
    viewModelScope.launch(Dispatchers.Main) {
        settingsStorage!!.update(settings)
    }
  }

  fun switchTestingMode(isOn: Boolean) {
      // On selects strictTesting and off selects realTime.
      val m = if (isOn) NavigationMode.strictTesting else NavigationMode.realTime
      userServices.appNavigationDriver.modeStorage.update(m)

  }
}
