/*
 * Schedules the daily reminder alarms. setAlarm maps the action name to an hour and finds the next
 * moment that hour starts. It then registers a repeating RTC_WAKEUP alarm whose broadcast carries
 * the action, so the receiver can tell which slot fired.
 */
package com.jalretra.radiokorea.ui.setting

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.jalretra.radiokorea.services.MyBroadcastReceiver
import com.jalretra.radiokorea.utils.FlagUtil
import java.util.Calendar

object SettingUtils {
    /**
     * The daily reminder for [action] "9AM", "3PM" or "9PM", at 9:00, 15:00 or 21:00:
     * MyBroadcastReceiver posts one of that slot's messages. A time already past today starts
     * tomorrow. Setting it again replaces the earlier alarm.
     */
    fun setAlarm(context: Context, action: String) {
        // Any action other than the two named ones falls to 21, so it is scheduled as the evening
        // slot.
        val hour = when (action) {
            "9AM" -> 9
            "3PM" -> 15
            else -> 21
        }
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // Because of <=, an alarm set at exactly the slot time also moves to tomorrow; e.g. 9AM
        // set at 10:30 first fires tomorrow at 9:00.
        if (calendar.timeInMillis <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        val intent = Intent(context, MyBroadcastReceiver::class.java).setAction(action)
        // The hour is the request code, so each slot has its own PendingIntent and the three
        // alarms coexist instead of replacing one another.
        val pendingIntent = PendingIntent.getBroadcast(
            context, hour, intent, FlagUtil.getFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent
        )
    }
}
