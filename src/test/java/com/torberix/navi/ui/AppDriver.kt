package com.torberix.navi.ui

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torberix.navi.ui.base.NavigateType
import com.torberix.navi.ui.main.MainActivity
import com.torberix.navi.ui.util.MenuCoordinator
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Drives the running app (NaviApp, Dagger, MainActivity) in tests as a user would: tap a view,
 * set the pickers of the open dialog, confirm it, and let the main looper run.
 */
class AppDriver {
    val activity: MainActivity

    init {
        // The menu state is static: each test starts on the globe.
        MenuCoordinator.selectedFragmentState.value = NavigateType.GLOBE
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the work setup posted, such as fragment transactions, before the first lookup.
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The page open over the globe, or null on the globe. */
    fun page(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.pageOverlayContainer)

    /**
     * The `!!` fails fast on an id that is not in the activity's views.
     */
    fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    fun text(id: Int) = view<TextView>(id).text.toString()

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /**
     * The latest dialog shown anywhere; the cast fails if it is not an AlertDialog.
     */
    fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    fun pick(id: Int, value: Int) {
        dialog().findViewById<NumberPicker>(id)!!.value = value
    }

    fun ok() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Lets background work (Room, coroutines) and the main looper run until condition holds; the
     * looper's clock moves on too, so delayed and debounced work gets done.
     */
    fun waitUntil(condition: () -> Boolean) {
        var tries = 0
        // At most 100 tries: about 5 s of real time and 25 s of looper clock.
        while (!condition() && tries++ < 100) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        }
        // Fails with a message rather than letting a later assertion fail on stale state.
        check(condition()) { "condition not met" }
    }
}
