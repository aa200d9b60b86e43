/*
 * Robolectric tests of the side menu. Each icon must open its own page with the background layer
 * shown. A second tap on the same icon, or the back button, must return to the globe, where no
 * page is open and the layer is gone. The help test reads what the help page loaded into its
 * WebView.
 */
package com.torberix.navi.ui.sidenavi

import android.view.View
import android.webkit.WebView
import com.torberix.navi.ui.AppDriver
import com.torberix.navi.ui.R
import com.torberix.navi.ui.help.HelpFragment
import com.torberix.navi.ui.observations.ObservationsFragment
import com.torberix.navi.ui.offlinemaps.OfflineMapsFragment
import com.torberix.navi.ui.sailing.SailingFragment
import com.torberix.navi.ui.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SideMenuTest {

    @Test
    fun eachIconOpensItsPageAndTappingAgainOrBackReturnsToTheGlobe() {
        val d = AppDriver()
        val pages = mapOf(
            R.id.ivObservations to ObservationsFragment::class.java,
            R.id.iv_sailing to SailingFragment::class.java,
            R.id.ivDownloadMaps to OfflineMapsFragment::class.java,
            R.id.ivSettings to SettingsFragment::class.java,
            R.id.ivHelp to HelpFragment::class.java
        )
        // mapOf keeps insertion order, which fixes the icon order; every round ends with no page
        // open, so the next icon starts from the globe.
        for ((icon, page) in pages) {
            d.click(icon)
            assertEquals(page, d.page()?.javaClass)
            assertEquals(View.VISIBLE, d.view<View>(R.id.menuBackgroundLayer).visibility)
            d.click(icon)
            assertNull(d.page())
            assertEquals(View.GONE, d.view<View>(R.id.menuBackgroundLayer).visibility)

            d.click(icon)
            d.activity.onBackPressed()
            d.idle()
            assertNull(d.page())
        }
        // Back on the globe leaves the app.
        d.activity.onBackPressed()
        assertTrue(d.activity.isFinishing)
    }

    @Test
    fun helpShowsItsText() {
        val d = AppDriver()
        d.click(R.id.ivHelp)

        // Robolectric's shadow records the last loadDataWithBaseURL call, so the text and mime
        // type can be checked without rendering.
        val help = shadowOf(d.view<WebView>(R.id.wvHelp)).lastLoadDataWithBaseURL
        assertEquals(d.activity.getString(R.string.screen_help_message), help.data)
        assertEquals("text/html", help.mimeType)
    }
}
