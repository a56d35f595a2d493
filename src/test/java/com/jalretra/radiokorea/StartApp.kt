/*
 * Runs the whole app from SplashActivity under Robolectric and follows each activity it launches,
 * so one test run replays a real start. The loop waits for a started activity and builds it from
 * that intent. When nothing is started, or only an intent with no component, it records the
 * current screen, taps the intro's next button when there is one, and otherwise stops. The stub
 * server runs for the whole loop. Preferences and databases are copied in from target/start-data
 * before the first activity and copied back out in the finally block.
 */
package com.jalretra.radiokorea

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalretra.radiokorea.ui.intro.IntroActivity
import com.jalretra.radiokorea.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): the host's part only. Starts the stub server, launches SplashActivity
 * under Robolectric, lets its timers run and follows the activities it starts, then prints the
 * visible texts of each screen it shows and saves each as target/start-screen-N.png (on the first
 * run the intro's button is tapped through to the main screen). The app's data (preferences and
 * databases) is kept in target/start-data between runs, so a second run takes the later-run path.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    private val app = RuntimeEnvironment.getApplication()
    private val saved = File("target/start-data")
    /**
     * Only these two directories are carried between runs, so any other files the app writes start
     * empty each time.
     */
    private val appData = listOf("shared_prefs", "databases").map { File(app.dataDir, it) }

    @Test
    fun start() {
        // Clears screenshots from an earlier run so numbering restarts at 1 and a shorter run
        // leaves no stale images; listFiles gives null when target does not exist yet, hence the
        // safe call.
        File("target").listFiles { f -> f.name.startsWith("start-screen-") }?.forEach(File::delete)
        // Restores the saved data, overwriting what is there, before any activity reads it; on the
        // first run nothing is saved, so the app starts fresh.
        appData.forEach { File(saved, it.name).takeIf(File::exists)?.copyRecursively(it, true) }
        val server = TestSupport.serve()
        try {
            var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            var shown = 0
            while (true) {
                // With the default 100 ms step this gives the splash timers up to about 5 s of app
                // time; it returns as soon as any activity has been started.
                TestSupport.runUntil(50) { shadowOf(activity).peekNextStartedActivity() != null }
                val next = shadowOf(activity).nextStartedActivity
                // An intent with no component is implicit and meant for another app, so it is
                // printed and the current screen is shown instead of followed.
                if (next?.component == null && next != null) {
                    println("Asked another app for: $next")
                } else if (next != null) {
                    // The activity is built with the started intent itself so its extras reach it;
                    // continue skips showing the screen being left.
                    activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
                    continue
                }
                // Pre-increment makes the first screen number 1.
                show(activity, ++shown)
                // the first run's intro: its button leads through the pages and on to the main screen
                activity.findViewById<View>(R.id.btnNext)?.takeIf { activity is IntroActivity }?.performClick() ?: break
            }
        } finally {
            // Runs even when a step throws, so the port is freed and the data gathered so far is
            // still kept for the next run.
            server.stop(0)
            appData.filter(File::exists).forEach { it.copyRecursively(File(saved, it.name), true) }
        }
    }

    /**
     * The fixed 720×1280 px bitmap equals 360×640 dp at xhdpi (2×), the size the class-level
     * qualifier sets.
     */
    private fun show(activity: Activity, n: Int) {
        println("Showing: ${activity.javaClass.simpleName}")
        println("Visible text: " + texts(activity.window.decorView).joinToString(" | "))
        val root = activity.window.decorView
        // Measuring and laying out explicitly makes the drawing the same size whatever size the
        // window last had.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        val shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        val file = File("target/start-screen-$n.png")
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }

    /**
     * Depth-first in child order; a view that is not shown drops its whole subtree, and blank
     * texts are skipped, so only what a user could read is listed.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
