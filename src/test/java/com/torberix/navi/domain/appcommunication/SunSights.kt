package com.torberix.navi.domain.appcommunication

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.torberix.navi.data.repository.provider.RepositoryProviderImpl
import com.torberix.navi.data.util.CloneUtil
import com.torberix.navi.di.module.DatabaseModule
import com.torberix.navi.domain.iOSLogic.AlmanacAstroBody
import com.torberix.navi.domain.iOSLogic.OBSAstroBodyEdge
import com.torberix.navi.domain.iOSLogic.OBSHemisphere
import com.torberix.navi.domain.iOSLogic.OBSInputSailingMovement
import com.torberix.navi.domain.iOSLogic.OBSInputSailingSpeedEvent
import com.torberix.navi.domain.iOSLogic.obstypes.OBSInputDegrees
import com.torberix.navi.domain.iOSLogic.obstypes.OBSPoint
import com.torberix.navi.domain.iOSLogic.obstypes.OBSTime
import com.torberix.navi.domain.model.OBSInputObservationType
import com.torberix.navi.domain.model.OBSInputOperationLatitude
import com.torberix.navi.domain.services.UserServices
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Test fixture: the app's UserServices (a new one unless given) on the bundled almanac, and sun
 * sights taken from a known place, stored through navigationData.inputStorages as the screens
 * store them.
 */
class SunSights(
    val services: UserServices = RuntimeEnvironment.getApplication().let {
        /**
         * A new database and services on Robolectric's application for each fixture.
         */
        RepositoryProviderImpl(it, DatabaseModule().databaseProvider(it)).userServices
    }
) {
    val driver get() = services.appNavigationDriver
    val service get() = driver.navigationService
    // Read again on each use, because a mode change can put new storages in navigationData.
    val storages get() = driver.navigationData.value!!.inputStorages

    /** Eye height (m) and index correction (minutes of arc) of the settings; bottom limb. */
    val height = 2.5
    val indexCorrection = -1.5

    data class Sight(val type: OBSInputObservationType, val at: DateTime, val altitude: Double)

    /** The run between the sights: 10 knots on course 090 from morning until afternoon. */
    fun storeRunEast() {
        val sailing = CloneUtil.deepClone(storages.sailingDataStorage.sailingData.value)!!
        sailing.deadReckoning.speedEvents = mutableListOf(
            OBSInputSailingSpeedEvent(morning, OBSInputSailingMovement(90, 10.0), OBSInputSailingMovement(0, 0.0)),
            OBSInputSailingSpeedEvent(afternoon, OBSInputSailingMovement(90, 0.0), OBSInputSailingMovement(0, 0.0))
        )
        storages.sailingDataStorage.update(sailing)
    }

    fun storeSettings() {
        storages.settingsStorage.update(storages.settingsStorage.settingsSnapshot.copy(
            inputOperationLatitude = OBSInputOperationLatitude(43, OBSHemisphere.northern),
            observationHeight = height,
            astroBodyEdge = OBSAstroBodyEdge.Bottom,
            metallicSextantIndexCorrection = indexCorrection
        ))
    }

    fun storeSights(sight1: Sight, sight2: Sight) {
        // Edits go to a deep copy; the stored value is replaced only through update.
        val data = CloneUtil.deepClone(storages.observationsDataStorage.observationsData.value)!!
        data.date1 = sight1.at.withTimeAtStartOfDay()
        data.date3 = sight2.at.withTimeAtStartOfDay()
        listOf(data.observation1 to sight1, data.observation2 to sight2).forEach { (observation, sight) ->
            val tenths = Math.round(sight.altitude * 600).toInt()
            observation.type = sight.type
            observation.time = OBSTime(sight.at.hourOfDay, sight.at.minuteOfHour, sight.at.secondOfMinute)
            // In June the declination is about 23° N, so from 43° N the sun bears south at noon.
            observation.middayHemisphere = OBSHemisphere.southern
            observation.measuredAltitude = OBSInputDegrees(tenths / 600, tenths % 600 / 10, tenths % 10)
            observation.isActive = true
        }
        storages.observationsDataStorage.update(data)
    }

    /** Sun GHA and declination at a time, interpolated from the almanac as tabulated. */
    fun sun(at: DateTime): Pair<Double, Double> {
        val range = runBlocking { driver.almanac.astroBodyPositionsRange(AlmanacAstroBody.sun, at) }!!
        val span = range.ceilingDate.millis - range.floorDate.millis
        // A span of zero means the time falls on a row, so the floor position is used.
        val f = if (span == 0L) 0.0 else (at.millis - range.floorDate.millis).toDouble() / span
        // Wraps the hour-angle step across 360: from 355° to 10° is +15°, not −345°.
        val gha = range.floorPosition.hourAngle + f * ((range.ceilingPosition.hourAngle - range.floorPosition.hourAngle + 360) % 360)
        val dec = range.floorPosition.declination + f * (range.ceilingPosition.declination - range.floorPosition.declination)
        return gha to dec
    }

    /** The sextant reading of the sun's bottom limb at a place (east longitude positive). */
    fun sight(type: OBSInputObservationType, at: DateTime, latitude: Double, longitude: Double): Sight {
        val (gha, dec) = sun(at)
        val la = Math.toRadians(latitude)
        val de = Math.toRadians(dec)
        // Computed altitude, with LHA = GHA + east longitude.
        val observed = Math.toDegrees(asin(sin(la) * sin(de) + cos(la) * cos(de) * cos(Math.toRadians(gha + longitude))))
        // Ho = Hs + IC - dip - refraction + semi-diameter (minutes of arc); refraction (Bennett)
        // is taken at the apparent altitude Hs + IC - dip.
        val semiDiameter = 15.99 + 0.27 * cos(2 * PI * (at.dayOfYear - 3) / 365.25)
        var apparent = observed
        // Refraction depends on the apparent altitude being solved for, so three passes converge
        // on Hs + IC − dip = Ho + R − SD.
        repeat(3) { apparent = observed + (1 / tan(Math.toRadians(apparent + 7.31 / (apparent + 4.4))) - semiDiameter) / 60 }
        // Adds the dip 1.76·√2.5 ≈ 2.78′ and removes the IC −1.5′, so the reading is 4.28′ higher.
        return Sight(type, at, apparent + (1.76 * sqrt(height) - indexCorrection) / 60)
    }

    /** The time of local noon (LHA 0) at a longitude on a day. */
    fun localNoon(day: DateTime, longitude: Double): DateTime {
        var at = day.withTimeAtStartOfDay().plusHours(12)
        // The sun's GHA changes 15° an hour, or 240 s a degree, so a positive LHA (past noon)
        // moves the time back.
        repeat(3) { at = at.minusSeconds(((sun(at).first + longitude + 540) % 360 - 180).times(240).toInt()) }
        return at
    }

    /** Runs the main looper until the value is done; the service computes on a background thread. */
    fun <T> await(data: MutableLiveData<T>, done: (T?) -> Boolean): T? {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done(data.value)) {
            check(System.currentTimeMillis() < deadline) { "timed out at ${data.value}" }
            // Advances the main looper's clock so posted LiveData values and timers run; the sleep
            // gives the background thread time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(20)
        }
        return data.value
    }

    fun assertNear(point: OBSPoint?, latitude: Double, longitude: Double, nauticalMiles: Double = 3.0) {
        val distance = distanceNM(point!!.latitude, point.longitude, latitude, longitude)
        assertTrue("$point is $distance NM from $latitude, $longitude", distance < nauticalMiles)
    }

    companion object {
        val day: DateTime = DateTime(2025, 6, 15, 0, 0, DateTimeZone.UTC)
        /** The known place: 43°20' N, 10°20' W. */
        const val LAT = 43 + 20.0 / 60
        const val LON = -(10 + 20.0 / 60)
        val morning: DateTime = day.withTime(9, 0, 0, 0)
        val afternoon: DateTime = day.withTime(14, 0, 0, 0)
        /** 50 NM due east of the place: the run of 5 hours at 10 knots on course 090. */
        val lonAfterRun = LON + 50 / (60 * cos(Math.toRadians(LAT)))

        fun distanceNM(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val a = Math.toRadians(lat1)
            val b = Math.toRadians(lat2)
            // Caps rounding just above 1, which would make acos NaN for equal points.
            return 60 * Math.toDegrees(acos((sin(a) * sin(b) + cos(a) * cos(b) * cos(Math.toRadians(lon2 - lon1))).coerceAtMost(1.0)))
        }
    }
}
