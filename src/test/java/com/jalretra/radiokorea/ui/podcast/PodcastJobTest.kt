/*
 * Drives the Podcast tab and a podcast's detail screen in MainV2Activity against a local HTTP
 * server from TestSupport.serve(). Tests stop and restart that server to make requests fail and
 * then succeed. openPodcastTab() resets the shared lists, the click guard and any episode left in
 * PlayerRadioService before it opens the tab, and podcasts() and detail() wait for the right
 * fragment in navHost before returning it. Rows are read through titles(), which lays the list out
 * at a fixed size so its items are bound, and playback is checked by building the started service
 * from its own intent.
 */
package com.jalretra.radiokorea.ui.podcast

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.TestSupport
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.services.PlayerRadioService
import com.jalretra.radiokorea.ui.main.MainV2Activity
import com.jalretra.radiokorea.utils.SharedPref
import com.jalretra.radiokorea.utils.data.RadioPlayUtils
import com.jalretra.radiokorea.utils.data.RadioUtils
import com.jalretra.radiokorea.utils.ex.isAvailableClick
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** Jobs 8 and 9: the Podcast tab's top podcasts, refresh, and a podcast's detail with its episodes. */
@RunWith(RobolectricTestRunner::class)
class PodcastJobTest {
    /**
     * Nullable and reassigned, because tests stop this server and serve a new one in its place.
     */
    private var server: HttpServer? = TestSupport.serve()
    private lateinit var activity: ActivityController<MainV2Activity>
    private lateinit var main: MainV2Activity
    /**
     * Set only by the test that starts the service; stop() destroys it when it is present.
     */
    private var service: ServiceController<PlayerRadioService>? = null

    @Before
    fun openPodcastTab() {
        isAvailableClick = true // a click's re-enable left pending by another test never runs
        // Both lists are shared and would otherwise carry podcasts or a play queue over from an
        // earlier test.
        RadioUtils.listDataPodcast.clear()
        RadioPlayUtils.listRadioPlay.clear()
        SharedPref(RuntimeEnvironment.getApplication()).setIsFirstOpenApp(false)
        activity = Robolectric.buildActivity(MainV2Activity::class.java).setup()
        main = activity.get()
        PlayerRadioService.getInstance()?.initialize(main, RadioModel()) // no episode left playing by another test
        click(main.findViewById(R.id.btnPodcast))
    }

    @After
    fun stop() {
        service?.destroy()
        server?.stop(0)
    }

    @Test
    fun podcastTabShowsTopPodcastsInThreeColumnsAndRefreshes() {
        val fragment = podcasts()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rcyPodcast)
        // Three columns, and the four top podcasts in the order the server returns them.
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("Korean in Five Minutes", "Seoul Night Stories", "Café Economics", "K-Pop Weekly"), titles(list))

        server!!.stop(0) // a failed refresh empties the list, the next one fills it again
        fragment.onRefresh()
        // runUntil(50) steps until the condition holds or the limit runs out, and it must report
        // that the condition held.
        assertTrue(TestSupport.runUntil(50) { titles(list).isEmpty() })
        server = TestSupport.serve()
        fragment.onRefresh()
        assertTrue(TestSupport.runUntil(50) { titles(list).size == 4 })
    }

    @Test
    fun detailShowsEpisodesPlaysOneAndGoesBack() {
        // Opens the first podcast; detail() waits before reading the fragment because the
        // navigation commits asynchronously.
        click(podcasts().requireView().findViewById<RecyclerView>(R.id.rcyPodcast).getChildAt(0))
        val detail = detail()
        assertNotNull(detail.findViewById<ImageView>(R.id.imgRadioImage).drawable)
        assertEquals("Korean in Five Minutes", detail.findViewById<TextView>(R.id.txtName).text.toString())
        assertEquals("Short Korean lessons for every day.", detail.findViewById<TextView>(R.id.txtDeception).text.toString().trim())
        val episodes = detail.findViewById<RecyclerView>(R.id.rcyPodcast)
        // Episodes load after the header, so the test waits for the first rows before comparing
        // them.
        assertTrue(TestSupport.runUntil(50) { titles(episodes, R.id.txtContent).isNotEmpty() })
        assertEquals(listOf("Lesson 1: Greetings", "Lesson 2: Numbers"), titles(episodes, R.id.txtContent))

        click(episodes.getChildAt(1))
        // The episode click only starts PlayerRadioService with the play action; building the
        // service from that same intent and running startCommand is what makes it play here.
        val started = shadowOf(main).nextStartedService
        assertEquals("com.jalretra.radiokorea.action.PLAY", started.action)
        service = Robolectric.buildService(PlayerRadioService::class.java, started).create().startCommand(0, 1)
        val name = main.findViewById<TextView>(R.id.txtNamePreview)
        // The preview name changes once the service plays, and the podcast seek bar and duration
        // appear because this is an episode.
        assertTrue(TestSupport.runUntil(50) { name.text.toString() == "Lesson 2: Numbers" })
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.seekBarPodCast).visibility)
        assertTrue(TestSupport.runUntil(20) { main.findViewById<TextView>(R.id.txtPodcastDuration).text.toString() == "00:04" })

        // Back first closes the preview, and the detail's own back button then returns to
        // PodcastFragment; the seek handler still has its runnable queued because the episode
        // keeps playing.
        main.onBackPressedDispatcher.onBackPressed() // closes the preview
        click(detail.findViewById(R.id.imgBack))
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.navHost) is PodcastFragment)
        assertTrue(main.seekHandler.hasCallbacks(main.run))
        activity.destroy()                     // the episode plays on; the seek bar's updates end with the screen
        assertFalse(main.seekHandler.hasCallbacks(main.run))
    }

    @Test
    fun detailRetriesAfterFailure() {
        // The third row is taken while the list is still shown; with the server stopped, its
        // detail request fails.
        val podcast = podcasts().requireView().findViewById<RecyclerView>(R.id.rcyPodcast).getChildAt(2)
        server!!.stop(0)
        click(podcast)
        val detail = detail()
        val fail = detail.findViewById<View>(R.id.viewFail)
        assertTrue(TestSupport.runUntil(50) { fail.visibility == View.VISIBLE })
        server = TestSupport.serve()
        val retry = detail.findViewById<View>(R.id.btnRetry)
        // The retry button is driven by raw touch events, because performClick would not dispatch
        // a touch.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            retry.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1f, 1f, 0))
        val episodes = detail.findViewById<RecyclerView>(R.id.rcyPodcast)
        // The retry must succeed against the new server, show its single episode and hide the
        // failure view again.
        assertTrue(TestSupport.runUntil(50) { titles(episodes, R.id.txtContent) == listOf("Why Prices Rise") })
        assertEquals(View.GONE, fail.visibility)
    }

    private fun podcasts(): PodcastFragment {
        // Waits up to 50 runs for PodcastFragment in navHost to show at least one row; the cast
        // below fails if the tab never opened.
        TestSupport.runUntil(50) { (main.supportFragmentManager.findFragmentById(R.id.navHost) as? PodcastFragment)?.view
            ?.findViewById<RecyclerView>(R.id.rcyPodcast)?.childCount ?: 0 > 0 }
        return main.supportFragmentManager.findFragmentById(R.id.navHost) as PodcastFragment
    }

    private fun detail(): View {
        // A short wait lets the navigation to DetailPodcastFragment commit, and the cast fails if
        // any other fragment is shown.
        TestSupport.runUntil(5)
        return (main.supportFragmentManager.findFragmentById(R.id.navHost) as DetailPodcastFragment).requireView()
    }
}

/** A user's tap: clickSafe's pause between taps and the transaction or request it starts get time to run. */
internal fun click(view: View) {
    TestSupport.runUntil(3)
    view.performClick()
    TestSupport.runUntil(3)
}

/** The texts (view [id]) of the rows [list] shows, laid out on a tall screen. */
internal fun titles(list: RecyclerView, id: Int = R.id.txtTitle): List<String> {
    // Measuring and laying out at 720 by 2000 pixels makes the RecyclerView bind rows without a
    // window; only attached children are read, so rows beyond that height would be left out.
    list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 720, 2000)
    return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
}
