/*
 * Holds a course's signed sine and cosine as two read-only values.
 */
package com.torberix.navi.domain.iOSLogic.datatypes

class ANCourseMovementTrigonometry(val signedSinRadians: Double, val signedCosRadians: Double)
