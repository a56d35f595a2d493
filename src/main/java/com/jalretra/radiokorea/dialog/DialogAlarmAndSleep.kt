/*
 * Drives one settings dialog with two independent features: a daily radio alarm and a sleep
 * countdown timer. Alarm choices go through the "sh_days" preferences and a repeating AlarmManager
 * broadcast to MyBroadcastReceiver. The sleep timer stores its end time and request id in
 * SharedPref, then schedules a one-shot exact broadcast to SleepTimeReceiver. A main-thread
 * Handler redraws the remaining time every second while the dialog is open. show must run first,
 * because it sets the sleep duration and the preferences editor that later calls rely on.
 */
package com.jalretra.radiokorea.dialog

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.AlarmManagerCompat
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.custom.OnSwitchStateChangeListener
import com.jalretra.radiokorea.database.DatabaseUtils
import com.jalretra.radiokorea.databinding.DialogAlarmAndSleepBinding
import com.jalretra.radiokorea.services.MyBroadcastReceiver
import com.jalretra.radiokorea.services.SleepTimeReceiver
import com.jalretra.radiokorea.utils.FlagUtil
import com.jalretra.radiokorea.utils.SharedPref
import com.jalretra.radiokorea.utils.data.RadioUtils
import com.jalretra.radiokorea.utils.ex.clickSafe
import com.jalretra.radiokorea.utils.ex.isSdkS
import java.util.Calendar
import java.util.Random
import java.util.concurrent.TimeUnit

@SuppressLint("SetTextI18n")
class DialogAlarmAndSleep(private val context: Context) {
    private val binding: DialogAlarmAndSleepBinding by lazy {
        DialogAlarmAndSleepBinding.inflate(
            LayoutInflater.from(context)
        )
    }
    private val dialog: AlertDialog by lazy {
        AlertDialog.Builder(context, R.style.dialog_transparent_width)
            .setView(binding.root)
            // The countdown stops with the dialog; initSleep starts it again on the next show.
            .setOnDismissListener { handler.removeCallbacksAndMessages(null) }
            .create()
    }
    /**
     * Runs on the main looper, so the posted countdown ticks can update views directly.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Keeps the alarm state: a flag per weekday, "alarm", "time" and "radio_alarm".
     */
    private val shDays: SharedPreferences by lazy { context.getSharedPreferences("sh_days", MODE_PRIVATE) }
    private val sharedPref: SharedPref by lazy { SharedPref(context) }
    /**
     * Sleep duration chosen by the caller, in hours and minutes. A value of 0:00 counts as no
     * duration chosen.
     */
    private var timeHour = 0
    private var timeMin = 0
    /**
     * Created in show. Until then it is null, so turnOffAlarm and turnOnAlarm skip the preference
     * writes but still act on AlarmManager.
     */
    private var edShDays: SharedPreferences.Editor? = null
    /**
     * Number of weekdays switched on, recounted by initData.
     */
    private var days: Int = 0
    private val dialogAlarmPermission by lazy {
        DialogAlarmPermission(context)
    }
    /**
     * Callback passed to show. The exact-alarm permission dialog invokes it when the user agrees.
     */
    private var actionAlarmPermission: (() -> Unit)? = null

    /**
     * Reading dialog here forces the lazy dialog and binding to be built when the object is
     * constructed.
     */
    init {
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    val isShowing: Boolean
        get() = dialog.isShowing

    fun hide() {
        dialog.dismiss()
    }

    /**
     * hour and min are the sleep duration. When updateSleep is true and the sleep switch is
     * already on, a non-zero duration restarts the timer right away.
     */
    fun show(
        actionChooseDay: () -> Unit,
        actionChooseRadio: () -> Unit,
        actionChooseTimer: () -> Unit,
        onAlarmPermission: () -> Unit,
        hour: Int,
        min: Int,
        updateSleep: Boolean,
    ) {
        // Stored before initSleep so it can show this duration when no timer is running.
        timeHour = hour
        timeMin = min
        edShDays = shDays.edit()
        sharedPref.setCheckSleepTime()
        binding.txtDays.clickSafe {
            actionChooseDay()
        }
        binding.txtRadios.clickSafe {
            actionChooseRadio()
        }
        binding.txtTimeSleep.clickSafe {
            actionChooseTimer()
        }
        // Alarm views are filled before the sleep views. The dialog is shown only afterwards, so
        // it never appears with stale data.
        initAlarm()
        initSleep()
        if (!dialog.isShowing) dialog.show()
        // Reads the switch state that initSleep just restored from SharedPref.
        if (binding.swEnableSleep.isSwitchOn && updateSleep && (timeHour != 0 || timeMin != 0)) {
            checkBeforeSetTimer()
        }
        actionAlarmPermission = onAlarmPermission
    }

    /**
     * Shows the alarm time kept in RadioUtils. It also refreshes the day summary and the switch,
     * attaches listeners and shows the radio name.
     */
    private fun initAlarm() {
        binding.txtTimeAlarm.text = "%02d : %02d".format(
            RadioUtils.selected_hours,
            RadioUtils.selected_minute
        )
        binding.txtRadios.isSelected = true
        initData()
        initListener()
        getNameRadioChoose()
    }

    /**
     * "0" is the default and means no radio was picked, so the last-played label is shown. When
     * the stored id is not among the recent entries, the text stays as it was.
     */
    private fun getNameRadioChoose() {
        val id = shDays.getString("radio_alarm", "0")
        if (id != "0") {
            val listAllRecent = DatabaseUtils.getAllRecent()
            val recentModel = listAllRecent.firstOrNull { it.radio_id == id }
            recentModel?.let {
                binding.txtRadios.text = it.radio_name
            }
        } else {
            binding.txtRadios.text = context.getString(R.string.last_time)
        }
    }

    /**
     * Counts the enabled weekdays, Monday through Sunday. mDay ends up holding the name of the
     * last one found.
     */
    private fun initData() {
        days = 0
        var mDay = ""
        if (shDays.getBoolean("monday", false)) {
            days++
            mDay = context.getString(R.string.monday)
        }
        if (shDays.getBoolean("tuesday", false)) {
            days++
            mDay = context.getString(R.string.tuesday)
        }
        if (shDays.getBoolean("wednesday", false)) {
            days++
            mDay = context.getString(R.string.wednesday)
        }
        if (shDays.getBoolean("thursday", false)) {
            days++
            mDay = context.getString(R.string.thursday)
        }
        if (shDays.getBoolean("friday", false)) {
            days++
            mDay = context.getString(R.string.friday)
        }
        if (shDays.getBoolean("saturday", false)) {
            days++
            mDay = context.getString(R.string.saturday)
        }
        if (shDays.getBoolean("sunday", false)) {
            days++
            mDay = context.getString(R.string.sunday)
        }
        binding.swEnableAlarm.setSwitchState(shDays.getBoolean("alarm", false))
        // One day shows its name, and all seven show the weekday string. Any other count is shown
        // as a number, so no days gives "0 days" and Monday plus Friday gives "2 days".
        when (days) {
            1 -> {
                binding.txtDays.text = mDay
            }

            7 -> {
                binding.txtDays.text = context.getString(R.string.weekday)
            }

            else -> {
                binding.txtDays.text = "$days days"
            }
        }
    }

    /**
     * Turning the switch on arms the alarm and turning it off cancels it.
     */
    private fun initListener() {
        binding.swEnableAlarm.setSwitchStateChangeListener(object :
            OnSwitchStateChangeListener {
            override fun onSwitchStateChange(isOn: Boolean) {
                if (isOn) {
                    turnOnAlarm()
                } else {
                    turnOffAlarm()
                }
            }

        })
        // The picker opens at the current clock time, not at the saved alarm time.
        binding.txtTimeAlarm.clickSafe {
            val c = Calendar.getInstance()
            val hour = c[Calendar.HOUR_OF_DAY]
            val minute = c[Calendar.MINUTE]
            val tp = TimePickerDialog(
                context,
                R.style.DialogTheme,
                { _, pickedHour, pickedMinute ->
                    RadioUtils.selected_hours = pickedHour
                    RadioUtils.selected_minute = pickedMinute
                    binding.txtTimeAlarm.text = "%02d : %02d".format(
                        RadioUtils.selected_hours,
                        RadioUtils.selected_minute
                    )
                    // A new time re-arms the alarm only while the switch is on. Otherwise it is
                    // merely saved in RadioUtils for later.
                    if (binding.swEnableAlarm.isSwitchOn) {
                        turnOnAlarm()
                    }
                },
                hour,
                minute,
                true
            )
            tp.show()
            // AlertDialog buttons only exist after show, so the colours are set here.
            tp.getButton(TimePickerDialog.BUTTON_NEGATIVE)
                .setTextColor(Color.parseColor("#009688"))
            tp.getButton(TimePickerDialog.BUTTON_POSITIVE)
                .setTextColor(Color.parseColor("#009688"))
        }
    }

    /**
     * Clears the saved flag and time. commit writes them synchronously.
     */
    fun turnOffAlarm() {
        edShDays?.apply {
            putBoolean("alarm", false)
            putString("time", "")
            commit()
        }
        // The request code and intent must match those in turnOnAlarm, so this resolves to the
        // same PendingIntent and the cancel applies to it.
        val intent = Intent(context, MyBroadcastReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            234324243,
            intent,
            FlagUtil.getFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        pendingIntent.cancel()
        alarmManager.cancel(pendingIntent)
    }

    /**
     * Cancels any earlier alarm first, so only one repeating alarm is set. The "alarm" flag that
     * turnOffAlarm wrote as false is then written back as true.
     */
    fun turnOnAlarm() {
        turnOffAlarm()
        edShDays?.apply {
            putBoolean("alarm", true)
            val time = "%02d:%02d".format(RadioUtils.selected_hours, RadioUtils.selected_minute)
            putString("time", time)
            commit()
        }
        // Builds today's date at the chosen hour and minute. Seconds are zeroed, while
        // milliseconds keep their current value.
        val myHour = RadioUtils.selected_hours
        val myMin = RadioUtils.selected_minute
        val mCalendar = Calendar.getInstance()
        mCalendar[Calendar.HOUR_OF_DAY] = myHour
        mCalendar[Calendar.MINUTE] = myMin
        mCalendar[Calendar.SECOND] = 0
        val intent = Intent(context, MyBroadcastReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            234324243,
            intent,
            FlagUtil.getFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // A time already gone by today first rings tomorrow; MyBroadcastReceiver skips the days
        // that are not chosen.
        if (mCalendar.timeInMillis <= System.currentTimeMillis()) {
            mCalendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        // Repeats every INTERVAL_DAY, starting from the computed time.
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            mCalendar.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        )
        Toast.makeText(
            context,
            "Alarm set at " + "%02d:%02d".format(myHour, myMin),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Restores the switch from SharedPref. A running timer shows its countdown, otherwise the
     * chosen duration is shown as hours and minutes.
     */
    private fun initSleep() {
        binding.swEnableSleep.setSwitchState(sharedPref.isSleepTimeOn)
        if (sharedPref.isSleepTimeOn) {
            updateTimer(binding.txtTimeSleep, sharedPref.sleepTime)
        } else {
            binding.txtTimeSleep.text = "%02d : %02d".format(timeHour, timeMin)
        }
        binding.swEnableSleep.setSwitchStateChangeListener(object : OnSwitchStateChangeListener {
            override fun onSwitchStateChange(isOn: Boolean) {
                if (isOn) {
                    checkBeforeSetTimer()
                } else {
                    resetTimer()
                }
            }
        })
    }

    /**
     * A 0:00 duration turns the switch back off and shows a toast instead of scheduling.
     */
    fun checkBeforeSetTimer() {
        if (timeHour == 0 && timeMin == 0) {
            binding.swEnableSleep.setSwitchState(false)
            Toast.makeText(
                context,
                context.getString(R.string.you_have_to_choose_the_time),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // From Android S on, exact alarms need permission. Without it, the permission dialog's
            // decline path turns the switch back off.
            if (isSdkS()) {
                val alarmManager =
                    context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                if (alarmManager.canScheduleExactAlarms()) {
                    setTimer()
                } else {
                    dialogAlarmPermission.show({
                        actionAlarmPermission?.invoke()
                    }, {
                        binding.swEnableSleep.setSwitchState(false)
                    })
                }
            } else {
                setTimer()
            }
        }
    }

    /**
     * Repeats the exact-alarm check without prompting. With permission the timer is set, without
     * it the switch is turned off.
     */
    fun updateAlarmPermission() {
        if (isSdkS()) {
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (alarmManager.canScheduleExactAlarms()) {
                setTimer()
            } else {
                binding.swEnableSleep.setSwitchState(false)
            }
        } else {
            setTimer()
        }
    }

    /**
     * Rebuilds the PendingIntent with the stored sleepID so it matches the one setTimer scheduled,
     * then cancels it. It also clears the stored state and the duration fields.
     */
    fun resetTimer() {
        val myIntent = Intent(context, SleepTimeReceiver::class.java)
        val pendingIntent =
            PendingIntent.getBroadcast(
                context,
                sharedPref.sleepID,
                myIntent,
                FlagUtil.getFlag(PendingIntent.FLAG_ONE_SHOT)
            )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        pendingIntent.cancel()
        alarmManager.cancel(pendingIntent)
        sharedPref.setSleepTime(false, 0, 0)
        binding.txtTimeSleep.text = "%02d : %02d".format(0, 0)
        timeHour = 0
        timeMin = 0
    }

    fun setTimer() {
        // Duration in milliseconds added to now. For example, 1 h 30 min gives 3,600,000 +
        // 1,800,000 = 5,400,000 ms after the current time.
        val time = timeHour * 60 * 60 * 1000 + timeMin * 60 * 1000 + System.currentTimeMillis()
        // A running timer's alarm is cancelled first, so only the new end time fires.
        if (sharedPref.isSleepTimeOn) resetTimer()
        // A request id from 0 to 99. It is saved so that resetTimer can rebuild the same
        // PendingIntent.
        val sleepID = Random().nextInt(100)
        sharedPref.setSleepTime(true, time, sleepID)
        val myIntent = Intent(context, SleepTimeReceiver::class.java)
        val pendingIntent =
            PendingIntent.getBroadcast(
                context,
                sleepID,
                myIntent,
                FlagUtil.getFlag(PendingIntent.FLAG_ONE_SHOT)
            )
        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Fires at the exact end time, even in doze.
        AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, time, pendingIntent)
        // Starts the on-screen countdown from the stored end time.
        updateTimer(binding.txtTimeSleep, sharedPref.sleepTime)
        binding.swEnableSleep.setSwitchState(true)
    }

    /**
     * Formats the time left, then schedules the next tick. For example, 5,400,000 ms left gives
     * hours 1, minutes 90 % 60 = 30 and seconds 5400 % 60 = 0, shown as "01 : 30 : 00".
     */
    private fun updateTimer(textView: TextView, time: Long) {
        val mTimeMillis = time - System.currentTimeMillis()
        if (mTimeMillis > 0) {
            val mTimeText = "%02d : %02d : %02d".format(
                //hours
                TimeUnit.MILLISECONDS.toHours(mTimeMillis),
                //minute
                TimeUnit.MILLISECONDS.toMinutes(mTimeMillis) % TimeUnit.HOURS.toMinutes(1),
                //seconds
                TimeUnit.MILLISECONDS.toSeconds(mTimeMillis) % TimeUnit.MINUTES.toSeconds(1)
            )
            textView.text = mTimeText
            // The countdown reschedules itself every second. It stops once the sleep pref is off
            // or the time has run out. A tick already waiting is dropped, so one countdown runs.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                if (sharedPref.isSleepTimeOn) {
                    updateTimer(textView, sharedPref.sleepTime)
                }
            }, 1000)
        } else {
            // Time is up, so the switch and text reset and the duration goes back to 0:00. No
            // further tick is posted.
            sharedPref.setCheckSleepTime()
            binding.swEnableSleep.setSwitchState(false)
            textView.text = "%02d : %02d".format(0, 0)
            timeHour = 0
            timeMin = 0
        }
    }
}
