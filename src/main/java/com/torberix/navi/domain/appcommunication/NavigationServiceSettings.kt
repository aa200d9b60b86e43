package com.torberix.navi.domain.appcommunication

/// Defines the Navigation Service settings, determined by User's behaviour
data class NavigationServiceSettings (
    /// Determines if the app should add the latitude detected data, or keep them real
    val displayDetectedSailedLatitude: Boolean
)
