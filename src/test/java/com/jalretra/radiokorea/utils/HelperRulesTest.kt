/*
 * Runs helpers with a bare Application set through @Config, so the app's own Application class is
 * not used. It checks ScreenTab's order of open overlays, executeList's ad slot and the adapter's
 * station positions, subStringSafety's fallback, and SharedPref's check of a stored sleep time.
 */
package com.jalretra.radiokorea.utils

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.adapters.RadioAdapterV2
import com.jalretra.radiokorea.database.DatabaseUtils
import com.jalretra.radiokorea.enumz.ItemType
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.utils.data.ScreenTab
import com.jalretra.radiokorea.utils.ex.executeList
import com.jalretra.radiokorea.utils.ex.subStringSafety
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelperRulesTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun backClosesTheNewestOverlayFirst() {
        (101..106).forEach { ScreenTab.remove(it) }
        // ScreenTab keeps its ids between tests, which is why 101 to 106 were removed just before.
        listOf(101, 104, 103, 102).forEach { ScreenTab.addTab(it) }
        ScreenTab.addTab(104)
        assertEquals(104, ScreenTab.lastTab)
        ScreenTab.remove(104)
        // Removing 104 leaves 102 last, so no older 104 entry is left in the order.
        assertEquals(102, ScreenTab.lastTab)
        ScreenTab.remove(102)
        ScreenTab.remove(103)
        assertEquals(101, ScreenTab.lastTab)
    }

    @Test
    fun adSlotFollowsTheThirdRadioAndClicksAfterItSkipIt() {
        DatabaseUtils.init(app)
        val radios = (0..4).map { RadioModel(radio_id = "r$it", radio_name = "Radio $it") }
        val rows = app.executeList(radios)
        // Trace: five stations give six rows, with the ad id after the third station.
        assertEquals(listOf<Any>(radios[0], radios[1], radios[2], ItemType.Ads.id, radios[3], radios[4]), rows)

        val adapter = RadioAdapterV2(rows.toMutableList())
        var clicked: Pair<RadioModel, Int>? = null
        adapter.setOnClickItem { item, position -> clicked = item to position }
        val parent = FrameLayout(ContextThemeWrapper(app, R.style.AppTheme))
        // Row 2 comes before the ad and gives position 2. Row 4 comes after it and gives 3, the
        // station's index in radios rather than the row's.
        for (row in listOf(2, 4)) {
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(row))
            adapter.onBindViewHolder(holder, row)
            holder.itemView.performClick()
            assertEquals(rows[row] to radios.indexOf(rows[row]), clicked)
        }

        SharedPref(app).setBought(true)
        // Once bought, executeList adds no ad slot.
        assertEquals(radios, app.executeList(radios))
    }

    @Test
    fun shortTimeFallsBackToTheDefaultsPart() {
        assertEquals("07", "07:30".subStringSafety(0, 2, "00:00"))
        // "7:3" is too short for the range 3 to 5, so that range of "00:00" is returned instead.
        assertEquals("00", "7:3".subStringSafety(3, 5, "00:00"))
    }

    @Test
    fun onlyAPassedSleepTimeIsCleared() {
        val pref = SharedPref(app)
        // One minute ahead: the check leaves the timer on and its id at 42.
        pref.setSleepTime(true, System.currentTimeMillis() + 60_000, 42)
        pref.setCheckSleepTime()
        assertTrue(pref.isSleepTimeOn)
        assertEquals(42, pref.sleepID)

        pref.setSleepTime(true, System.currentTimeMillis() - 1, 42)
        // One millisecond past: the check turns the timer off and sets its time to 0.
        pref.setCheckSleepTime()
        assertFalse(pref.isSleepTimeOn)
        assertEquals(0L, pref.sleepTime)
    }
}
