package com.torberix.navi.domain.appcommunication

/**
 * The result of the navigation service output
 */
sealed class NavigationServiceOutputResult {
    /**
     * Carries no output; stands apart from definedByInput holding a null output.
     */
    class noneInput : NavigationServiceOutputResult()
    class definedByInput(var output: NavigationServiceOutput?) : NavigationServiceOutputResult()
}
