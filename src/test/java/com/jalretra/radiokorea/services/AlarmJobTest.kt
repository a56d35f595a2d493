/*
 * Fires the app's receivers directly and checks what they do: alarms posting a notification and
 * playing a station, daily reminders, and the sleep timer stopping playback. Each test starts the
 * stub server and opens MainV2Activity through PlaybackHost, and closes both after. A broadcast is
 * followed by a short runUntil so the receiver runs, then by player.deliver() so any command it
 * started reaches PlayerRadioService. Notifications are read from the NotificationManager shadow,
 * and at most one is expected.
 */
package com.jalretra.radiokorea.services

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import com.google.android.exoplayer2.Player
import com.jalretra.radiokorea.Config
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.TestSupport
import com.jalretra.radiokorea.database.DatabaseUtils
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.ui.main.MainV2Activity
import com.jalretra.radiokorea.utils.SharedPref
import com.jalretra.radiokorea.utils.data.RadioPlayUtils
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** Jobs 14 to 16 from the receivers' side: the alarm plays, the reminders post, the sleep timer stops. */
@RunWith(RobolectricTestRunner::class)
class AlarmJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val pref = SharedPref(app)
    private lateinit var server: HttpServer
    private lateinit var activity: MainV2Activity
    /**
     * Created with the test; open() resets the playback statics before the activity is built.
     */
    private val player = PlaybackHost(app)
    private val seoul = station("kr-seoul-classic", "Seoul Classic FM")
    private val busan = station("kr-busan-jazz", "Busan Jazz Radio")

    /**
     * Streams sit under the server's stream path, so ExoPlayer loads a real tone from the local
     * server.
     */
    private fun station(id: String, name: String) = RadioModel(radio_id = id, radio_name = name, radio_url = "${Config.MAIN_SERVER}stream/$id.wav")

    @Before
    fun start() {
        server = TestSupport.serve()
        activity = player.open()
    }

    @After
    fun stop() {
        player.close()
        server.stop(0)
    }

    /** Loaded and played: the 4-second tone may already have ended by the time this looks. */
    private fun played() = TestSupport.runUntil(200) { (RadioPlayUtils.simpleExoPlayer?.playbackState ?: 0) >= Player.STATE_READY }

    /**
     * The URI of the current item, but only while playWhenReady is set; null when paused, when
     * there is no player, or when no item is loaded.
     */
    private fun playing(): String? = RadioPlayUtils.simpleExoPlayer?.takeIf { it.playWhenReady }?.currentMediaItem?.localConfiguration?.uri?.toString()

    private fun notification(): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.singleOrNull()

    @Test
    fun manifestDeclaresTheReceiversAndThePermissionsTheCodeChecks() {
        for (receiver in listOf(MyBroadcastReceiver::class.java, SleepTimeReceiver::class.java)) {
            // getReceiverInfo throws when a receiver is not declared, which fails the test without
            // an assertion.
            app.packageManager.getReceiverInfo(ComponentName(app, receiver), 0)
        }
        val asked = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList()
        // Checks the manifest's requested permissions, not whether they are granted.
        assertTrue(asked.containsAll(listOf(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.SCHEDULE_EXACT_ALARM)))
    }

    @Test
    fun alarmPostsItsNotificationAndPlaysTheChosenRecentStationElseTheFirst() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        DatabaseUtils.addToRecent(seoul)
        DatabaseUtils.addToRecent(busan)       // recent, newest first: Busan, Seoul
        val alarm = Intent(app, MyBroadcastReceiver::class.java).putExtra("itemPosition", 0)
        val days = listOf("sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday")
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so minus 1 indexes days; e.g. Saturday
        // gives 6, and tomorrow is (6 + 1) % 7 = 0, "sunday".
        val today = Calendar.getInstance()[Calendar.DAY_OF_WEEK] - 1
        val chosen = app.getSharedPreferences("sh_days", 0)
        // commit writes synchronously, so the receiver reads the new value.
        chosen.edit().putBoolean(days[(today + 1) % 7], true).commit()
        app.sendBroadcast(alarm)               // only tomorrow chosen: the daily alarm stays silent today
        TestSupport.runUntil(2)
        assertNull(notification())
        // No playback command is started either.
        assertNull(shadowOf(app).nextStartedService)
        // Today is now chosen too, so the next broadcast rings.
        chosen.edit().putBoolean(days[today], true).commit()

        app.sendBroadcast(alarm)               // no station chosen: the first recent one
        TestSupport.runUntil(2)
        player.deliver()
        // Channel id and text are compared as one pair.
        assertEquals("notify_radio_abc" to "Alarm push", notification()!!.channelId to notification()!!.extras.getString(Notification.EXTRA_TEXT))
        assertTrue(played())
        // Busan was added last, so it is first among recent stations.
        assertEquals(busan.radio_url, playing())

        // The choice is stored by radio_id in the same "sh_days" preferences.
        app.getSharedPreferences("sh_days", 0).edit().putString("radio_alarm", seoul.radio_id).commit()
        app.sendBroadcast(alarm)
        TestSupport.runUntil(2)
        player.deliver()
        assertEquals(seoul.radio_url, playing())
    }

    @Test
    fun dailyRemindersAt9AM3PMAnd9PMPostOneOfTheirSlotsMessages() {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .associateBy { shadowOf(it.operation).savedIntent.action }
        val slots = mapOf("9AM" to (9 to listOf(R.string.noti9am_1, R.string.noti9am_2, R.string.noti9am_3)),
            "3PM" to (15 to listOf(R.string.noti3pm_1, R.string.noti3pm_2)),
            "9PM" to (21 to listOf(R.string.noti9pm_1, R.string.noti9pm_2, R.string.noti9pm_3, R.string.noti9pm_4)))
        // Sending the PendingIntent delivers its intent, as the alarm firing would.
        alarms.getValue("9AM").operation!!.send()
        TestSupport.runUntil(2)
        assertNull(notification())             // notifications not allowed: nothing is posted
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        for ((action, slot) in slots) {
            val alarm = alarms.getValue(action)
            val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
            // Hour, minute 0 and a daily interval are compared as one list, so a failure shows all
            // three.
            assertEquals(listOf(slot.first.toLong(), 0L, AlarmManager.INTERVAL_DAY), listOf(at[Calendar.HOUR_OF_DAY].toLong(), at[Calendar.MINUTE].toLong(), alarm.interval))
            alarm.operation!!.send()
            TestSupport.runUntil(2)
            // The posted text must be one of that slot's messages; which one is not pinned.
            assertTrue(notification()!!.extras.getString(Notification.EXTRA_TEXT) in slot.second.map(app::getString))
        }
    }

    @Test
    fun sleepTimeReceiverStopsPlaybackAndClearsTheTimer() {
        RadioPlayUtils.listRadioPlay.add(busan)
        // Queues one station and plays position 0 directly, without going through the list.
        activity.clickPlay(0, false)
        player.deliver()
        assertTrue(played())
        // Marks the sleep timer as running, as the dialog would.
        pref.setSleepTime(true, System.currentTimeMillis(), 42)

        app.sendBroadcast(Intent(app, SleepTimeReceiver::class.java))
        TestSupport.runUntil(2)
        player.deliver()
        assertFalse(pref.isSleepTimeOn)
        // The player is left idle, not just paused.
        assertEquals(Player.STATE_IDLE, RadioPlayUtils.simpleExoPlayer!!.playbackState)
        // The service's instance is cleared once it stops.
        assertNull(PlayerRadioService.getInstance())
    }
}
