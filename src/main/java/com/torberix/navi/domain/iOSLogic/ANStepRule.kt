/*
 * Two alternative step rules: a fixed step count or a fixed increment.
 */
package com.torberix.navi.domain.iOSLogic

sealed class ANStepRule {
    data class StepsCount (var stepsCount: Int): ANStepRule()
    data class Increment (var increment: Double): ANStepRule()
}
