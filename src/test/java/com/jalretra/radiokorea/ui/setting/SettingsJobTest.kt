/*
 * Opens MainV2Activity, goes to Settings through btnSetting, and works through dark theme, drive
 * mode, remove-ads, the add-radio row, alarm settings and the sleep timer. Results are read from
 * SharedPref, AppCompatDelegate and Robolectric shadows of toasts, dialogs, started activities and
 * AlarmManager. Views are looked up in whatever fragment navHost shows now, so the helpers keep
 * working as screens change. Two clocks matter: idle() advances the main looper's virtual time so
 * posted work runs, while settle() and Thread.sleep let real time pass.
 */
package com.jalretra.radiokorea.ui.setting

import android.app.AlarmManager
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.jalretra.radiokorea.AppSetup
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.ads.AdsUtil
import com.jalretra.radiokorea.custom.CustomSwitchImageView
import com.jalretra.radiokorea.database.DatabaseUtils
import com.jalretra.radiokorea.databinding.FragmentSettingBinding
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.services.MyBroadcastReceiver
import com.jalretra.radiokorea.services.SleepTimeReceiver
import com.jalretra.radiokorea.ui.main.MainV2Activity
import com.jalretra.radiokorea.ui.setting.alarm.AlarmSettingFragment
import com.jalretra.radiokorea.utils.SharedPref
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
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

/** Jobs 12, 13 and 16: the Settings tab, its alarm settings and its sleep timer, clicked as a user would. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val pref = SharedPref(app)
    /**
     * Weekday choices live in the "sh_days" preferences (mode 0, private) under names such as
     * "monday", and are read here directly.
     */
    private val days = app.getSharedPreferences("sh_days", 0)
    private lateinit var activity: MainV2Activity

    @Before
    fun openSettings() {
        // Each test starts with setTestStore given empty product and purchase lists; the
        // remove-ads test replaces them.
        BillingClient.setTestStore(emptyList(), emptyList())
        pref.setIsFirstOpenApp(false)
    }

    @After
    fun reset() {
        // The default night mode is process-wide, so a test that turns it on would change every
        // later test. isChangeDarkMode is put back for the same reason.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        AdsUtil.isChangeDarkMode = false
    }

    /**
     * The idle lets the navigation to SettingFragment complete. The cast fails if another screen
     * is showing.
     */
    private fun start(): FragmentSettingBinding {
        activity = Robolectric.buildActivity(MainV2Activity::class.java).setup().get()
        activity.binding.btnSetting.performClick()
        idle()
        return (current() as SettingFragment).binding
    }

    /**
     * The !! fails when navHost holds no fragment.
     */
    private fun current(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!

    /** A view of the screen now shown in the main container. */
    private fun <T : View> view(id: Int): T = current().requireView().findViewById(id)

    private fun text(id: Int) = view<TextView>(id).text.toString()

    private fun switch(id: Int) = view<CustomSwitchImageView>(id)

    private fun idle(millis: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Each click is followed by idle(), so the fragment changes and dialogs it posts are in place
     * before the next line runs.
     */
    private fun click(v: View) = v.performClick().also { idle() }

    /** The alarm and sleep screens ignore clicks for a moment of real time after each one. */
    private fun settle() = Thread.sleep(260)

    /** A finger down and up, as the app's touch-scale buttons take it. */
    private fun tap(v: View) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // As in click(), the looper runs afterwards for whatever the button posted.
        idle()
    }

    /**
     * The dialog shown last, so once a dialog opens another, this returns the newer one.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

    /**
     * Keeps alarms whose PendingIntent targets the given receiver class and carries no action,
     * leaving out any alarm that has an action set for that receiver.
     */
    private fun alarmTo(receiver: Class<*>) = alarms.filter {
        shadowOf(it.operation).savedIntent.component?.className == receiver.name && shadowOf(it.operation).savedIntent.action == null
    }

    @Test
    fun darkThemeIsBehindThePremiumGate() {
        val b = start()
        // Dark theme is not unlocked yet, so the switch opens the premium dialog instead of
        // changing.
        click(b.swDarkTheme)
        tap(dialog().findViewById(R.id.btnNo))          // premium dialog: watch an ad instead
        tap(dialog().findViewById(R.id.btnYes))         // watch-ads dialog: yes, but no ad is served
        // The yes path ends on this toast, and no setting changes.
        assertEquals("Reward ads is not available, retry later...", ShadowToast.getTextOfLatestToast())
        assertFalse(b.swDarkTheme.isSwitchOn)
        assertFalse(pref.isEnableDarkTheme())
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun unlockedDarkThemeTurnsNightModeOn() {
        // With the feature accepted, the switch click turns dark theme on without any dialog.
        pref.setAcceptFeatureTheme(true)
        // not idled: the recreation it posts would also reach activities that earlier tests left behind
        start().swDarkTheme.performClick()
        assertTrue(pref.isEnableDarkTheme())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun driveModeSwitchShowsOrHidesTheCarIcons() {
        val b = start()
        // Drive mode starts on: the car icon shows before any click.
        assertEquals(View.VISIBLE, activity.binding.imgCarMode.visibility)
        click(b.swDriveMode)
        assertEquals(View.GONE, activity.binding.imgCarMode.visibility)
        assertEquals(View.GONE, activity.binding.layoutPreview.imgDriveModePreview.visibility)
        click(b.swDriveMode)
        assertEquals(View.VISIBLE, activity.binding.imgCarMode.visibility)
    }

    @Test
    fun removeAdsStartsTheBillingFlowAndStaysUnbought() {
        // One product with IN_APP_PRODUCT_ID is on offer, so the purchase flow can start.
        BillingClient.setTestStore(listOf(ProductDetails(AppSetup.IN_APP_PRODUCT_ID, "1,00 US$")), emptyList())
        val b = start()
        pref.setBought(true)                   // a stale flag: the flow's own answer must clear it
        click(b.llRemoveAdd)
        // No toast means the product was found.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        assertFalse(pref.bought())             // the flow ran and the stand-in's store took no payment
        assertEquals(View.VISIBLE, b.llRemoveAdd.visibility)

        idle(1000)                             // the row takes one tap a second

        BillingClient.setTestStore(emptyList(), emptyList())
        click(b.llRemoveAdd)
        // With no product on offer, the same row ends on this toast.
        assertEquals("Purchase Item not Found", ShadowToast.getTextOfLatestToast())

        pref.setBought(true)
        click(activity.binding.btnRadio)
        click(activity.binding.btnSetting)
        // Leaving for the Radio tab and coming back builds a new SettingFragment, which hides the
        // row once bought() is true.
        assertEquals(View.GONE, (current() as SettingFragment).binding.llRemoveAdd.visibility)
    }

    @Test
    fun addMoreRadioOpensItsLink() {
        click(start().llAddMoreRadio)
        // The row opens an ACTION_VIEW activity for its link.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://forms.example/add-radio", intent.action to intent.dataString)
    }

    @Test
    fun alarmSettingsTakeTimeDaysAndRadioAndTheSwitchSchedulesTheAlarm() {
        DatabaseUtils.addToRecent(RadioModel(radio_id = "11", radio_name = "Seoul FM"))
        DatabaseUtils.addToRecent(RadioModel(radio_id = "22", radio_name = "Busan FM"))   // recent: Busan, Seoul
        click(start().llAlarmSettings)
        assertTrue(current() is AlarmSettingFragment)

        val past = Calendar.getInstance().apply { add(Calendar.MINUTE, -1) }
        // Trace: at 08:15:40, past is 08:14:40 today and tomorrow is 08:14 the next day, counted
        // in whole minutes. Dividing by 60000 makes the check ignore seconds.
        val tomorrow = (past.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) }.timeInMillis / 60000
        click(view(R.id.txtTime))
        val picker = dialog() as TimePickerDialog
        picker.updateTime(past[Calendar.HOUR_OF_DAY], past[Calendar.MINUTE])
        click(picker.getButton(TimePickerDialog.BUTTON_POSITIVE))
        assertEquals("%02d : %02d".format(past[Calendar.HOUR_OF_DAY], past[Calendar.MINUTE]), text(R.id.txtTime))
        click(switch(R.id.swEnableAlarm))      // no day chosen, a time gone by today: it first rings tomorrow
        assertEquals(tomorrow, alarmTo(MyBroadcastReceiver::class.java).single().triggerAtTime / 60000)
        click(switch(R.id.swEnableAlarm))

        settle()
        click(view(R.id.txtDays))
        click(view(R.id.viewDay1))
        click(view(R.id.viewDay3))
        // viewDay1 and viewDay3 are saved as monday and wednesday.
        assertTrue(days.getBoolean("monday", false) && days.getBoolean("wednesday", false))
        click(view(R.id.imgBack))
        assertEquals("2 days", text(R.id.txtDays))

        click(view(R.id.txtRadios))
        // Measured and laid out by hand so the view holders exist. Position 1 is Seoul FM, since
        // recent lists Busan first.
        val list = view<RecyclerView>(R.id.rcyRadio).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        click(list.findViewHolderForAdapterPosition(1)!!.itemView)
        click(view(R.id.imgBack))
        assertEquals("Seoul FM", text(R.id.txtRadios))
        click(view(R.id.txtRadios))
        // viewLastTime replaces the chosen station with the last-time choice, shown as
        // R.string.last_time.
        click(view(R.id.viewLastTime))
        click(view(R.id.imgBack))
        assertEquals(app.getString(R.string.last_time), text(R.id.txtRadios))

        click(switch(R.id.swEnableAlarm))
        val alarm = alarmTo(MyBroadcastReceiver::class.java).single() // the receiver skips the days not chosen
        // Same first minute as before, now repeating every day.
        assertEquals(tomorrow to AlarmManager.INTERVAL_DAY, alarm.triggerAtTime / 60000 to alarm.interval)
        click(switch(R.id.swEnableAlarm))
        assertTrue(alarmTo(MyBroadcastReceiver::class.java).isEmpty())
    }

    @Test
    fun sleepTimerRefusesZeroAsksForExactAlarmsThenSchedulesCountsDownAndCancels() {
        click(start().llSleepTimer)
        val sw = switch(R.id.swEnableSleep)
        click(sw)
        // With no time chosen, the switch stays off and says why.
        assertEquals(app.getString(R.string.you_have_to_choose_the_time), ShadowToast.getTextOfLatestToast())
        assertFalse(sw.isSwitchOn)

        click(view(R.id.txtTime))
        dialog().findViewById<NumberPicker>(R.id.number_pic_hours).value = 1
        dialog().findViewById<NumberPicker>(R.id.number_pic_min).value = 30
        // txtDone reacts to touch, so it is tapped rather than clicked.
        tap(dialog().findViewById(R.id.txtDone))
        assertEquals("01 : 30", text(R.id.txtTime))

        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        click(sw)
        tap(dialog().findViewById(R.id.txtCancel))      // exact alarms not allowed, and the user declines
        assertFalse(sw.isSwitchOn || pref.isSleepTimeOn)

        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        click(sw)
        assertTrue(pref.isSleepTimeOn)
        // allowWhileIdle shows the alarm was set to fire even while the device is idle.
        assertTrue(alarmTo(SleepTimeReceiver::class.java).single().allowWhileIdle)
        idle(1000)
        // Trace: 1 h 30 min less about a second is 01 : 29 : 58 or 59. The first eleven characters
        // drop the seconds' last digit, which depends on timing.
        assertEquals("01 : 29 : 5", text(R.id.txtTime).substring(0, 11))

        settle()
        click(view(R.id.txtTime))                       // a new time while the timer runs replaces its alarm
        dialog().findViewById<NumberPicker>(R.id.number_pic_hours).value = 2
        tap(dialog().findViewById(R.id.txtDone))
        // Only the hours picker changes, so the 30 minutes stay and the count restarts from 2 h 30
        // min.
        assertEquals("02 : 29 : 5", text(R.id.txtTime).substring(0, 11))
        assertTrue(alarmTo(SleepTimeReceiver::class.java).single().allowWhileIdle)

        val label = view<TextView>(R.id.txtTime)        // left while the timer runs, the old screen stops counting
        settle()
        click(view(R.id.imgBack))
        val shown = label.text.toString()
        // Both real time and looper time pass, so the label would have changed had the old screen
        // kept counting on either clock.
        Thread.sleep(1100)
        idle(1000)
        assertEquals(shown, label.text.toString())
        click((current() as SettingFragment).binding.llSleepTimer)

        click(switch(R.id.swEnableSleep))
        assertFalse(pref.isSleepTimeOn)
        assertTrue(alarmTo(SleepTimeReceiver::class.java).isEmpty())
        // Turning the timer off clears the alarm, the flag and the label.
        assertEquals("00 : 00", text(R.id.txtTime))
    }
}
