/*
 * Drives the app's start through Robolectric: the splash countdown, the intro pager on a first
 * run, the rate dialog on alternate main-screen starts and the no-internet dialog driven by
 * connectivity broadcasts. Each test builds real activities with buildActivity().setup() and steps
 * the main looper through TestSupport.runUntil. It then follows the started intents with
 * TestSupport.follow to reach the next screen. State carries from one screen to the next through
 * SharedPref and through ScreenTab.lastTab, which assertOnRadioTab reads, so tests that must skip
 * the intro clear the first-open flag before starting anything.
 */
package com.jalretra.radiokorea.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.TestSupport
import com.jalretra.radiokorea.ui.intro.IntroActivity
import com.jalretra.radiokorea.ui.main.MainV2Activity
import com.jalretra.radiokorea.ui.radio.RadioV2Fragment
import com.jalretra.radiokorea.ui.splash.SplashActivity
import com.jalretra.radiokorea.utils.SharedPref
import com.jalretra.radiokorea.utils.data.ScreenTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

/** Job 1 (start), job 20 (rate dialog) and job 21 (no-internet dialog). */
@RunWith(RobolectricTestRunner::class)
class StartJobTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup() takes MainV2Activity through create, start and resume, so its start-time checks,
     * such as the rate dialog, run as they would on a real launch.
     */
    private fun startMain() = Robolectric.buildActivity(MainV2Activity::class.java).setup().get()

    /** Runs the splash's countdown (2 s): nothing starts before it ends. */
    private fun splashStarts(): SplashActivity {
        shadowOf(app).clearNextStartedActivities() // what earlier screens asked for
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Peeking leaves the request queued so TestSupport.follow can still take it later; the
        // first wait must end with no request and the second must see one, which places the
        // countdown's end between the two limits.
        assertFalse(TestSupport.runUntil(18) { shadowOf(splash).peekNextStartedActivity() != null })
        assertTrue(TestSupport.runUntil(5) { shadowOf(splash).peekNextStartedActivity() != null })
        assertTrue(splash.isFinishing)
        return splash
    }

    /**
     * The Radio tab counts as shown only when the title text, the fragment in navHost and
     * ScreenTab.lastTab all agree; lastTab is shared state, so checking 101 also proves that
     * opening the main screen set it.
     */
    private fun assertOnRadioTab(main: MainV2Activity) {
        assertEquals(main.getString(R.string.radio), main.binding.txtTitle.text)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.navHost) is RadioV2Fragment)
        assertEquals(101, ScreenTab.lastTab)
    }

    @Test
    fun firstRunGoesThroughTheIntroAndLaterRunsStraightToTheRadioTab() {
        // No first-open flag has been cleared yet, so the splash is expected to hand over to
        // IntroActivity rather than the main screen.
        val intro = TestSupport.follow(splashStarts(), IntroActivity::class.java)
        val pages = intro.findViewById<ViewPager2>(R.id.vpgIntro)
        val next = intro.findViewById<TextView>(R.id.btnNext)
        assertEquals(3, pages.adapter!!.itemCount)
        // Two clicks move the pager from page 0 to page 2, the last of three, where the button
        // shows the start label; the third click leaves the intro.
        repeat(2) { next.performClick() }
        assertEquals(2, pages.currentItem)
        assertEquals(intro.getString(R.string.intro_start), next.text)
        next.performClick()
        assertOnRadioTab(TestSupport.follow(intro, MainV2Activity::class.java))
        // Finishing the intro must clear the first-open flag, which is what sends the second
        // splash straight to the main screen below.
        assertFalse(SharedPref(app).isFirstOpenApp())

        // a later run: the app-open ad stand-in fails and the splash goes on to the main screen
        assertOnRadioTab(TestSupport.follow(splashStarts(), MainV2Activity::class.java))
    }

    @Test
    fun rateDialogOnEveryOtherStartUntilRatedAndFiveStarsOpensTheStore() {
        // Clearing the flag keeps the intro out of the way, so only the main screen's own start
        // counting decides whether the dialog shows.
        SharedPref(app).setIsFirstOpenApp(false)
        startMain()
        // The first start shows no dialog and the second one does, which is the every-other-start
        // rule.
        assertNull(ShadowDialog.getLatestDialog())
        val main = startMain()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        shadowOf(app).clearNextStartedActivities()
        // Earlier starts were cleared just above, so nextStartedActivity returns the store's
        // market link for this package, which the five-star tap opens as it closes the dialog.
        dialog.findViewById<View>(R.id.btn5StareRate).performClick()
        assertFalse(dialog.isShowing)
        assertEquals("market://details?id=${app.packageName}", shadowOf(main).nextStartedActivity.dataString)

        SharedPref(app).setCountOpenApp(3) // an odd count, but rated
        // reset() drops the dialog kept from the earlier start, so a null latest dialog proves
        // that this start showed none.
        ShadowDialog.reset()
        startMain()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun noInternetDialogShowsWhileTheConnectionIsGone() {
        SharedPref(app).setIsFirstOpenApp(false)
        startMain()
        // connection() swaps the shadowed active network, sends the activity's network-change
        // action and idles the main looper so the receiver runs before the next assertion reads
        // the dialog.
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        fun connection(on: Boolean) {
            connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                if (on) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                if (on) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED))
            app.sendBroadcast(Intent(MainV2Activity.ACTION_NETWORK_CHANGE))
            shadowOf(Looper.getMainLooper()).idle()
        }
        connection(false)
        val dialog = ShadowDialog.getLatestDialog()
        // A lost connection must show a dialog with a progress view; restoring the connection must
        // dismiss that same dialog object.
        assertTrue(dialog.isShowing && dialog.findViewById<View>(R.id.prgLoading) != null)
        connection(true)
        assertFalse(dialog.isShowing)
    }
}
