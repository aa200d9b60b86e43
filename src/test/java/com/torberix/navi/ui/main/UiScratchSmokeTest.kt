package com.torberix.navi.ui.main

import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.torberix.navi.ui.R

@RunWith(RobolectricTestRunner::class)
class UiScratchSmokeTest {
    @Test
    fun smoke() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        idle()
        fun page() = a.supportFragmentManager.findFragmentById(R.id.pageOverlayContainer)
        fun tv(id: Int) = a.findViewById<TextView>(id)!!.text.toString()
        fun click(id: Int) { a.findViewById<View>(id)!!.performClick(); idle() }
        fun dlg() = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        fun ok() { val d = dlg(); d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick(); idle() }
        fun np(id: Int, v: Int) { dlg().findViewById<NumberPicker>(id)!!.value = v }
        try {
            click(R.id.ivObservations)
            var n = 0
            while (tv(R.id.tvPositionDate1) == "Select value" && n++ < 100) { Thread.sleep(100); idle() }
            click(R.id.tvSelectTime1); ok()
            click(R.id.tvSelectSextant1); np(R.id.np_degree, 30); ok()
            click(R.id.scPositionActive1)
            n = 0
            while (page()?.tag != "SAILING" && n++ < 50) { Thread.sleep(100); idle() }
            println("SMOKE page after activation " + page()?.tag)
            n = 0
            while (a.findViewById<View>(R.id.tvNoContent)!!.visibility == View.VISIBLE && n++ < 50) { Thread.sleep(100); idle() }
            println("SMOKE sailing noContent=" + a.findViewById<View>(R.id.tvNoContent)!!.visibility + " speed=" + tv(R.id.tvDRSpeedValue))
            click(R.id.tvDRSpeedValue); np(R.id.np_int_part, 6); ok()
            click(R.id.tvDRCourseValue); np(R.id.np_first_digit, 0); np(R.id.np_second_digit, 9); np(R.id.np_third_digit, 0); ok()
            println("SMOKE speed=" + tv(R.id.tvDRSpeedValue) + " course=" + tv(R.id.tvDRCourseValue) + " sea=" + tv(R.id.tvDRSeaSpeedValue) + "/" + tv(R.id.tvDRSeaCourseValue) + " btn=" + tv(R.id.btnDRAddSpeedEvent) + " vis=" + a.findViewById<View>(R.id.btnDRAddSpeedEvent)!!.visibility)
            click(R.id.btnDRAddSpeedEvent)
            println("SMOKE btn=" + tv(R.id.btnDRAddSpeedEvent))
            click(R.id.btnDRAddSpeedEvent)
            val rv = a.findViewById<RecyclerView>(R.id.rvSpeedItemsList)!!
            rv.measure(0, 0); rv.layout(0, 0, 1000, 1000); idle()
            println("SMOKE list count=" + rv.adapter?.itemCount + " children=" + rv.childCount)
            click(R.id.tvDRSpeedValue); np(R.id.np_int_part, 4); ok()
            a.onBackPressed(); idle()
            println("SMOKE after back with unsaved: page=" + page()?.tag + " dialog=" + (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing)
            ok()
            println("SMOKE after ADD: page=" + page()?.tag + " events=" + com.torberix.navi.domain.services.UserServices.getInstance().appNavigationDriver.navigationData.value?.inputStorages?.sailingDataStorage?.sailingData?.value?.deadReckoning?.speedEvents?.size)
            click(R.id.iv_sailing)
            a.onBackPressed(); idle()
            println("SMOKE back no unsaved: page=" + page()?.tag)
        } catch (e: Throwable) { println("SMOKE FAIL: $e"); e.printStackTrace(System.out) }
    }
}
