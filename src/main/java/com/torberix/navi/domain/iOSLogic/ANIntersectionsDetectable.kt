/*
 * Finds intersections: one ordinary intersection for two vectors at an operation latitude, all of
 * them for two vectors, or midday ones for a vector and a circle, where null means none.
 */
package com.torberix.navi.domain.iOSLogic

interface ANIntersectionsDetectable {
    fun oneIntersection(vector1: ANObservationVectorPosition, vector2: ANObservationVectorPosition, operationLatitude: ANOperationLatitude): ANOrdinaryIntersection?// TODO move to extension
    fun intersections(vector1: ANObservationVectorPosition, vector2: ANObservationVectorPosition): ANOrdinaryIntersections
    fun intersections(vector: ANObservationVectorPosition, circle: ANObservationConstLatitudePosition): ANMiddayIntersections?
}
