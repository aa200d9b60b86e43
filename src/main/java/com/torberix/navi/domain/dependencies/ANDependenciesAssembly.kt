/*
 * Builds the navigation calculators once, in dependency order, and exposes each one as a read-only
 * property for the rest of the app. The init block creates the leaf objects first (degrees tuner,
 * distances converter, geo-locations calculator). It then layers describers, shifters and
 * composers on top, ending with intersectionDetector, which takes the intersection detectors and
 * describer as its inputs. Most dependencies are built once and the same instance is handed to
 * every consumer, so they share one object each. The supplied calendar reaches only the vector
 * composer.
 */
package com.torberix.navi.domain.dependencies

import com.torberix.navi.domain.iOSLogic.ANAltitudeSailingTrackable
import com.torberix.navi.domain.iOSLogic.ANAltitudeSailingTracker
import com.torberix.navi.domain.iOSLogic.ANDegreesTuner
import com.torberix.navi.domain.iOSLogic.ANDegreesTuning
import com.torberix.navi.domain.iOSLogic.ANDistancesConverter
import com.torberix.navi.domain.iOSLogic.ANGeoLocationDescriber
import com.torberix.navi.domain.iOSLogic.ANGeoLocationsCalculator
import com.torberix.navi.domain.iOSLogic.ANGeoLocationsVectorComposer
import com.torberix.navi.domain.iOSLogic.ANGeoLocationsVectorComposing
import com.torberix.navi.domain.iOSLogic.ANIntersectionDetectable
import com.torberix.navi.domain.iOSLogic.ANIntersectionDetector
import com.torberix.navi.domain.iOSLogic.ANIntersectionLocationsDetector
import com.torberix.navi.domain.iOSLogic.ANIntersectionsDetector
import com.torberix.navi.domain.iOSLogic.ANObjectLocationDetector
import com.torberix.navi.domain.iOSLogic.ANObservationCurveDescribable
import com.torberix.navi.domain.iOSLogic.ANObservationCurveDescriber
import com.torberix.navi.domain.iOSLogic.ANObservationCurveShiftable
import com.torberix.navi.domain.iOSLogic.ANObservationCurveShifter
import com.torberix.navi.domain.iOSLogic.ANObservationIntersectionDescriber
import com.torberix.navi.domain.iOSLogic.ANSailingCalculator
import com.torberix.navi.domain.iOSLogic.ANTrigonometryCalculator

import java.util.Calendar

/// The dependencies assembly, that composes all dependencies according the application structure
class ANDependenciesAssembly(
    var calendar: Calendar
) {
    /// The dependencies, that are currently determined for the Navigation application

    /// Gives degrees tuning functionality to the application
    val degreesTuner: ANDegreesTuning
    /// The trigonometry calculator dependency
    val trigonometryCalculator: ANTrigonometryCalculator
    /**
     * Shared converter, passed to the sailing calculator, the curve describer and both
     * intersection detectors.
     */
    val distancesConverter: ANDistancesConverter
    /// The sailing calculator dependence
    val sailingCalculator: ANSailingCalculator
    /// The geo location calculator dependence
    val geoLocationsCalculator: ANGeoLocationsCalculator
    /**
     * Describer shared by the curve shifter, curve describer, intersection describer, object
     * location detector and intersections detector.
     */
    val geoLocationDescriber: ANGeoLocationDescriber
    /// The swinging sailing detection calculator dependence
    val altitudeSailingTracker: ANAltitudeSailingTrackable
    /**
     * Built from the describer and the altitude tracker, then passed to the vector composer and
     * the object location detector.
     */
    val observationCurveShifter: ANObservationCurveShiftable
    val observationCurveDescriber: ANObservationCurveDescribable /// The observations descriptor
    /**
     * The only dependency given the calendar; it also takes the curve describer and shifter, so
     * both must exist before it.
     */
    val geoLocationsVectorComposer: ANGeoLocationsVectorComposing
    /**
     * Passed to both the intersections detector and the final intersection detector.
     */
    val observationIntersectionDescriber: ANObservationIntersectionDescriber
    /**
     * Combines the describers, the shifter and the vector composer; both the intersections
     * detector and the intersection locations detector take it as an input.
     */
    val objectLocationDetector: ANObjectLocationDetector
    val intersectionsDetector: ANIntersectionsDetector
    val intersectionLocationsDetector: ANIntersectionLocationsDetector
    /**
     * Top of the graph, typed by its interface; it is assembled last because it needs both
     * intersection detectors.
     */
    val intersectionDetector: ANIntersectionDetectable

    /**
     * Each val is assigned exactly once here, and only after all of its constructor arguments,
     * since reading a property before its assignment inside init would not compile.
     */
    init {
        // Created first because the trigonometry calculator, sailing calculator and several
        // describers and detectors take it.
        degreesTuner = ANDegreesTuner()
        trigonometryCalculator = ANTrigonometryCalculator(degreesTuner)
        distancesConverter = ANDistancesConverter()
        // The trigonometry calculator's only consumer here; the sailing calculator itself goes
        // only to the intersection locations detector.
        sailingCalculator = ANSailingCalculator(
            distancesConverter,
            degreesTuner,
            trigonometryCalculator)
        // Needs no arguments and is shared by five later dependencies.
        geoLocationsCalculator = ANGeoLocationsCalculator()
        geoLocationDescriber = ANGeoLocationDescriber(degreesTuner)
        /// altitudeSailingTracker does not have dependencies
        altitudeSailingTracker = ANAltitudeSailingTracker()
        /// observationCurveShifter is dependent on:
        observationCurveShifter = ANObservationCurveShifter(
            geoLocationDescriber,
            altitudeSailingTracker
        )
        /// observationCurveDescriber is dependent on:
        observationCurveDescriber = ANObservationCurveDescriber(
            degreesTuner,
            geoLocationsCalculator,
            geoLocationDescriber,
            distancesConverter,
            altitudeSailingTracker
        )
        /// geoLocationsVectorComposer is dependent on:
        geoLocationsVectorComposer = ANGeoLocationsVectorComposer(
            geoLocationsCalculator,
            degreesTuner,
            observationCurveDescriber,
            altitudeSailingTracker,
            observationCurveShifter,
            this.calendar)
        /// observationIntersectionDescriber is dependent on:
        observationIntersectionDescriber = ANObservationIntersectionDescriber(geoLocationDescriber)
        /// objectLocationDetector is dependent on:
        objectLocationDetector = ANObjectLocationDetector(
            degreesTuner,
            ANAltitudeSailingTracker(),
            geoLocationDescriber,
            geoLocationsCalculator,
            observationCurveDescriber,
            observationCurveShifter,
            geoLocationsVectorComposer
        )
        /// intersectionsDetector is dependent on:
        intersectionsDetector = ANIntersectionsDetector(
            geoLocationsCalculator,
            geoLocationsVectorComposer,
            distancesConverter,
            degreesTuner,
            geoLocationDescriber,
            objectLocationDetector,
            observationIntersectionDescriber
        )
        /// intersectionLocationsDetector is dependent on:
        intersectionLocationsDetector = ANIntersectionLocationsDetector(
            sailingCalculator,
            geoLocationsCalculator,
            distancesConverter,
            degreesTuner,
            objectLocationDetector
        )
        /// intersectionDetector is dependent on:
        intersectionDetector = ANIntersectionDetector(
            degreesTuner,
            intersectionsDetector,
            intersectionLocationsDetector,
            observationIntersectionDescriber)
    }
}
