/*
 * Exercises the player overlays of MainV2Activity through a PlaybackHost that opens the activity,
 * taps views and hands the service requests they produce to PlayerRadioService. deliver() returns
 * the action of each request. A local server from TestSupport.serve() supplies the stations and
 * streams, and the player and the server are both shut down after every test. Tests start playback
 * with play(), then work the preview, drive mode, search and recent views, checking icons, toasts,
 * dialogs and started activities together with the shared state in RadioPlayUtils and
 * ScreenTab.lastTab. The order matters: a control's effect can be asserted only after deliver()
 * has run for its tap.
 */
package com.jalretra.radiokorea.ui.main

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.speech.RecognizerIntent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.jalretra.radiokorea.Config
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.TestSupport
import com.jalretra.radiokorea.database.DatabaseUtils
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.services.PlaybackHost
import com.jalretra.radiokorea.services.PlayerRadioService
import com.jalretra.radiokorea.utils.SharedPref
import com.jalretra.radiokorea.utils.data.RadioPlayUtils
import com.jalretra.radiokorea.utils.data.ScreenTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The player's screens in MainV2Activity: preview, drive mode behind its gate, back and exit. */
@RunWith(RobolectricTestRunner::class)
class PlayerScreensJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A new PlaybackHost comes with each test instance; stop() closes it after the test.
     */
    private val player = PlaybackHost(app)
    private val server = TestSupport.serve()
    private lateinit var activity: MainV2Activity
    /**
     * A getter, because activity is assigned only inside each test and a plain val would read it
     * too early.
     */
    private val b get() = activity.binding

    @After
    fun stop() {
        // Runs after every test, including failed ones, so no player or server from this test is
        // left running into the next.
        player.close()
        server.stop(0)
    }

    /** Opens the main screen and plays [name] from the Radio tab (the tap also opens the preview). */
    private fun play(name: String) {
        activity = player.open()
        // A station tap only requests playback; playing() can report the station only after
        // deliver() has passed the request on.
        player.tapStation(name)
        assertEquals(PlayerRadioService.ACTION_PLAY, player.deliver())
        assertTrue(player.playing(name))
    }

    /** A tap on the views that act on touch (setOnTouchScale), as in the dialogs. */
    private fun touch(view: View) {
        // Down and up share one timestamp, and the wait afterwards lets the touch handler's posted
        // work run; performClick would not dispatch these touch events.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, 1f, 0))
        TestSupport.runUntil(3)
    }

    /**
     * Fails unless the latest dialog is showing, then looks the view up inside it, so callers
     * check visibility and get the view in one step.
     */
    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }.findViewById(id)

    private fun toast(id: Int) = assertEquals(app.getString(id), ShadowToast.getTextOfLatestToast())

    private fun back() {
        // Going through the back dispatcher lets the activity's registered callbacks decide what
        // closes, and the wait lets posted work finish.
        activity.onBackPressedDispatcher.onBackPressed()
        TestSupport.runUntil(3)
    }

    @Test
    fun previewOpensFromTheMiniPlayerWithItsControls() {
        play("Busan Jazz Radio")
        // The station tap already opened the preview, so the preview is closed and then reopened
        // from the mini player's image to cover that route.
        player.tap(b.layoutPreview.imgBackPreview)
        player.tap(b.cardImageRadio)
        b.layoutPreview.apply {
            assertTrue(b.viewPreview.isShown)
            assertEquals(104, ScreenTab.lastTab)
            assertEquals("Busan Jazz Radio", txtNamePreview.text.toString())

            player.tap(imgPlayPreview)
            assertEquals(PlayerRadioService.ACTION_TOGGLE, player.deliver())
            // Pairing the flag with the icon checks that the toggle paused ExoPlayer and that the
            // button switched to its play image in the same step.
            assertEquals(false to R.drawable.ic_play_v2, RadioPlayUtils.simpleExoPlayer!!.playWhenReady to player.icon(imgPlayPreview))
            player.tap(imgPlayPreview)
            player.deliver()
            assertEquals(R.drawable.ic_pause_v2, player.icon(imgPlayPreview))
            // Next plays the following station in the play list, and the preview's name must
            // follow it.
            player.tap(imgNextPreview)
            assertEquals(PlayerRadioService.ACTION_NEXT, player.deliver())
            assertTrue(player.playing("Jeju Café FM"))
            assertEquals("Jeju Café FM", txtNamePreview.text.toString())
            player.tap(imgPreviousPreview)
            assertEquals(PlayerRadioService.ACTION_PREVIOUS, player.deliver())
            // Previous lands on index 2 of RadioPlayUtils.listRadioPlay, the entry that the
            // favorite check below reads.
            assertEquals(2, RadioPlayUtils.position)

            // The favorite button toggles: the first tap stores the station in the database with
            // the added toast, and the second removes it and restores the icon.
            player.tap(imgFavoritePreview)
            toast(R.string.favorite_added)
            assertEquals(R.drawable.image_favorite_true, player.icon(imgFavoritePreview))
            assertTrue(DatabaseUtils.isFavorite(RadioPlayUtils.listRadioPlay[2]))
            player.tap(imgFavoritePreview)
            toast(R.string.favorite_removed)
            assertEquals(R.drawable.image_favorite_false, player.icon(imgFavoritePreview))

            player.tap(imgSharePreview)
            // The share tap starts a chooser whose wrapped intent sits under EXTRA_INTENT; that
            // intent's text must include the name shown in the mini player.
            val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(b.txtRadioName.text))

            player.tap(imgVolumePreview)
            assertEquals(true to false, llChangeVolume.isShown to imgPlayPreview.isShown)
            // The volume row hides itself after a timeout: 300 ms of tap plus 4600 ms gives 4900
            // ms, when it must still show, and 100 ms more gives 5000 ms, when it is gone and the
            // play button is back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4600)) // the tap took 300 ms
            assertTrue(llChangeVolume.isShown)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertEquals(false to true, llChangeVolume.isShown to imgPlayPreview.isShown)

            player.tap(imgTimerPreview)
            // Only the presence of the alarm switch is checked before the timer dialog is
            // dismissed.
            dialogView(R.id.swEnableAlarm)
            ShadowDialog.getLatestDialog().dismiss()

            player.tap(imgBackPreview)
            // Closing the preview brings back the mini player and resets lastTab to 101.
            assertEquals(false to true, b.viewPreview.isShown to b.llPlaying.isShown)
            assertEquals(101, ScreenTab.lastTab)
        }
    }

    @Test
    fun podcastEpisodeInThePreviewShowsItsSeekBarAndTimes() {
        activity = player.open()
        // A non-radio episode is added with a stream on the local server; clickPlay(0) followed by
        // deliver() must play it, so it is expected at index 0.
        RadioPlayUtils.listRadioPlay.add(RadioModel("1", "ep-1", "Episode one", "", Config.MAIN_SERVER + "stream/ep-1.wav", isRadio = false))
        activity.clickPlay(0)
        player.deliver()
        assertTrue(player.playing("Episode one"))
        b.layoutPreview.apply {
            // The seek bar and both times show only for an episode; the seek bar's max must equal
            // ExoPlayer's duration, and this stream reads 00:04.
            assertTrue(seekBarPodCast.isShown && txtPodcastDuration.isShown && txtTotalDuration.isShown)
            assertEquals("00:04", txtPodcastDuration.text.toString())
            assertEquals(RadioPlayUtils.simpleExoPlayer!!.duration.toInt(), seekBarPodCast.max)
        }
    }

    @Test
    fun driveModeStaysLockedForAnUnpaidUserWithoutAnAd() {
        activity = player.open()
        // The drive-mode flag is not set, so the car button opens the priced premium dialog.
        // Declining it opens a second dialog, and accepting that one without an ad closes it while
        // drive mode stays hidden and lastTab stays 101.
        player.tap(b.imgCarMode)
        val premium = ShadowDialog.getLatestDialog()
        assertTrue(dialogView(R.id.txtPrice) != null)
        touch(dialogView(R.id.btnNo))
        assertNotSame(premium, ShadowDialog.getLatestDialog()) // the watch-ads dialog
        touch(dialogView(R.id.btnYes))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(false to 101, b.viewDriveMode.isShown to ScreenTab.lastTab)
    }

    @Test
    fun unlockedDriveModePlaysSearchesByVoiceAndShowsRecent() {
        // Setting the accepted flag first lets the car button open drive mode directly instead of
        // the premium dialog.
        SharedPref(app).setAcceptFeatureDriveMode(true)
        play("Seoul Classic FM")
        player.tap(b.layoutPreview.imgBackPreview)
        player.tap(b.imgCarMode)
        b.layoutDriveMode.apply {
            assertEquals(true to 103, b.viewDriveMode.isShown to ScreenTab.lastTab)
            assertEquals("Seoul Classic FM", txtRadioNameDriveMode.text.toString())
            player.tap(imgPlayDriveMode)
            player.deliver()
            assertEquals(R.drawable.ic_play_v3, player.icon(imgPlayDriveMode))
            player.tap(imgFavoriteDriveMode)
            assertEquals(R.drawable.image_favorite_true, player.icon(imgFavoriteDriveMode))
            player.tap(imgNextDriveMode)
            assertEquals(PlayerRadioService.ACTION_NEXT, player.deliver())
            // Next moves position from 0 to 1, and the favorite icon follows the new station,
            // which is not a favorite.
            assertEquals(1 to R.drawable.image_favorite_false, RadioPlayUtils.position to player.icon(imgFavoriteDriveMode))
            player.tap(imgPreviousDriveMode)
            assertEquals(PlayerRadioService.ACTION_PREVIOUS, player.deliver())
            // Previous returns to position 0, whose favorite was set a few taps earlier, so the
            // icon must show true again.
            assertEquals(0 to R.drawable.image_favorite_true, RadioPlayUtils.position to player.icon(imgFavoriteDriveMode))

            player.tap(imgVoiceSearchDriveMode)
            assertEquals(true to 102, b.viewSearchCarMode.isShown to ScreenTab.lastTab)
            // The voice button opens the search overlay and starts speech recognition for a
            // result; of the two guesses fed back, only the first may fill the search field.
            val speech = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.action)
            shadowOf(activity).receiveResult(speech, Activity.RESULT_OK,
                Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("jazz", "jars"))) // best guess first
            assertEquals("jazz", b.viewSearchCarMode.findViewById<EditText>(R.id.edtSearch).text.toString())
            // The search runs against the server after the text is set, so the test waits before
            // it looks for a matching row.
            TestSupport.runUntil(11)
            assertTrue(player.find(b.viewSearchCarMode.findViewById<RecyclerView>(R.id.rcySearch), "Busan Jazz Radio") != null)
            back()
            // Back closes only the search overlay, leaving drive mode open and lastTab back at
            // 103.
            assertEquals(false to 103, b.viewSearchCarMode.isShown to ScreenTab.lastTab)

            player.tap(imgRecentDriveMode)
            TestSupport.runUntil(3)
            assertEquals(true to 105, b.viewRecentCarMode.isShown to ScreenTab.lastTab)
            // The station played at the start must appear in the recent list.
            assertTrue(player.find(b.viewRecentCarMode, "Seoul Classic FM") != null)
            back()
            player.tap(imgCloseDriveMode)
            // Closing drive mode brings the bottom tab bar back.
            assertEquals(false to true, b.viewDriveMode.isShown to b.ctlBottomTab.isShown)
        }
    }

    @Test
    fun backClosesOverlaysOneAtATimeThenTheExitDialogMinimisesOrQuits() {
        SharedPref(app).setAcceptFeatureDriveMode(true)
        play("Busan Jazz Radio")
        player.tap(b.layoutPreview.imgDriveModePreview)
        player.tap(b.layoutDriveMode.imgRecentDriveMode)
        // The overlays are stacked with recent on top of drive mode and drive mode on top of the
        // preview; each back must close only the top one, and lastTab must name it before the
        // press.
        for ((open, view) in listOf(105 to b.viewRecentCarMode, 103 to b.viewDriveMode, 104 to b.viewPreview)) {
            assertEquals(true to open, view.isShown to ScreenTab.lastTab)
            back()
            assertFalse(view.isShown)
        }
        // With nothing left to close, back opens the exit dialog; its minimise choice sends a
        // HOME-category intent and leaves the activity running.
        back()
        touch(dialogView(R.id.txtMini))
        assertTrue(shadowOf(activity).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        assertFalse(activity.isFinishing)

        // the host's ActivityManager lists no running services by itself: it is told the player runs
        shadowOf(activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setServices(listOf(
            ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, PlayerRadioService::class.java) }))
        // Because the service is listed as running, quitting sends ACTION_STOP; after delivery the
        // playing flag is false, the service instance is gone and the activity finishes.
        back()
        touch(dialogView(R.id.txtQuit))
        assertEquals(PlayerRadioService.ACTION_STOP, player.deliver())
        assertEquals(false to null, RadioPlayUtils.is_playing to PlayerRadioService.getInstance())
        assertTrue(activity.isFinishing)
    }
}
