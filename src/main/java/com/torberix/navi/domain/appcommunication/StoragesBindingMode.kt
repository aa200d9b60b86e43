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
            // Only realTime uses sailing data, device local time and detected marking of sputnik
            // latitude.
            realTime -> {
                result = NavigationDataCommunicationsRules(
                    settingsEffectOnObservations = SettingsEffectOnObservations.onlyINotActive,
                    forAllowedStoragesUsageSituation = true,
                    forSailingDataUtilizationForNavigation = true,
                    forSputnikLatitudeMarkingAsDetected = true,
                    forProhibitedStoragesUsageSituation = false,
                    forUsageOfDateAsPresentedByLocalDeviceTime = true,
                    forUseAccelerationForEnhancedDistortionSputnikLatReset = false
                )
            }
            // Pretending turns every storage flag off, so neither allowed nor prohibited storages
            // are used.
            pretending -> {
                result = NavigationDataCommunicationsRules(
                    settingsEffectOnObservations = SettingsEffectOnObservations.always,
                    forAllowedStoragesUsageSituation = false,
                    forSailingDataUtilizationForNavigation = false,
                    forSputnikLatitudeMarkingAsDetected = false,
                    forProhibitedStoragesUsageSituation = false,
                    forUsageOfDateAsPresentedByLocalDeviceTime = false,
                    forUseAccelerationForEnhancedDistortionSputnikLatReset = false
                )
            }
            // Unlike pretending, strictPretending allows both allowed and prohibited storages and
            // the acceleration reset.
            strictPretending -> {
                result = NavigationDataCommunicationsRules(
                    settingsEffectOnObservations = SettingsEffectOnObservations.always,
                    forAllowedStoragesUsageSituation = true,
                    forSailingDataUtilizationForNavigation = false,
                    forSputnikLatitudeMarkingAsDetected = false,
                    forProhibitedStoragesUsageSituation = true,
                    forUsageOfDateAsPresentedByLocalDeviceTime = false,
                    forUseAccelerationForEnhancedDistortionSputnikLatReset = true
                )
            }
        }

        // The exhaustive when over all three entries assigns result exactly once before this
        // return.
        return result
    }
}
