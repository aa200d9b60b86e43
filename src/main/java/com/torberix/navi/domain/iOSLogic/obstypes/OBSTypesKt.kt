/*
 * Turns angles and nautical quantities into display text. Int degrees get a degree sign and, for
 * latitude, an optional hemisphere designation. Double degrees are split into whole degrees and
 * minutes, then tagged with a sign, a hemisphere or an east/west designation. Distances get two
 * decimals and NM, and speeds get one decimal and kn.
 */
@file:JvmName("OBSTypesKt")

package com.torberix.navi.domain.iOSLogic.obstypes

import com.torberix.navi.domain.iOSLogic.OBSHemisphere

import kotlin.math.abs

val Int.unitsTitle: String
    get() = "°"

fun getOBSIntDegrees_unitsTitle(): String {
    return "°"
}

fun Int.formattedDescription(format: OBSIntDegreesFormat): String {
    // Stays null unless the format is a latitude that carries a hemisphere.
    var hemi: OBSHemisphere? = null
    (format as? OBSIntDegreesFormat.latitude)?.let {
        it.hemisphere?.let { hh ->
            hemi = hh
        }
    }

    return when (format) {
        is OBSIntDegreesFormat.course -> {
            "%d%s".format(this, this.unitsTitle)
        }
        OBSIntDegreesFormat.latitude(hemi) -> {
            var res = "%d%s".format(this, this.unitsTitle)
            hemi?.let {
                res = "%s%s".format(res, it.shortDesignation)
            }
            res
        }
        else -> ""
    }
}

/**
 * Radians to degrees, e.g. π/2 gives 90.0.
 */
fun Double.toOBSDegrees(): Double {
    return (180 * this) / Math.PI
}

fun Double.formattedDescription(value: OBSNauticalMilesFormattedValue): String {
    val ud = this.unitsDesignation(value)
    return when (value) {
        OBSNauticalMilesFormattedValue.distance ->
            String.format("%.2f %s", this, ud)
        OBSNauticalMilesFormattedValue.speedPerHour ->
            String.format("%.1f %s", this, ud)
    }
}

fun OBSNauticalMiles_unitsDesignation(value: OBSNauticalMilesFormattedValue): String {
    return when(value) {
        OBSNauticalMilesFormattedValue.distance -> "NM"
        OBSNauticalMilesFormattedValue.speedPerHour -> "kn"
    }
}

fun Double.unitsDesignation(value: OBSNauticalMilesFormattedValue): String {
    return OBSNauticalMiles_unitsDesignation(value)
}

fun Double.formattedDescription(
    format: OBSDegreesFormat,
    minutesSignsCount: Int = 2,
): String {
    // Checked first: NaN would otherwise print as 0° and infinity as Int.MAX_VALUE degrees.
    if (this.isNaN()) return "NaN"
    if (this.isInfinite()) return "Infinite"

    data class FormatParts(
        val prefixFormat: String,
        val prefix: String?,
        val postfix: String?,
    )

    val formatParts = when (format) {
        OBSDegreesFormat.justValue -> {
            FormatParts(
                prefixFormat = "%d",
                prefix = if (this < 0) "-" else null,
                postfix = null
            )
        }
        OBSDegreesFormat.latitude -> {
            // Zero counts as northern, as it counts as east below.
            val hemi = if (this >= 0) OBSHemisphere.northern else OBSHemisphere.southern
            FormatParts(
                prefixFormat = "%d",
                prefix = null,
                postfix = hemi.shortDesignation
            )
        }
        OBSDegreesFormat.longitude -> {
            val direction = if (this >= 0) OBSLongitudeDirection.east else OBSLongitudeDirection.west
            // Pads degrees to three digits, so 5 prints as 005.
            FormatParts(
                prefixFormat = "%03d",
                prefix = null,
                postfix = direction.shortDesignation
            )
        }
    }

    // Signs come from formatParts, so only the magnitude is split: 12.5 gives degs 12 and value
    // 30.0 minutes.
    val a = abs(this)
    val degs = a.toInt()
    val value = (a - degs)*60

    // Zero drops the minutes; otherwise the count is the precision, e.g. 2 builds "%.02f".
    val content = if (minutesSignsCount != 0) {
        val format = "%.0${minutesSignsCount}f"
        String.format("${formatParts.prefixFormat}°  $format′", degs, value)
    }
    else {
        String.format("${formatParts.prefixFormat}°", degs)
    }

    // A null prefix or postfix is dropped, so justValue for -12.5 gives "- 12°  30.00′".
    return listOfNotNull(formatParts.prefix, content, formatParts.postfix).joinToString(" ")
}
