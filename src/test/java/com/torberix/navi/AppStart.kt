package com.torberix.navi

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.tileserver.TileServer
import java.io.File

/**
 * The README's start command, not a test: starts NaviApp and the manifest's launcher activity in
 * Robolectric with the tile-server stand-in running and the app pointed at it, lets the main
 * looper settle, and writes a picture of the window to a PNG file whose path it prints.
 *
 *     mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStart {

    @Test
    fun start() {
        val tileServer = TileServer(0, "/maps/").start()
        // The property is set before the activity is built, so the address is there when the app
        // reads it at start.
        System.setProperty("navi.tileServerUrl", tileServer.url)
        try {
            val app = RuntimeEnvironment.getApplication()
            // The activity is taken from the manifest's launcher entry rather than named, so the
            // command follows whichever activity launches the app.
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(launch.component!!.className) as Class<AppCompatActivity>
            val activity = Robolectric.buildActivity(launcher, Intent(launch)).setup().get()
            // Twenty steps of 100 ms advance the main looper's clock by 2 s, running the posted
            // and delayed work due in that time.
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
            val window = activity.window.decorView
            // The picture takes the decor view's laid-out size. Native graphics mode makes draw
            // produce real pixels.
            val picture = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
            window.draw(Canvas(picture))
            val file = File(System.getProperty("navi.window", "target/window.png")).absoluteFile
            file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Window picture: $file")
        } finally {
            // The server is stopped even when start-up or drawing throws.
            tileServer.stop()
        }
    }
}
