/*
 * Turns an intersection and a sailing into two observer locations. There are midday and ordinary
 * versions, with an older ordinary one kept for comparison; any of them may return null.
 */
package com.torberix.navi.domain.iOSLogic

interface ANIntersectionLocationsDetectable {
    fun observationsLocations(middayIntersection: ANMiddayIntersection, sailing: ANSailing): ANIntersectionLocations?
    @Deprecated(message = "old method. use for compare results only")
    fun observationsLocations(ordinaryIntersection: ANOrdinaryIntersection, sailing: ANSailing): ANIntersectionLocations?
    fun observationsLocations_NEW(ordinaryIntersection: ANOrdinaryIntersection, sailing: ANSailing, operationLatitude: ANOperationLatitude): ANIntersectionLocations?
}
