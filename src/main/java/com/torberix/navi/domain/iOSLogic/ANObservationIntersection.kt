/*
 * Immutable result of placing a point on an observation curve. It holds the sight's date, altitude
 * and declination with the computed local hour angle and azimuth, which the describer sets to 0.0
 * or 180.0 for midday circles.
 */
package com.torberix.navi.domain.iOSLogic

import org.joda.time.DateTime

data class ANObservationIntersection(val observedDate: DateTime,
                                              val intersectionRegion: ANObservationIntersectionRegion,
                                              val observedAltitude: ANObservationAltitude,
                                              val declination: ANAstroBodyDeclination,
                                              val astroBodyLatitudePosition: ANLongitudePosition,
                                              val localHourAngle: ANHourAngle,
                                              val azimuth: Double)
