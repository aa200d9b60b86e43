/*
 * Gives the solar orbit model a reference instant in UTC and eight numeric coefficients, all as
 * companion-object values, so callers read them without creating an instance.
 */
package com.torberix.navi.domain.iOSLogic

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

// Coefficients of the solar orbit model, relative to the ref epoch
internal class OrbitParameters {
    companion object {
        val ref = DateTime(2000, 1, 1, 0, 0, 0, DateTimeZone.UTC)
        val _A1: Double = 280.4656
        val _A2: Double = 282.94
        val _A3: Double = 0.016709
        val _A4: Double = 23.4391667
        val _B1: Double = 0.98564733744011
        val _B2: Double = 4.70691307323751e-05
        val _B3: Double = 1.14989733059548e-09
        val _B4: Double = 3.5607270514868e-07
    }
}
