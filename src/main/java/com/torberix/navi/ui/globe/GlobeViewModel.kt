/*
 * Drives the globe page from the app's navigation driver. composeObservationsResultViewModel
 * subscribes to the driver's and the navigation service's LiveData for the owner's lifetime and
 * copies or reshapes each value into this model's own LiveData. Both observation streams go
 * through updateObservations with the other stream's current value. updateObservations turns each
 * location into an ObservationResultViewModel through observationResult, places the two on the
 * east or west side and sets isTimeImpossible. Each call adds a new set of observers.
 */
package com.torberix.navi.ui.globe

import android.graphics.Color

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.torberix.navi.domain.iOSLogic.OBSObservationCurveType
import com.torberix.navi.domain.iOSLogic.OBSObservationLocation
import com.torberix.navi.domain.iOSLogic.OBSObservationLocationDescriptionResult
import com.torberix.navi.domain.iOSLogic.OBSTrack
import com.torberix.navi.domain.iOSLogic.obstypes.OBSDegreesFormat
import com.torberix.navi.domain.iOSLogic.obstypes.OBSLongitudeDirection
import com.torberix.navi.domain.iOSLogic.obstypes.formattedDescription
import com.torberix.navi.domain.maps.AreaSelectionService
import com.torberix.navi.domain.maps.MapsService
import com.torberix.navi.domain.model.OBSOperationLatitudeBand
import com.torberix.navi.domain.services.UserServices
import com.torberix.navi.ui.base.BaseViewModel

import javax.inject.Inject

import org.joda.time.DateTimeZone
import org.joda.time.Duration

/**
 * Feeds the globe page from the navigation service: the observation curves split into the east
 * and the west one, the track, the operation-latitude band and the two banners.
 */
class GlobeViewModel : BaseViewModel() {

    /**
     * Both services are field-injected. Reading either before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mapsService: MapsService
    @Inject
    lateinit var areaSelectionService: AreaSelectionService

    /**
     * These hold null until an observation location arrives, and return to null when that location
     * becomes null.
     */
    val eastObservation = MutableLiveData<ObservationResultViewModel?>(null)
    val westObservation = MutableLiveData<ObservationResultViewModel?>(null)
    val navigationTrack = MutableLiveData<OBSTrack?>(null)
    /**
     * This has no initial value, so observers get nothing until the service first delivers a band.
     */
    val operationLatitude = MutableLiveData<OBSOperationLatitudeBand>()
    val isTestingMode = MutableLiveData<Boolean>(false)
    val isTimeImpossible = MutableLiveData<Boolean>(false)

    /**
     * Starts following the navigation service for as long as the owner lives.
     */
    fun composeObservationsResultViewModel(lifecycleOwner: LifecycleOwner) {
        // Reads the UserServices singleton at call time, so it must already exist.
        val navigationDriver = UserServices.getInstance().appNavigationDriver
        val navigationService = navigationDriver.navigationService

        navigationDriver.navigationData.observe(lifecycleOwner) {
            // Missing navigation data or a missing mode both count as not testing.
            isTestingMode.value = it?.mode?.isTesting ?: false
        }
        navigationService.navigationTrack.observe(lifecycleOwner) {
            navigationTrack.value = it
        }
        navigationService.displayOperationLatitudeBand.observe(lifecycleOwner) {
            operationLatitude.value = it
        }
        // Either stream changing recomputes both sides from the latest values. The other stream
        // reads as null until it has emitted.
        navigationService.observation1Location.observe(lifecycleOwner) {
            updateObservations(it, navigationService.observation2Location.value)
        }
        navigationService.observation2Location.observe(lifecycleOwner) {
            updateObservations(navigationService.observation1Location.value, it)
        }
    }

    /**
     * The first observation goes east and the second west, unless the sides the navigation
     * service found for the sun say otherwise.
     */
    private fun updateObservations(first: OBSObservationLocation?, second: OBSObservationLocation?) {
        // Worked cases: if the second location is east, the second goes east and the first goes
        // west. If the first is west and the second is null, the east side gets null and the first
        // goes west. If neither side is known, the first goes east and the second west.
        val secondIsEast = second?.astroBodyLatitudePosition == OBSLongitudeDirection.east ||
            first?.astroBodyLatitudePosition == OBSLongitudeDirection.west
        // The numbers 1 and 2 pick the colour, the marker image and the fallback name.
        val firstResult = first?.let { observationResult(it, 1) }
        val secondResult = second?.let { observationResult(it, 2) }
        eastObservation.value = if (secondIsEast) secondResult else firstResult
        westObservation.value = if (secondIsEast) firstResult else secondResult

        // Both times exist: the second must follow the first by at most three days, as the
        // navigation service requires for tracking between them.
        val firstAt = first?.observation?.measuredAt
        val secondAt = second?.observation?.measuredAt
        // Either time missing gives false. Equal times count as impossible because of the <= test.
        // A two-day gap is 172800 s, within the 259200 s limit, so it is fine. Three days and one
        // second is 259201 s, which counts as impossible.
        isTimeImpossible.value = firstAt != null && secondAt != null &&
            (secondAt <= firstAt || Duration(firstAt, secondAt).standardSeconds > 3 * 24 * 60 * 60)
    }

    private fun observationResult(location: OBSObservationLocation, number: Int): ObservationResultViewModel {
        // Opaque green for the first observation and opaque red for the second.
        val color = if (number == 1) Color.argb(0xFF, 0x7C, 0xD9, 0x6B) else Color.argb(0xFF, 0xF0, 0x6B, 0x5E)
        val observation = location.observation
        // A missing curve gives a null type, and the centre location then ends up null.
        val curveType = location.descriptionResult.curve?.type

        // These three lines are always present. The time is shown in UTC whatever the device zone
        // is.
        val properties = mutableListOf(
            OBSResultProperty(null, observation.name ?: "Observation $number", color),
            OBSResultProperty("Time", observation.measuredAt.withZone(DateTimeZone.UTC).toString("yyyy-MM-dd HH:mm:ss") + " UTC", color),
            OBSResultProperty("Sextant", observation.measuredAltitude.formattedDescription(OBSDegreesFormat.justValue), color)
        )
        // Optional lines follow in a fixed order: bearing, LHA, position, then error, each only
        // when its value exists.
        location.displayAzimuth?.let {
            properties.add(OBSResultProperty("Sun bearing", it.formattedDescription(OBSDegreesFormat.justValue), color))
        }
        location.localHourAngle?.let {
            properties.add(OBSResultProperty("LHA", it.formattedDescription(OBSDegreesFormat.justValue), color))
        }
        location.location?.let {
            properties.add(OBSResultProperty("Position", it.prettyPrintDescription(), color))
        }
        (location.descriptionResult as? OBSObservationLocationDescriptionResult.failed)?.let {
            // Only the simple class name of the error is shown, or "unknown" when the error is
            // null.
            properties.add(OBSResultProperty("Error", it.error?.javaClass?.simpleName ?: "unknown", color))
        }

        return ObservationResultViewModel(
            // The circle of equal altitude is centred where the sun stands in the zenith.
            centerLocation = (curveType as? OBSObservationCurveType.vector)?.vectorPosition?.zenithLocation,
            centerImage = if (number == 1) "ic_sun_green" else "ic_sun_red",
            sailedVector = location.sailedCurveLocations,
            unsailedVector = location.unSailedCurveLocations,
            sailedAccentColor = color,
            unsailedAccentColor = color,
            properties = properties
        )
    }
}
