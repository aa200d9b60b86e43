package com.torberix.navi.domain.appcommunication

/// Defines the way the app storages are allowed and prohibited to connect with the Navigation Service
///
/// Such situations when the app can request to connect with devices storages but we would like to prevent for some reasons such action
/// we would like to call fetching data like teoretical or pretending
/// It gives special scenees to be used on demand
enum class StoragesBindingMode {
    /// The scene happens in real time situations
    realTime,
    /// The navigation is not applicable
    pretending,
    /// Strict simulation
    strictPretending;

    /**
     * Maps each mode to a fixed rule set; every call builds a new instance.
     */
    fun fetchRules() : NavigationDataCommunicationsRules {
        val result : NavigationDataCommunicationsRules
        when (this) {
            // Only realTime passes detected latitudes to the settings and restarts dead reckoning
            // when the first observation is activated.
            realTime -> {
                result = NavigationDataCommunicationsRules(
                    settingsEffectOnObservations = SettingsEffectOnObservations.onlyINotActive,
                    provideRoutingToSailing = true,
                    provideDetectedSailedLatitudeChangesToSettings = true,
                    removeSailingDataByFirstObsDeactivation = true,
                    removeSailingDataBySecondObsDeactivation = false,
                    restartDeadReckoningSailingDataByFirstObservationActivated = true,
                    restartPretendingSailingDataByFirstObservationActivated = false
                )
            }
            // Pretending turns every flag off, so observations never route to or reset sailing data.
            pretending -> {
                result = NavigationDataCommunicationsRules(
                    settingsEffectOnObservations = SettingsEffectOnObservations.always,
                    provideRoutingToSailing = false,
                    provideDetectedSailedLatitudeChangesToSettings = false,
                    removeSailingDataByFirstObsDeactivation = false,
                    removeSailingDataBySecondObsDeactivation = false,
                    restartDeadReckoningSailingDataByFirstObservationActivated = false,
                    restartPretendingSailingDataByFirstObservationActivated = false
                )
            }
            // Unlike pretending, strictPretending routes to sailing, drops sailing data when the
            // second observation is deactivated and restarts the pretended distance.
            strictPretending -> {
                result = NavigationDataCommunicationsRules(
                    settingsEffectOnObservations = SettingsEffectOnObservations.always,
                    provideRoutingToSailing = true,
                    provideDetectedSailedLatitudeChangesToSettings = false,
                    removeSailingDataByFirstObsDeactivation = false,
                    removeSailingDataBySecondObsDeactivation = true,
                    restartDeadReckoningSailingDataByFirstObservationActivated = false,
                    restartPretendingSailingDataByFirstObservationActivated = true
                )
            }
        }

        // The exhaustive when over all three entries assigns result exactly once before this
        // return.
        return result
    }
}
