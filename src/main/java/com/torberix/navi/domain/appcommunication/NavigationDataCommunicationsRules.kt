package com.torberix.navi.domain.appcommunication

/**
 * Data class that wraps up rules describing causes and effects, how data from
 * communication storages should be sent to other communication storages (eg. observations to sailing...)
 */
data class NavigationDataCommunicationsRules(
        /**
         * Describes how settings values should change when observation is changed.
         */
        val settingsEffectOnObservations: SettingsEffectOnObservations,
        /**
         *  If should provide routing to sailing fragment.
         */
        val provideRoutingToSailing: Boolean,
        /**
         * If should provide new latitude change detected by sailing fragment to settings.
         */
        val provideDetectedSailedLatitudeChangesToSettings: Boolean,
        /**
         * If should remove sailing data when first observation is deactivated.
         */
        val removeSailingDataByFirstObsDeactivation: Boolean,
        /**
         * If should remove sailing data when second observation is deactivated.
         */
        val removeSailingDataBySecondObsDeactivation: Boolean,
        /**
         * If should restart dead reckoning sailing data when first observation is activated.
         */
        val restartDeadReckoningSailingDataByFirstObservationActivated: Boolean,
        /**
         * If should restart pretending sailing data when first observation is activated.
         */
        val restartPretendingSailingDataByFirstObservationActivated: Boolean
)
