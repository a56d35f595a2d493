/*
 * Helpers that let the main looper, which Robolectric holds still, and the app's real background
 * threads both make progress. Taps and touches are followed by enough looper time to get past the
 * click guard before the next input.
 */
package com.jalretra.radiokorea

import StubServer
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.sun.net.httpserver.HttpServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.time.Duration

/** Shared by the job tests: the stub server on the tests' server setting, and time that moves. */
object TestSupport {
    /**
     * The port is read from Config.MAIN_SERVER, so the app's clients, which use that setting,
     * reach this server.
     */
    fun serve(): HttpServer = StubServer.start(URI.create(Config.MAIN_SERVER).port)

    /** Lets real threads (network, player) and Robolectric's clock run until [done] or the steps run out. */
    fun runUntil(steps: Int = 100, stepMillis: Long = 100, done: () -> Boolean = { false }): Boolean {
        // Each step checks the condition, sleeps 10 ms of real time for network and player
        // threads, then advances the looper clock by stepMillis and runs what falls due; the
        // defaults give 100 × 100 ms = 10 s of app time.
        repeat(steps) {
            if (done()) return true
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
        }
        // A final check, so a condition first met in the last step still counts as success.
        return done()
    }

    /** Builds and resumes the activity that [from] started last. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val next: Intent = shadowOf(from).nextStartedActivity
        // Fails with the component that was actually started when it is not the expected class.
        check(next.component?.className == type.name) { "started ${next.component}" }
        return Robolectric.buildActivity(type, next).setup().get()
    }

    /** A tap, then past the app's 200 ms guard between clicks. */
    fun tap(view: View) {
        view.performClick()
        idle()
    }

    /** A touch down and up, for views that answer touches rather than clicks. */
    fun touch(view: View) {
        // Both events are at (1, 1) with event times 0, a minimal down/up pair that is enough for
        // touch listeners.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
        idle()
    }

    /**
     * 300 ms is more than the 200 ms click guard, so the next tap is accepted.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
}
