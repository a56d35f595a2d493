/*
 * PlaybackHost does the system's part for playback tests. It resets the playback statics, opens
 * MainV2Activity as a later run does, and on deliver() takes each service intent the app has
 * started and hands it to a single PlayerRadioService, built on the first command and reused
 * after. PlaybackJobTest taps stations, the mini player and the preview, and fires notification
 * actions, media buttons, phone-state, noisy and audio-focus events. It then checks ExoPlayer's
 * state, the RadioPlayUtils flags and the drawable ids of the play icons.
 */
package com.jalretra.radiokorea.services

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.telephony.TelephonyManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.jalretra.radiokorea.Config
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.TestSupport
import com.jalretra.radiokorea.database.DatabaseUtils
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.ui.main.MainV2Activity
import com.jalretra.radiokorea.utils.SharedPref
import com.jalretra.radiokorea.utils.data.RadioPlayUtils
import com.jalretra.radiokorea.utils.data.RadioUtils
import com.jalretra.radiokorea.utils.data.ScreenTab
import com.jalretra.radiokorea.utils.ex.isAvailableClick
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast

/**
 * Plays stations of the stub server in MainV2Activity, handing PlayerRadioService each command the
 * app starts (as the system would), with time moving. Shared with ui/main/PlayerScreensJobTest.
 */
class PlaybackHost(private val app: Application = RuntimeEnvironment.getApplication()) {
    /**
     * Null until the first delivered command; destroyed by close().
     */
    private var controller: ServiceController<PlayerRadioService>? = null
    lateinit var activity: MainV2Activity

    /** The playback state that lives in statics, as a fresh process has it. */
    private fun reset() {
        // Reflection sets these private statics of PlayerRadioService to null, so a service,
        // station or context left by an earlier test is not picked up.
        for (name in listOf("service", "radioModel", "context")) PlayerRadioService::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        // Restores the values the shared playback state starts with, so each test begins as a
        // fresh process would.
        RadioPlayUtils.apply { listRadioPlay.clear(); position = 0; is_playing = false; radio_type = true; simpleExoPlayer = null }
        RadioUtils.setDataLocalRadio(emptyList())
        RadioUtils.audioFocusChange = false
        (101..106).forEach(ScreenTab::remove)
        // Reopens the click guard, so the first tap of a test is not dropped.
        isAvailableClick = true
    }

    /** Opens MainV2Activity as a later run does. */
    fun open(): MainV2Activity {
        reset()
        SharedPref(app).setIsFirstOpenApp(false)
        activity = Robolectric.buildActivity(MainV2Activity::class.java).setup().get()
        return activity
    }

    /** Delivers the commands started so far; returns the last one's action. */
    fun deliver(): String? {
        var action: String? = null
        while (true) {
            // Stops when no started service intent is left; returns null when there was none.
            val intent = shadowOf(app).nextStartedService ?: return action
            // Fails when the manifest does not declare a service matching the intent.
            assertNotNull("the manifest serves ${intent.component}", app.packageManager.resolveService(intent, 0))
            // Built and created once; later intents go to the same instance, as with a running
            // service.
            val c = controller ?: Robolectric.buildService(PlayerRadioService::class.java, intent).create().also { controller = it }
            c.get().onStartCommand(intent, 0, 0)
            action = intent.action
        }
    }

    /**
     * Only valid after a command has been delivered; before that the controller is null.
     */
    val service get() = controller!!.get()

    fun close() {
        controller?.destroy()
        reset()
    }

    /** A tap, then the click guard's 200 ms. */
    fun tap(view: View) {
        // A hidden view fails the tap instead of being clicked where no user could reach it.
        assertTrue("tapped view is shown", view.isShown)
        view.performClick()
        // Three steps of 100 ms get past the 200 ms click guard.
        TestSupport.runUntil(3)
    }

    /** Taps the row that shows [name] in the Radio tab's local list, once the server's stations are listed. */
    fun tapStation(name: String) {
        val list = activity.findViewById<RecyclerView>(R.id.rcyRadio)
        // The list fills only once the server's stations arrive, so this waits up to 50 steps.
        assertTrue(TestSupport.runUntil(50) { find(list, name) != null })
        var row = find(list, name)!!
        // Climbs from the matching TextView to the direct child of the list, which is the whole
        // row.
        while (row.parent !== list) row = row.parent as View
        tap(row)
    }

    /** The service's READY callback has set the app playing [name] (a first load may take a while). */
    fun playing(name: String): Boolean = TestSupport.runUntil(200) { RadioPlayUtils.is_playing && activity.binding.txtRadioName.text.toString() == name }

    /**
     * Depth-first in child order; returns the first exact match.
     */
    fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * The resource id the drawable came from, so icons can be compared as R.drawable ids.
     */
    fun icon(view: ImageView) = shadowOf(view.drawable).createdFromResId
}

@RunWith(RobolectricTestRunner::class)
class PlaybackJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val player = PlaybackHost(app)
    /**
     * Started in the constructor; JUnit builds a new instance for every test, so each test gets
     * its own server and activity.
     */
    private val server = TestSupport.serve()
    private val activity = player.open()
    private val exo get() = RadioPlayUtils.simpleExoPlayer!!

    @After
    fun stop() {
        player.close()
        server.stop(0)
    }

    private fun url() = exo.currentMediaItem!!.localConfiguration!!.uri.toString()

    @Test
    fun tapOnStationPlaysItThroughTheServiceAndTheMiniPlayerFollows() {
        player.tapStation("Seoul Classic FM")
        // deliver returns the last action it handled, here the only one.
        assertEquals(PlayerRadioService.ACTION_PLAY, player.deliver())
        assertEquals(Config.MAIN_SERVER + "stream/kr-seoul-classic.wav", url())
        activity.binding.layoutPreview.apply {
            // The preview opens showing its loading view while the stream buffers.
            assertTrue("the tap opens the preview, buffering", TestSupport.runUntil(20) { viewLoadingOfPreview.isShown })
            assertEquals(View.VISIBLE, activity.binding.progressBarCollapse.visibility)
            assertTrue(player.playing("Seoul Classic FM"))
            assertEquals(true, exo.playWhenReady)
            assertEquals(false, viewLoadingOfPreview.isShown)
            assertEquals(R.drawable.ic_pause_v2, player.icon(imgPlayPreview))
            // Back from the preview to the main screen, where the mini player shows.
            player.tap(imgBackPreview)
        }
        activity.binding.apply {
            assertTrue(llPlaying.isShown)
            assertEquals(R.drawable.ic_pause_v2, player.icon(imgPlay))
        }
        // Playing records the station as the most recent one.
        assertEquals("kr-seoul-classic", DatabaseUtils.getAllRecent()[0].radio_id)

        player.tap(activity.binding.imgPlay)
        assertEquals(PlayerRadioService.ACTION_TOGGLE, player.deliver())
        assertEquals(false to R.drawable.ic_play_v2, exo.playWhenReady to player.icon(activity.binding.imgPlay))

        player.tap(activity.binding.imgPrevious)
        assertEquals(PlayerRadioService.ACTION_PREVIOUS, player.deliver())
        // Previous sets the position to 5; the two nexts below then reach 1, so the index wraps
        // from 5 to 0.
        assertEquals(5, RadioPlayUtils.position)
        player.tap(activity.binding.imgNext)
        player.tap(activity.binding.imgNext)
        // One deliver handles both queued next commands.
        player.deliver()
        assertEquals(1, RadioPlayUtils.position)
        assertEquals(Config.MAIN_SERVER + "stream/kr-hangang-news.wav", url())
        assertTrue(player.playing("한강 뉴스 라디오"))
    }

    private fun notification(): Notification = (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .let { shadowOf(it).allNotifications.single() }

    private fun mediaButton() {
        // An ordered broadcast of a play/pause key-down; the app's receiver turns it into a toggle
        // command, which mediaButton checks.
        app.sendOrderedBroadcast(Intent(Intent.ACTION_MEDIA_BUTTON)
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)), null)
        TestSupport.runUntil(1)
        assertEquals(PlayerRadioService.ACTION_TOGGLE, player.deliver())
    }

    private fun playing(expected: Boolean) {
        // ExoPlayer and the app's own flag must agree.
        assertEquals(expected to expected, exo.playWhenReady to RadioPlayUtils.is_playing)
    }

    @Test
    fun notificationMediaButtonCallsNoiseAndAudioFocusControlPlayback() {
        player.tapStation("Busan Jazz Radio")
        player.deliver()
        assertTrue(player.playing("Busan Jazz Radio"))
        val actions = notification().actions
        // Titles follow the state: "Pause" while playing.
        assertEquals(listOf("Previous", "Pause", "Next", "Close"), actions.map { it.title })
        assertEquals(listOf(PlayerRadioService.ACTION_PREVIOUS, PlayerRadioService.ACTION_TOGGLE, PlayerRadioService.ACTION_NEXT, PlayerRadioService.ACTION_STOP),
            actions.map { shadowOf(it.actionIntent).savedIntent.action })

        actions[1].actionIntent.send()
        player.deliver()
        playing(false)
        assertEquals("Play", notification().actions[1].title)
        mediaButton()
        playing(true)

        val local = LocalBroadcastManager.getInstance(app)
        // A ringing phone state, sent locally and synchronously, pauses playback through a service
        // command.
        local.sendBroadcastSync(Intent("android.intent.action.PHONE_STATE").putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING))
        player.deliver()
        playing(false)
        mediaButton()
        // Becoming noisy pauses directly, with no command to deliver.
        local.sendBroadcastSync(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        playing(false)
        mediaButton()

        // The listener of the last focus request: losing focus pauses and regaining it resumes.
        val focus = shadowOf(activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager).lastAudioFocusRequest.listener
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        playing(false)
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        playing(true)

        notification().actions[2].actionIntent.send()
        player.deliver()
        assertEquals(3, RadioPlayUtils.position)
        notification().actions[3].actionIntent.send()
        assertEquals(PlayerRadioService.ACTION_STOP, player.deliver())
        // Close stops playback and clears the service instance.
        assertEquals(false to null, RadioPlayUtils.is_playing to PlayerRadioService.getInstance())
        player.tap(activity.binding.layoutPreview.imgNextPreview) // after the close, next plays again and the player follows
        player.deliver()
        assertTrue(player.playing("대구 트로트 FM"))
    }

    @Test
    fun playerErrorStopsAndShowsItsToast() {
        // A URL the server does not serve, so loading fails.
        RadioPlayUtils.listRadioPlay.add(RadioModel(radio_id = "gone", radio_name = "Gone FM", radio_url = Config.MAIN_SERVER + "no-such-stream"))
        activity.clickPlay(0, false)
        player.deliver()
        // Waits for the error toast, which appears only after loading fails.
        assertTrue(TestSupport.runUntil(100) { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_loading_radio) })
        assertEquals(false to R.drawable.ic_play_v2, RadioPlayUtils.is_playing to player.icon(activity.binding.imgPlay))
        // The service stops itself after the error.
        assertTrue(shadowOf(player.service).isStoppedBySelf)
    }
}
