/*
 * Opens search from the toolbar's imgSearch in a fresh MainV2Activity and waits until the local
 * radios and podcasts have loaded from a served HttpServer. It then types into the search box and
 * lets the main looper's clock run a set number of milliseconds. type() advances Robolectric's
 * paused looper instead of sleeping, so the wait after the last key is checked to the millisecond.
 * Static lists and any playback are reset before each test, because they outlive the activity.
 */
package com.jalretra.radiokorea.ui.search

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.TestSupport
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.services.PlayerRadioService
import com.jalretra.radiokorea.ui.main.MainV2Activity
import com.jalretra.radiokorea.ui.podcast.DetailPodcastFragment
import com.jalretra.radiokorea.ui.podcast.click
import com.jalretra.radiokorea.ui.podcast.titles
import com.jalretra.radiokorea.ui.radio.RadioV2Fragment
import com.jalretra.radiokorea.utils.SharedPref
import com.jalretra.radiokorea.utils.data.RadioPlayUtils
import com.jalretra.radiokorea.utils.data.RadioUtils
import com.jalretra.radiokorea.utils.ex.isAvailableClick
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 10: search from the toolbar over the local radios and the podcasts. */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest {
    /**
     * Built with each test instance, so every test gets its own server, which stop() shuts down.
     */
    private val server: HttpServer = TestSupport.serve()
    private lateinit var main: MainV2Activity
    private lateinit var search: View
    /**
     * A getter, so the RecyclerView is looked up again on each use.
     */
    private val results get() = search.findViewById<RecyclerView>(R.id.rcySearch)

    @Before
    fun openSearch() {
        isAvailableClick = true // a click's re-enable left pending by another test never runs
        RadioUtils.lisDataLocalRadio.clear()
        RadioUtils.listDataPodcast.clear()
        RadioPlayUtils.listRadioPlay.clear()
        SharedPref(RuntimeEnvironment.getApplication()).setIsFirstOpenApp(false)
        main = Robolectric.buildActivity(MainV2Activity::class.java).setup().get()
        // getInstance() may give null, and then there is nothing to reset.
        PlayerRadioService.getInstance()?.initialize(main, RadioModel()) // nothing left playing by another test
        click(main.findViewById(R.id.imgSearch))
        search = (main.supportFragmentManager.findFragmentById(R.id.navHost) as SearchRadioFragment).requireView()
        // The result is not asserted. A load that never finishes shows up later as missing titles.
        TestSupport.runUntil(50) { RadioUtils.lisDataLocalRadio.isNotEmpty() && RadioUtils.listDataPodcast.isNotEmpty() }
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun searchWaitsOneSecondAfterTheLastKeyAndIgnoresAccentsAndCase() {
        // Trace: "zzz" then 500 ms, "CAFE" then 999 ms. The last key is 1 ms short of a second
        // old, so nothing is listed yet. One more millisecond lets the search run.
        type("zzz", 500)
        type("CAFE", 999)
        assertEquals(emptyList<String>(), titles(results))
        type(null, 1)
        // "CAFE" matches "Café" in both names, with the radio listed before the podcast.
        assertEquals(listOf("Jeju Café FM", "Café Economics"), titles(results))

        type("no such station", 1000)
        assertEquals(emptyList<String>(), titles(results))
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.viewNoResult).visibility)
    }

    @Test
    fun radioPlaysPodcastOpensDetailAndBackReturns() {
        type("cafe", 1000)
        click(results.getChildAt(0))
        // Child 0 is the radio, and tapping it starts the player service with the PLAY action.
        assertEquals("com.jalretra.radiokorea.action.PLAY", shadowOf(main).nextStartedService.action)
        assertEquals("Jeju Café FM", PlayerRadioService.getInstance().playingRadioStation.radio_name)
        // The player gets the whole local list, not only the matching rows.
        assertEquals(RadioUtils.lisDataLocalRadio, RadioPlayUtils.listRadioPlay)
        main.onBackPressedDispatcher.onBackPressed() // closes the player preview

        // Child 1 is the podcast, which opens its detail page.
        click(results.getChildAt(1))
        val detail = (main.supportFragmentManager.findFragmentById(R.id.navHost) as DetailPodcastFragment).requireView()
        assertEquals("Café Economics", detail.findViewById<TextView>(R.id.txtName).text.toString())
        main.onBackPressedDispatcher.onBackPressed()
        // The looper runs so the back navigation completes before navHost is read.
        TestSupport.runUntil(3)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.navHost) is SearchRadioFragment)
        click(main.supportFragmentManager.findFragmentById(R.id.navHost)!!.requireView().findViewById(R.id.imgBack))
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.navHost) is RadioV2Fragment)
    }

    /** Types [text] (if any) into the search box, then lets [millis] pass. */
    private fun type(text: String?, millis: Long) {
        text?.let { search.findViewById<EditText>(R.id.edtSearch).setText(it) }
        // idleFor moves the main looper's clock forward and runs every task due by then, so
        // delayed posts fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }
}
