/*
 * Drives the alarm-and-sleep dialog as a user would. Before each test the app is marked as already
 * opened, one recent station is stored, MainV2Activity is opened, and the station card and then
 * the preview's timer button are tapped. Pickers open as further dialogs on top, so view(id)
 * always searches the newest showing dialog that contains the id. Alarms are read from
 * Robolectric's AlarmManager shadow and told apart by the receiver class, and by the action, of
 * the intent inside their PendingIntent.
 */
package com.jalretra.radiokorea.dialog

import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.TestSupport.idle
import com.jalretra.radiokorea.TestSupport.tap
import com.jalretra.radiokorea.TestSupport.touch
import com.jalretra.radiokorea.custom.CustomSwitchImageView
import com.jalretra.radiokorea.database.DatabaseUtils
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.services.MyBroadcastReceiver
import com.jalretra.radiokorea.services.SleepTimeReceiver
import com.jalretra.radiokorea.ui.main.MainV2Activity
import com.jalretra.radiokorea.utils.SharedPref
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
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** Job 17: the alarm & sleep dialog that the player preview's timer button opens. */
@RunWith(RobolectricTestRunner::class)
class DialogsJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the alarms scheduled by then.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
    private lateinit var activity: MainV2Activity

    @Before
    fun openAlarmAndSleep() {
        // Same call PlaybackHost uses to open MainV2Activity as a later run does.
        SharedPref(app).setIsFirstOpenApp(false)
        // Gives the radio picker exactly one row and the preview a station to open.
        DatabaseUtils.addToRecent(RadioModel(radio_id = "kbs", radio_name = "KBS Cool FM"))
        activity = Robolectric.buildActivity(MainV2Activity::class.java).setup().get()
        tap(activity.findViewById(R.id.cardImageRadio))
        tap(activity.findViewById(R.id.imgTimerPreview))
    }

    @Test
    fun alarmAndSleepDialogSetsAlarmAndTimer() {
        // Exact alarms are allowed, so enabling the switch schedules at once; the permission
        // prompt is covered by the second test.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val past = Calendar.getInstance().apply { add(Calendar.MINUTE, -1) }
        // past is one minute ago and tomorrow is the same clock time a day later, in whole epoch
        // minutes, so seconds do not matter; e.g. at 10:00 the alarm is set to 09:59 and is
        // expected at 09:59 tomorrow.
        val tomorrow = (past.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) }.timeInMillis / 60000
        tap(view(R.id.txtTimeAlarm))
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(past[Calendar.HOUR_OF_DAY], past[Calendar.MINUTE]) }
            .getButton(Dialog.BUTTON_POSITIVE).performClick()
        // The label shows zero-padded hours and minutes separated by " : ".
        assertEquals("%02d : %02d".format(past[Calendar.HOUR_OF_DAY], past[Calendar.MINUTE]), text(R.id.txtTimeAlarm))
        tap(view(R.id.swEnableAlarm))          // no day chosen, a time gone by today: it first rings tomorrow
        assertEquals(tomorrow, alarm().triggerAtTime / 60000)
        // Turned off again, so the next enable schedules afresh with the chosen day and station.
        tap(view(R.id.swEnableAlarm))

        tap(view(R.id.txtDays))
        tap(view(R.id.viewDay1))
        tap(view(R.id.imgBack))
        // viewDay1 is the Monday entry, and the label shows the chosen day's name.
        assertEquals(app.getString(R.string.monday), text(R.id.txtDays))

        // Until a station is picked the label shows the last_time string.
        assertEquals(app.getString(R.string.last_time), text(R.id.txtRadios))
        tap(view(R.id.txtRadios))
        // Row 0 is the only recent station, stored in the setup.
        tap(view<RecyclerView>(R.id.rcyRadio).getChildAt(0))
        tap(view(R.id.imgBack))
        assertEquals("KBS Cool FM", text(R.id.txtRadios))

        tap(view(R.id.swEnableAlarm))
        val alarm = alarm()                    // Monday chosen: the receiver skips the other days
        assertEquals(tomorrow, alarm.triggerAtTime / 60000)
        // Repeats every day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        tap(view(R.id.swEnableAlarm))
        // Switching off cancels the alarm: none with the same PendingIntent remains.
        assertFalse(alarms.any { it.operation == alarm.operation })

        tap(view(R.id.txtTimeSleep))
        view<NumberPicker>(R.id.number_pic_hours).value = 1
        view<NumberPicker>(R.id.number_pic_min).value = 30
        // txtDone answers touches, not clicks, hence touch instead of tap.
        touch(view(R.id.txtDone))
        // After done only the alarm-and-sleep dialog is still showing.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
        assertEquals("01 : 30", text(R.id.txtTimeSleep))
        tap(view(R.id.swEnableSleep))
        assertTrue(SharedPref(app).isSleepTimeOn)
        assertTrue(alarms.any { shadowOf(it.operation!!).savedIntent.component?.className == SleepTimeReceiver::class.java.name })
        // Once running, the label counts down as H : M : S; a second may pass before it is read,
        // so 01 : 29 : 5x is also accepted.
        assertTrue(text(R.id.txtTimeSleep).matches(Regex("01 : (30 : 00|29 : 5\\d)")))
        tap(view(R.id.txtTimeSleep))           // a new time while the timer runs replaces its alarm
        view<NumberPicker>(R.id.number_pic_hours).value = 2
        touch(view(R.id.txtDone))
        // Still exactly one sleep alarm after changing the time.
        assertEquals(1, alarms.count { shadowOf(it.operation!!).savedIntent.component?.className == SleepTimeReceiver::class.java.name })
        // Only the hours changed, so the minutes stay at 30.
        assertTrue(text(R.id.txtTimeSleep).startsWith("02 : 29 : 5") || text(R.id.txtTimeSleep) == "02 : 30 : 00")
        tap(view(R.id.swEnableSleep))
        assertFalse(SharedPref(app).isSleepTimeOn)
        assertFalse(alarms.any { shadowOf(it.operation!!).savedIntent.component?.className == SleepTimeReceiver::class.java.name })
    }

    @Test
    fun sleepSwitchRefusesNoTimeAndAsksForExactAlarms() {
        // With no time chosen the switch refuses, shows the toast, and stays off.
        tap(view(R.id.swEnableSleep))
        assertEquals(app.getString(R.string.you_have_to_choose_the_time), ShadowToast.getTextOfLatestToast())
        assertFalse(view<CustomSwitchImageView>(R.id.swEnableSleep).isSwitchOn)

        // Exact alarms are denied, so enabling asks for the permission instead of scheduling.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        tap(view(R.id.txtTimeSleep))
        view<NumberPicker>(R.id.number_pic_min).value = 5
        touch(view(R.id.txtDone))
        tap(view(R.id.swEnableSleep))
        touch(view(R.id.txtAllow))
        // Allow opens the system settings screen for a result.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, request.action)
        assertFalse(view<CustomSwitchImageView>(R.id.swEnableSleep).isSwitchOn)
        assertFalse(SharedPref(app).isSleepTimeOn)

        // back from the settings screen with the permission given, the timer starts
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Hands the result back to the activity; idle then runs the work it posts.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null)
        idle()
        assertTrue(view<CustomSwitchImageView>(R.id.swEnableSleep).isSwitchOn)
        assertTrue(SharedPref(app).isSleepTimeOn)
    }

    /**
     * The alarm dialog's alarm targets MyBroadcastReceiver and carries no action; single fails
     * when there is none or more than one.
     */
    private fun alarm() = alarms.single { shadowOf(it.operation!!).savedIntent.component?.className == MyBroadcastReceiver::class.java.name && shadowOf(it.operation!!).savedIntent.action == null }

    /** The view [id] in the newest showing dialog that has one. */
    private fun <T : View> view(id: Int): T = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }.findViewById(id)

    private fun text(id: Int) = view<TextView>(id).text.toString()
}
