/*
 * Robolectric tests of the Settings page. Values picked in its dialogs and radio buttons must
 * reach the settings storage and show again after the page is closed and reopened. The
 * testing-mode switch must flip the navigation mode both ways. Each test first opens Settings from
 * its side menu icon.
 */
package com.torberix.navi.ui.settings

import android.widget.RadioButton
import com.torberix.navi.data.storage.NavigationMode
import com.torberix.navi.domain.iOSLogic.OBSAstroBodyEdge
import com.torberix.navi.domain.iOSLogic.OBSHemisphere
import com.torberix.navi.domain.iOSLogic.obstypes.OBSInputDegrees
import com.torberix.navi.domain.model.OBSInputOperationLatitude
import com.torberix.navi.domain.services.UserServices
import com.torberix.navi.ui.AppDriver
import com.torberix.navi.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val d = AppDriver()
    /**
     * Read on each access, so the waits see the current navigation data.
     */
    private val driver get() = UserServices.getInstance().appNavigationDriver

    @Test
    fun settingsPickedOnTheScreenAreStoredAndShownWhenOpenedAgain() {
        d.click(R.id.ivSettings)
        // Whole 3 and fraction 5 give 3.5 m.
        d.click(R.id.tvObsHeightValue); d.pick(R.id.npWholeMetres, 3); d.pick(R.id.npFractionalMetres, 5); d.ok()
        d.click(R.id.rbAstroBodyEdgeUpper)
        d.click(R.id.tvSextantIndexCorrectionValue); d.pick(R.id.npWholeIndex, 2); d.pick(R.id.npFractionalIndex, 5); d.ok()
        // The minus button makes the stored correction negative, -2.5.
        d.click(R.id.rbMetallicSextantIndexCorrectionMinus)
        d.click(R.id.tvLatitudeValue); d.pick(R.id.np_latitude_degree, 43); d.pick(R.id.np_latitude_minute, 20); d.ok()
        // S is stored as the southern hemisphere.
        d.click(R.id.rbApproximateLatitudeS)

        // The first tap on the open page's icon closes it; the second opens Settings again.
        d.click(R.id.ivSettings)
        d.click(R.id.ivSettings)
        assertTrue(d.page() is SettingsFragment)
        assertEquals(listOf("3.5 m", "2.5'", "43º 20'"), listOf(R.id.tvObsHeightValue, R.id.tvSextantIndexCorrectionValue, R.id.tvLatitudeValue).map { d.text(it) })
        assertTrue(listOf(R.id.rbAstroBodyEdgeUpper, R.id.rbMetallicSextantIndexCorrectionMinus, R.id.rbApproximateLatitudeS).all { d.view<RadioButton>(it).isChecked })
        val settings = driver.navigationData.value!!.inputStorages.settingsStorage.settingsSnapshot
        assertEquals(3.5, settings.observationHeight, 1e-9)
        // The upper edge button maps to OBSAstroBodyEdge.Top.
        assertEquals(OBSAstroBodyEdge.Top, settings.astroBodyEdge)
        assertEquals(-2.5, settings.metallicSextantIndexCorrection, 1e-9)
        assertEquals(OBSInputOperationLatitude(OBSInputDegrees(43, 20, 0), OBSHemisphere.southern), settings.inputOperationLatitude)
    }

    @Test
    fun testingModeSwitchChangesTheNavigationMode() {
        d.click(R.id.ivSettings)
        // Each tap toggles the switch: on gives strictTesting, and off again gives realTime.
        d.click(R.id.scTestingMode)
        d.waitUntil { driver.navigationData.value!!.mode == NavigationMode.strictTesting }
        d.click(R.id.scTestingMode)
        d.waitUntil { driver.navigationData.value!!.mode == NavigationMode.realTime }
    }
}
