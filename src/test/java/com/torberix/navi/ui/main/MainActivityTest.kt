/*
 * Starts MainActivity the way the launcher would and checks the first screen. The globe and
 * side-menu fragments must sit in their containers, and every side-menu icon must be visible. The
 * almanac the app loaded must also cover the present moment.
 */
package com.torberix.navi.ui.main

import android.content.Intent
import android.os.Looper
import android.view.View
import com.torberix.navi.domain.services.UserServices
import com.torberix.navi.ui.R
import com.torberix.navi.ui.globe.GlobeFragment
import com.torberix.navi.ui.sidenavi.SidenaviFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launcherOpensGlobeAndSideMenuOnTheAlmanac() {
        val app = RuntimeEnvironment.getApplication()
        // The package manager's launch intent proves that the manifest names MainActivity as the
        // launcher entry.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        // A copy of the launch intent starts the activity; idle lets work posted to the main
        // looper finish before the checks.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(launch)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragments = activity.supportFragmentManager
        assertTrue(fragments.findFragmentById(R.id.flGlobeFragmentContainer) is GlobeFragment)
        assertTrue(fragments.findFragmentById(R.id.sidenaviFragmentContainer) is SidenaviFragment)
        for (icon in listOf(R.id.ivObservations, R.id.iv_sailing, R.id.ivDownloadMaps, R.id.ivSettings, R.id.ivHelp, R.id.ivDistance)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(icon)!!.visibility)
        }
        val almanac = UserServices.getInstance().appNavigationDriver.almanac
        // availableDatesRange is called inside runBlocking, which holds the test thread until the
        // range is returned.
        val dates = runBlocking { almanac.availableDatesRange() }
        // The range must begin before now and end after it, so the current moment is covered.
        assertTrue(dates.minDate.isBeforeNow && dates.maxDate.isAfterNow)
    }
}
