package com.torberix.navi.domain.services

/**
 * Both fields are preformatted display strings, not numbers.
 */
data class MeasuringStats(
    var distance: String,
    var course: String,
)
