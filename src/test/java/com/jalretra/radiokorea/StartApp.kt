package com.jalretra.radiokorea

import StubServer
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalretra.radiokorea.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URI
import java.time.Duration

/**
 * The start command (README): the host's part only. Starts the stub server, launches SplashActivity
 * under Robolectric, lets its timers run and follows the activities it starts, then prints the
 * screen's visible texts and saves target/start-screen.png. The app's data (preferences and
 * databases) is kept in target/start-data between runs, so a second run takes the later-run path.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    private val app = RuntimeEnvironment.getApplication()
    private val saved = File("target/start-data")
    private val appData = listOf("shared_prefs", "databases").map { File(app.dataDir, it) }

    @Test
    fun start() {
        appData.forEach { File(saved, it.name).takeIf(File::exists)?.copyRecursively(it, true) }
        val server = StubServer.start(URI.create(Config.MAIN_SERVER).port)
        try {
            var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            for (step in 0 until 100) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                val next = shadowOf(activity).nextStartedActivity ?: continue
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            }
            println("Showing: ${activity.javaClass.simpleName}")
            println("Visible text: " + texts(activity.window.decorView).joinToString(" | "))
            val root = activity.window.decorView
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 720, 1280)
            val shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(shot))
            File("target/start-screen.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/start-screen.png")
        } finally {
            server.stop(0)
            appData.filter(File::exists).forEach { it.copyRecursively(File(saved, it.name), true) }
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
