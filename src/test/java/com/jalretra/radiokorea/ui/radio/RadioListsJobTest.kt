/*
 * Drives the Radio tab's pages through a real MainV2Activity under Robolectric, tapping tabs,
 * rows, hearts and retry buttons and pulling to refresh. The tests check the lists, the fail and
 * empty layouts, and what gets played. page() clicks a tab of tlRadio, lets the looper run, and
 * returns the one child fragment of the wanted type inside the RadioV2Fragment that navHost holds.
 * Static state that outlives a test is reset before each one, and the local key and any server are
 * restored or stopped after it. Playback is judged from RadioPlayUtils and from the next service
 * the application was asked to start.
 */
package com.jalretra.radiokorea.ui.radio

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.jalretra.radiokorea.AppSetup
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.TestSupport
import com.jalretra.radiokorea.adapters.RadioAdapterV2
import com.jalretra.radiokorea.database.DatabaseUtils
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.services.PlayerRadioService
import com.jalretra.radiokorea.ui.main.MainV2Activity
import com.jalretra.radiokorea.ui.podcast.DetailPodcastFragment
import com.jalretra.radiokorea.ui.radio.favorite.FavoriteRadioFragment
import com.jalretra.radiokorea.ui.radio.local.LocalRadioFragment
import com.jalretra.radiokorea.ui.radio.recent.RecentRadioFragment
import com.jalretra.radiokorea.ui.radio.topradio.TopRadioFragment
import com.jalretra.radiokorea.utils.SharedPref
import com.jalretra.radiokorea.utils.data.RadioPlayUtils
import com.jalretra.radiokorea.utils.data.RadioUtils
import com.jalretra.radiokorea.utils.ex.isAvailableClick
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Radio tab's pages: local (job 2), top (job 3), recent (job 7) and favourites (job 6). */
@RunWith(RobolectricTestRunner::class)
class RadioListsJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read once when the instance is built, so stop() can put back the key the first test
     * replaces, even when an assertion fails before the test restores it.
     */
    private val localKey = AppSetup.KEY_CALL_LOCAL
    /**
     * Stays null until a test calls TestSupport.serve(). The first test serves nothing at first,
     * so its first fetches end on the fail layout.
     */
    private var server: HttpServer? = null
    private lateinit var main: MainV2Activity

    @Before
    fun start() {
        // These lists are static and outlive a test. The first test needs the local list empty,
        // because the local page fetches again when it is reopened with an empty list.
        RadioUtils.lisDataLocalRadio.clear()
        RadioUtils.lisDataTopRadio.clear()
        // Clicks are allowed from the start, whatever state an earlier test's last click left
        // behind.
        isAvailableClick = true
        SharedPref(app).setIsFirstOpenApp(false)
    }

    @After
    fun stop() {
        AppSetup.KEY_CALL_LOCAL = localKey
        server?.stop(0)
    }

    private fun openMain() {
        main = Robolectric.buildActivity(MainV2Activity::class.java).setup().get()
    }

    /**
     * reified is needed for filterIsInstance<T>. single() fails the test if the tab switch leaves
     * no fragment of T, or more than one, among RadioV2Fragment's children.
     */
    private inline fun <reified T : Fragment> page(tab: Int): T {
        main.findViewById<TabLayout>(R.id.tlRadio).getTabAt(tab)!!.view.performClick()
        TestSupport.runUntil(1)
        val radio = main.supportFragmentManager.findFragmentById(R.id.navHost) as RadioV2Fragment
        return radio.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /**
     * Only RadioModel entries are kept, so the ad slot drops out and these indexes count stations:
     * row 4 of the top page is radios()[3].
     */
    private fun Fragment.radios() =
        (requireView().findViewById<RecyclerView>(R.id.rcyRadio).adapter as RadioAdapterV2).dataList.filterIsInstance<RadioModel>()

    private fun Fragment.heart(position: Int) = shadowOf(row(position).findViewById<ImageView>(R.id.imgFavorite).drawable).createdFromResId

    private fun Fragment.shows(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    private fun Fragment.row(position: Int): View {
        // View holders exist only after layout has run. Without that,
        // findViewHolderForAdapterPosition gives null and the !! fails.
        TestSupport.runUntil(3)
        return requireView().findViewById<RecyclerView>(R.id.rcyRadio).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A finger's tap, for the views that act on touch. */
    private fun Fragment.tapRetry() {
        val retry = requireView().findViewById<View>(R.id.layoutCallFail).findViewById<View>(R.id.btnRetry)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            retry.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1f, 1f, 0))
    }

    private fun Fragment.refreshing() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing

    private fun Fragment.pullToRefresh() {
        val swipe = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // mListener is private in SwipeRefreshLayout, so it is read by reflection. Its onRefresh()
        // is then called directly, as the widget does when a pull ends, with no drag simulated.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun Fragment.tapToPlay(position: Int) {
        // Emptied first, so nextStartedService in assertPlaysFrom returns the service this tap
        // started, not one left from earlier.
        shadowOf(app).clearStartedServices()
        row(position).performClick()
    }

    /**
     * Checks the whole list handed to the player, the index into it, and that the next started
     * service targets PlayerRadioService. nextStartedService also takes that intent off the queue.
     */
    private fun assertPlaysFrom(list: List<RadioModel>, position: Int) {
        assertEquals(list, RadioPlayUtils.listRadioPlay)
        assertEquals(position, RadioPlayUtils.position)
        assertEquals(PlayerRadioService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun localAndTopPagesRetryAfterAFailedOrEmptyAnswer() {
        // No server runs yet, so both pages' first fetches fail.
        openMain()
        val local = page<LocalRadioFragment>(0)
        assertTrue(TestSupport.runUntil(30) { local.shows(R.id.layoutCallFail) })
        val top = page<TopRadioFragment>(1)
        assertTrue(TestSupport.runUntil(30) { top.shows(R.id.layoutCallFail) })

        server = TestSupport.serve()
        top.tapRetry()
        assertTrue(TestSupport.runUntil(30) { top.radios().isNotEmpty() })
        assertEquals(30, top.radios().size) // of the server's 35
        assertFalse(top.shows(R.id.layoutCallFail))
        top.tapToPlay(4) // the row after the ad slot (3) is the fourth station
        assertPlaysFrom(top.radios(), 3)

        page<LocalRadioFragment>(0) // opened again, it fetches, its list being still empty
        assertTrue(TestSupport.runUntil(30) { !local.refreshing() })
        assertEquals(6, local.radios().size)
        AppSetup.KEY_CALL_LOCAL = "Atlantis" // no station there
        local.pullToRefresh()
        assertTrue(TestSupport.runUntil(30) { !local.refreshing() })
        // An empty answer ends on the same fail layout as a failed call.
        assertTrue(local.shows(R.id.layoutCallFail))
        AppSetup.KEY_CALL_LOCAL = localKey
        local.tapRetry()
        assertTrue(TestSupport.runUntil(30) { !local.refreshing() })
        assertFalse(local.shows(R.id.layoutCallFail))
        assertTrue(local.radios().all { it.radio_id!!.startsWith("kr-") })
    }

    @Test
    fun heartAddsAndRemovesFavouritesThatTheFavouritesPagePlaysOrOpens() {
        server = TestSupport.serve()
        openMain()
        assertTrue(page<FavoriteRadioFragment>(3).shows(R.id.layoutEmpty))
        val local = page<LocalRadioFragment>(0)
        assertTrue(TestSupport.runUntil(30) { local.radios().isNotEmpty() })
        val station = local.radios()[1]
        // Row 1 comes before the ad slot, so it shows radios()[1], the station captured above.
        local.row(1).findViewById<View>(R.id.imgFavorite).performClick()
        assertTrue(DatabaseUtils.isFavorite(station))
        val top = page<TopRadioFragment>(1)
        assertTrue(TestSupport.runUntil(30) { top.radios().isNotEmpty() })
        top.tapToPlay(4) // the row after the ad slot (3); the tap opens the preview
        assertEquals(R.drawable.image_favorite_false, top.heart(4))
        // The preview has its own heart. The row's icon is read after each preview click to show
        // the two stay in step.
        main.binding.layoutPreview.imgFavoritePreview.performClick()
        assertEquals(R.drawable.image_favorite_true, top.heart(4)) // the list's row follows the preview's heart
        main.binding.layoutPreview.imgFavoritePreview.performClick()
        assertEquals(R.drawable.image_favorite_false, top.heart(4))
        val podcast = RadioModel(radio_id = "1002", radio_name = "Seoul Night Stories", isRadio = false)
        DatabaseUtils.addToFavorite(podcast) // as the podcast list's heart does

        val favourites = page<FavoriteRadioFragment>(3)
        assertFalse(favourites.shows(R.id.layoutEmpty))
        // Favourites keep the order they were added in: the station hearted first, then the
        // podcast.
        assertEquals(listOf(station, podcast), favourites.radios())
        favourites.tapToPlay(0)
        assertPlaysFrom(listOf(station, podcast), 0)

        favourites.row(0).findViewById<View>(R.id.imgFavorite).performClick()
        assertFalse(DatabaseUtils.isFavorite(station))
        // The assertions below show that row 1 still holds the podcast after row 0's heart was
        // cleared.
        favourites.row(1).performClick()
        TestSupport.runUntil(1)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.navHost) is DetailPodcastFragment)
        assertEquals(podcast, RadioUtils.podcastClick)
    }

    @Test
    fun recentPageListsPlayedStationsNewestFirstAndPlaysThem() {
        server = TestSupport.serve()
        openMain()
        assertTrue(page<RecentRadioFragment>(2).shows(R.id.layoutEmpty))
        val local = page<LocalRadioFragment>(0)
        assertTrue(TestSupport.runUntil(30) { local.radios().isNotEmpty() })
        // Rows 0 and 2 both come before the ad slot, so they are radios()[0] and radios()[2].
        local.row(0).performClick()
        local.row(2).performClick()

        val recent = page<RecentRadioFragment>(2)
        assertFalse(recent.shows(R.id.layoutEmpty))
        // Newest first: row 2 was played last, so it leads.
        assertEquals(listOf(local.radios()[2], local.radios()[0]), recent.radios())
        recent.tapToPlay(1)
        assertPlaysFrom(recent.radios(), 1)
    }
}
