/*
 * Extends the database correction row so a fractional observation height maps onto its
 * neighbouring whole-meter columns, observationHeightMeters0 through observationHeightMeters6.
 * heightRange returns the column at or below the height as floor and the one above as ceiling,
 * each with its own height and correction. A height outside 0 to 6 gives null rather than a pair
 * built from columns that do not exist.
 */
package com.torberix.navi.data

import com.torberix.navi.data.database.models.DbAltitudeHeightCorrectionEntity

// Picks the whole-meter table columns that bracket the given observation height.
fun DbAltitudeHeightCorrectionEntity.heightRange(height: Double): AlmanacHeightRangeCeilingFloor? {
    // Branches are tested top to bottom. Each exact whole value is caught before a range can claim
    // it, as 0.0 also lies in 0.0..<1.0. The ranges exclude their upper end, so 1.0 through 6.0
    // fall to their own exact branches.
    return when (height) {
        // On an exact whole height, floor and ceiling are the same column, so the span between
        // them is zero.
        0.0 -> {
            AlmanacHeightRangeCeilingFloor(
                AlmanacHeightCorrection(0.toDouble(), observationHeightMeters0!!),
                AlmanacHeightCorrection(0.toDouble(), observationHeightMeters0!!)
            )
        }
        in 0.0..<1.0 -> {
            // Example: height 0.5 gives floor (0, observationHeightMeters0) and ceiling (1,
            // observationHeightMeters1). Each !! throws NullPointerException if its column is
            // null.
            AlmanacHeightRangeCeilingFloor(
                AlmanacHeightCorrection(0.toDouble(), observationHeightMeters0!!),
                AlmanacHeightCorrection(1.toDouble(), observationHeightMeters1!!)
            )
        }
        1.0 -> {
            AlmanacHeightRangeCeilingFloor(
                AlmanacHeightCorrection(1.toDouble(), observationHeightMeters1!!),
                AlmanacHeightCorrection(1.toDouble(), observationHeightMeters1!!)
            )
        }
        in 1.0..<2.0 -> {
            // Example: height 1.7 gives floor height 1 and ceiling height 2, with the corrections
            // read from those two columns.
            AlmanacHeightRangeCeilingFloor(
                AlmanacHeightCorrection(1.toDouble(), observationHeightMeters1!!),
                AlmanacHeightCorrection(2.toDouble(), observationHeightMeters2!!)
            )
        }
        2.0 -> {
            AlmanacHeightRangeCeilingFloor(
                AlmanacHeightCorrection(2.toDouble(), observationHeightMeters2!!),
                AlmanacHeightCorrection(2.toDouble(), observationHeightMeters2!!)
            )
        }
        in 2.0..<3.0 -> {
            AlmanacHeightRangeCeilingFloor(
                AlmanacHeightCorrection(2.toDouble(), observationHeightMeters2!!),
                AlmanacHeightCorrection(3.toDouble(), observationHeightMeters3!!)
            )
        }
        3.0 -> {
            AlmanacHeightRangeCeilingFloor(
                AlmanacHeightCorrection(3.toDouble(), observationHeightMeters3!!),
                AlmanacHeightCorrection(3.toDouble(), observationHeightMeters3!!)
            )
        }
        in 3.0..<4.0 -> {
            AlmanacHeightRangeCeilingFloor(
                AlmanacHeightCorrection(3.toDouble(), observationHeightMeters3!!),
                AlmanacHeightCorrection(4.toDouble(), observationHeightMeters4!!)
            )
        }
        4.0 -> {
            AlmanacHeightRangeCeilingFloor(
                AlmanacHeightCorrection(4.toDouble(), observationHeightMeters4!!),
                AlmanacHeightCorrection(4.toDouble(), observationHeightMeters4!!)
            )
        }
        in 4.0..<5.0 -> {
            AlmanacHeightRangeCeilingFloor(
                AlmanacHeightCorrection(4.toDouble(), observationHeightMeters4!!),
                AlmanacHeightCorrection(5.toDouble(), observationHeightMeters5!!)
            )
        }
        5.0 -> {
            AlmanacHeightRangeCeilingFloor(
                AlmanacHeightCorrection(5.toDouble(), observationHeightMeters5!!),
                AlmanacHeightCorrection(5.toDouble(), observationHeightMeters5!!)
            )
        }
        in 5.0..<6.0 -> {
            AlmanacHeightRangeCeilingFloor(
                AlmanacHeightCorrection(5.toDouble(), observationHeightMeters5!!),
                AlmanacHeightCorrection(6.toDouble(), observationHeightMeters6!!)
            )
        }
        // 6.0 is the top column and the only value above 5.0 that gets a pair. Anything above 6.0,
        // below 0.0, or NaN matches no branch and returns null.
        6.0 -> {
            AlmanacHeightRangeCeilingFloor(
                AlmanacHeightCorrection(6.toDouble(), observationHeightMeters6!!),
                AlmanacHeightCorrection(6.toDouble(), observationHeightMeters6!!)
            )
        }
        else -> null
    }
}
