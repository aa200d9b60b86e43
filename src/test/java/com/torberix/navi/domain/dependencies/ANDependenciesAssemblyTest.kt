/*
 * Checks the calculators joined by ANDependenciesAssembly against independent formulas. A
 * low-precision sun ephemeris builds synthetic hourly almanac rows. Sights are computed exactly
 * from a chosen place, and the assembly's describer and intersection detector must put the fix
 * back at that place. Other tests compare a dead-reckoning leg with plane sailing, the dip-table
 * interpolation with a hand-worked value, and the ground-point distance and azimuth with spherical
 * trigonometry. nauticalMiles turns each result into a distance in miles for the tolerances.
 */
package com.torberix.navi.domain.dependencies

import android.app.Application
import com.torberix.navi.domain.iOSLogic.ANAltitudeHeightCorrection
import com.torberix.navi.domain.iOSLogic.ANAstroBodyObservation
import com.torberix.navi.domain.iOSLogic.ANAstroBodyObservationType
import com.torberix.navi.domain.iOSLogic.ANAstroBodyPosition
import com.torberix.navi.domain.iOSLogic.ANAstroBodyPositionsRange
import com.torberix.navi.domain.iOSLogic.ANHemisphere
import com.torberix.navi.domain.iOSLogic.ANLongitudePosition
import com.torberix.navi.domain.iOSLogic.ANObservationCorrectionParameters
import com.torberix.navi.domain.iOSLogic.ANOperationLatitude
import com.torberix.navi.domain.iOSLogic.ANSailing
import com.torberix.navi.domain.iOSLogic.OBSInputSailingDeadReckoning
import com.torberix.navi.domain.iOSLogic.OBSInputSailingMovement
import com.torberix.navi.domain.iOSLogic.OBSInputSailingSpeedEvent
import com.torberix.navi.domain.iOSLogic.SailingTracker
import com.torberix.navi.domain.iOSLogic.obstypes.OBSPoint
import com.torberix.navi.domain.iOSLogic.obstypes.OBSTimeRange
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The calculators as ANDependenciesAssembly joins them (they log through android.util.Log, hence
 * Robolectric).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ANDependenciesAssemblyTest {

    /**
     * A UTC calendar, matching the UTC DateTimes used for every sight and leg here.
     */
    private val assembly = ANDependenciesAssembly(Calendar.getInstance(TimeZone.getTimeZone("UTC")))

    /** Low-precision sun formula (Astronomical Almanac): GHA and declination in degrees. */
    private fun sun(at: DateTime): ANAstroBodyPosition {
        // Days, as a fraction, since the J2000 epoch. The mean longitude, mean anomaly and
        // sidereal time below all grow linearly with it.
        val n = (at.millis - DateTime(2000, 1, 1, 12, 0, DateTimeZone.UTC).millis) / 86400000.0
        val l = 280.460 + 0.9856474 * n
        val g = Math.toRadians(357.528 + 0.9856003 * n)
        // Ecliptic longitude is the mean longitude plus the equation-of-centre terms in the mean
        // anomaly g.
        val lambda = Math.toRadians(l + 1.915 * sin(g) + 0.020 * sin(2 * g))
        val epsilon = Math.toRadians(23.439 - 0.0000004 * n)
        // atan2 keeps right ascension in the quadrant of lambda.
        val ra = Math.toDegrees(atan2(cos(epsilon) * sin(lambda), cos(lambda)))
        // GHA = GMST − RA. The double modulo then wraps it into 0..360, since % keeps the sign of
        // a negative dividend.
        val gmst = 280.46061837 + 360.98564736629 * n
        return ANAstroBodyPosition(((gmst - ra) % 360 + 360) % 360, Math.toDegrees(asin(sin(epsilon) * sin(lambda))))
    }

    /** One sight of the sun from place at time; the almanac rows bracket the time by the hour. */
    private fun sight(place: OBSPoint, at: DateTime): Pair<ANAstroBodyObservation, ANAstroBodyPositionsRange> {
        // The sight times here fall on whole minutes, so clearing the minutes gives the row at the
        // start of the hour.
        val floor = at.withMinuteOfHour(0)
        val ceiling = floor.plusHours(1)
        val range = ANAstroBodyPositionsRange(floor, sun(floor), ceiling, sun(ceiling))
        // the position the describer interpolates between the rows
        val f = (at.millis - floor.millis) / 3600000.0
        // The step is taken modulo 360, so rows that wrap past 360 (say 355 to 10) still step +15,
        // not −345.
        val ghaStep = ((range.ceilingPosition.hourAngle - range.floorPosition.hourAngle) % 360 + 360) % 360
        val gha = range.floorPosition.hourAngle + f * ghaStep
        val dec = Math.toRadians(range.floorPosition.declination + f * (range.ceilingPosition.declination - range.floorPosition.declination))
        val lat = Math.toRadians(place.latitude)
        // LHA = GHA + longitude, with east positive; the places here are west, so negative, as in
        // −15.0.
        val lha = Math.toRadians(gha + place.longitude)
        // sin Hc = sin lat sin dec + cos lat cos dec cos LHA, the same interpolated position the
        // describer uses, so an uncorrected sight lies exactly on its curve.
        val altitude = Math.toDegrees(asin(sin(lat) * sin(dec) + cos(lat) * cos(dec) * cos(lha)))
        return Pair(ANAstroBodyObservation(at, altitude, ANAstroBodyObservationType.ordinary), range)
    }

    @Test
    fun twoSunLinesCrossAtTheObserversPlace() {
        val place = OBSPoint(40.0, -15.0)
        // standing still, and a running fix after 20 NM due east between the sights
        val movedEast = OBSPoint(40.0, -15.0 + 20.0 / 60.0 / cos(Math.toRadians(40.0)))
        // With zero course and distance, both sights come from the same place, and the fix must
        // land within 1 NM of it.
        assertEquals(0.0, nauticalMiles(place, fix(place, place, ANSailing(0.0, 0.0))), 1.0)
        // 20 NM on 090 at 40° moves the longitude by 20 / 60 / cos 40° ≈ 0.435°. The sailing
        // passed in must describe the same run for the fix to land on movedEast.
        assertEquals(0.0, nauticalMiles(movedEast, fix(place, movedEast, ANSailing(90.0, 20.0))), 1.0)
    }

    /** The position at the second sight, from a sight at place1 and a later one at place2. */
    private fun fix(place1: OBSPoint, place2: OBSPoint, sailing: ANSailing): OBSPoint {
        // All corrections are zero. The height table spans 0..90° and 0..1 m with zero entries, so
        // the corrected altitude stays the computed one.
        val noCorrections = ANObservationCorrectionParameters(
            0.0, 0.0, 0.0,
            ANAltitudeHeightCorrection(0.0, 90.0, 0.0, 1.0, 0.0, 0.0, 0.0, 0.0)
        )
        // The first sight is taken from place1 at 09:20, the second from place2 at 13:40, each
        // with its own hourly rows.
        val curves = listOf(sight(place1, DateTime(2024, 6, 10, 9, 20, DateTimeZone.UTC)), sight(place2, DateTime(2024, 6, 10, 13, 40, DateTimeZone.UTC)))
            .map { (observation, range) ->
                // through the same OBS round trip as NavigationServiceDefault
                assembly.observationCurveDescriber.curveDescription(observation.dateTime, observation, range, noCorrections)
                    .toOBSObservationCurve().toANObservationCurveDescription()
            }

        // The detector gets the run between the sights and a 40 N operation latitude. It may
        // return null, hence the assertNotNull below.
        val fix = assembly.intersectionDetector.observationsIntersection(
            curves[0], curves[1], sailing, ANOperationLatitude(40.0, ANHemisphere.NORTHERN)
        )
        assertNotNull(fix)
        // observation2Location is the position at the second sight, so after the sailing.
        return fix!!.observation2Location.toOBSPoint()
    }

    @Test
    fun deadReckoningLegEndsWherePlaneSailingPutsIt() {
        val tracker = SailingTracker(
            assembly.sailingCalculator, assembly.degreesTuner, assembly.distancesConverter,
            assembly.trigonometryCalculator, 60.0
        )
        val start = OBSPoint(40.0, -15.0)
        val startedAt = DateTime(2024, 6, 10, 8, 0, DateTimeZone.UTC)
        // 10 knots on course 045 for 3 hours, no current
        val leg = OBSInputSailingDeadReckoning(
            mutableListOf(OBSInputSailingSpeedEvent(startedAt, OBSInputSailingMovement(45, 10.0), OBSInputSailingMovement(0, 0.0)))
        )

        // The delta covers the 3 hours after the single speed event.
        val delta = tracker.sailingTrackDelta(start.latitude, OBSTimeRange(startedAt, startedAt.plusHours(3)), leg)!!
        // Applies that one delta to start; last() is the position at the end of the leg.
        val end = tracker.sailingTrackLocations(listOf(delta), start).last()

        // plane sailing: d lat = d cos C, departure = d sin C, d long = departure / cos(mid latitude)
        val dLat = 30.0 * cos(Math.toRadians(45.0)) / 60.0
        // 30 NM on 045 gives a latitude change of about 0.354°, so the mid latitude is about
        // 40.177°.
        val midLatitude = Math.toRadians(start.latitude + dLat / 2)
        val expected = OBSPoint(start.latitude + dLat, start.longitude + 30.0 * sin(Math.toRadians(45.0)) / 60.0 / cos(midLatitude))
        // Within 0.1 NM of plane sailing over a 30 NM leg.
        assertEquals(0.0, nauticalMiles(expected, end), 0.1)
    }

    @Test
    fun eyeHeightCorrectionIsInterpolatedBetweenTheTableHeights() {
        // dip rows for 2 m and 3 m at 30° and 40°; the eye is at 2.25 m
        val table = ANAltitudeHeightCorrection(30.0, 40.0, 2.0, 3.0, -0.05, -0.06, -0.05, -0.06)
        val at = DateTime(2024, 6, 10, 9, 20, DateTimeZone.UTC)
        val (observation, range) = sight(OBSPoint(40.0, -15.0), at)

        // The measured altitude is replaced with 30.0, so the row at 30° applies. There the
        // corrections for 2 m and 3 m are −0.05 and −0.06. 2.25 m lies a quarter of the way,
        // giving −0.0525.
        val curve = assembly.observationCurveDescriber.curveDescription(
            at, observation.copy(measuredAltitude = 30.0), range, ANObservationCorrectionParameters(2.25, 0.0, 0.0, table)
        )

        // The other corrections are zero, so only the interpolated height term may move the
        // altitude, hence the 1e-9 tolerance.
        assertEquals(30.0 - 0.05 - 0.25 * 0.01, curve.type.altitude, 1e-9)
    }

    @Test
    fun greatCircleDistanceAndCourseToTheSunsGroundPoint() {
        // From 60°N 30°W to a ground point at 60°N 60°E (GHA 300°) and to its mirror at 120°W:
        // distance acos(sin²60°) = 41.4096°, initial course atan(1 / (cos 60° tan 60°)) = 49.1066°.
        val altitude = 90.0 - 41.4096221
        // GHA 300 puts the ground point at 60 E; GHA 120 below puts its mirror at 120 W. Both are
        // at declination 60 N.
        val sun = ANAstroBodyPosition(300.0, 60.0)

        val onCircle = assembly.geoLocationsCalculator.geoLocation(60.0, sun, altitude, ANLongitudePosition.EAST, true)
        // Of the points at latitude 60 on this circle of equal altitude, these arguments must give
        // the one at 30 W.
        assertEquals(-30.0, onCircle.longitude, 1e-4)
        val describer = assembly.geoLocationDescriber
        assertEquals(49.1066, describer.azimuth(onCircle, sun, altitude), 1e-3)
        // The observer at 30 W sits midway between 60 E and 120 W, so the mirrored ground point
        // gives the mirrored azimuth.
        assertEquals(360.0 - 49.1066, describer.azimuth(onCircle, ANAstroBodyPosition(120.0, 60.0), altitude), 1e-3)
    }

    /** Great-circle distance, 60 NM a degree. */
    private fun nauticalMiles(a: OBSPoint, b: OBSPoint): Double {
        val la1 = Math.toRadians(a.latitude)
        val la2 = Math.toRadians(b.latitude)
        val c = sin(la1) * sin(la2) + cos(la1) * cos(la2) * cos(Math.toRadians(b.longitude - a.longitude))
        // The spherical law of cosines. coerceIn keeps acos defined when rounding pushes c just
        // past ±1, as it can for two equal points.
        return Math.toDegrees(acos(c.coerceIn(-1.0, 1.0))) * 60.0
    }
}
