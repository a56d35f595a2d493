/*
 * Shows and edits one daily radio alarm: its time, its chosen weekdays, its chosen radio and an
 * on/off switch. The weekday flags, radio id, alarm flag and time string are kept in the "sh_days"
 * preferences, while the selected hour and minute are kept in RadioUtils. onViewCreated creates
 * the preference editor, fills the views from stored values, then wires listeners. Turning the
 * switch on first cancels any scheduled broadcast, then sets a daily repeating RTC_WAKEUP alarm to
 * MyBroadcastReceiver under a fixed request code. Turning it off clears the stored flag and time
 * and cancels that same PendingIntent. Clicks are debounced by a flag that a coroutine restores
 * after 200 ms.
 */
package com.jalretra.radiokorea.ui.setting.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.custom.OnSwitchStateChangeListener
import com.jalretra.radiokorea.database.DatabaseUtils
import com.jalretra.radiokorea.databinding.FragmentAlarmSettingBinding
import com.jalretra.radiokorea.services.MyBroadcastReceiver
import com.jalretra.radiokorea.ui.main.MainV2Activity
import com.jalretra.radiokorea.ui.setting.choose_radio.ChooseRadioAlarmFragment
import com.jalretra.radiokorea.ui.setting.recall.RecallAlarmFragment
import com.jalretra.radiokorea.utils.FlagUtil
import com.jalretra.radiokorea.utils.data.RadioUtils
import com.jalretra.radiokorea.utils.ex.replaceFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar

class AlarmSettingFragment : Fragment() {
    /**
     * Number of weekday flags stored as true, recounted from zero on each initData call.
     */
    private var days = 0
    private lateinit var binding: FragmentAlarmSettingBinding
    /**
     * Sent as the "itemPosition" extra of the alarm intent.
     */
    private var itemPosition = 0
    /**
     * False during the 200 ms cool-down after a handled click.
     */
    private var isAvailableClick = true
    /**
     * Lazy because requireContext works only once the fragment is attached; first read in
     * onViewCreated.
     */
    private val shDays: SharedPreferences by lazy {
        requireContext().getSharedPreferences("sh_days", Context.MODE_PRIVATE)
    }
    /**
     * Null until onViewCreated, so the ?.apply blocks in turnOnAlarm and turnOffAlarm write
     * nothing if called earlier.
     */
    private var edShDays: SharedPreferences.Editor? = null

    /**
     * Runs in the view's lifecycle scope, so destroying the view cancels the delay and can leave
     * the flag false; onDestroyView and onResume set it back to true.
     */
    private fun delayClick() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            isAvailableClick = false
            delay(timeDelayClick())
            isAvailableClick = true
        }
    }

    /**
     * Taps 100 ms apart run the action once, while a tap 250 ms after the first runs it again.
     */
    private fun safeClick(view: View, action: () -> Unit) {
        view.setOnClickListener {
            if (isAvailableClick) {
                action()
                delayClick()
            }
        }
    }

    private fun timeDelayClick(): Long = 200L

    override fun onDestroyView() {
        isAvailableClick = true
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAlarmSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initListener, since both alarm methods write through this editor.
        edShDays = shDays.edit()
        initView()
        initData()
        initListener()
        getNameRadioChoose()

        // Handle back press button
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (requireContext() as MainV2Activity).onBackStack()
                }
            }
        )
    }

    private fun getNameRadioChoose() {
        // The "0" default means no radio was chosen, so the label shows the last-time string. A
        // stored id that is not in the recent list leaves the label unchanged.
        val shRadioId = shDays.getString("radio_alarm","0")
        if(shRadioId != "0"){
            val allRadios = DatabaseUtils.getAllRecent()
            allRadios.find {
                it.radio_id == shRadioId
            }?.let {
                binding.txtRadios.text = it.radio_name
            }
        }else{
            binding.txtRadios.text = getString(R.string.last_time)
        }
    }

    private fun initView() {
        binding.txtTitle.isSelected = true
        binding.txtRadios.isSelected = true
        binding.txtTime.text = String.format(
            "%02d : %02d", RadioUtils.selected_hours,
            RadioUtils.selected_minute
        )
    }

    /**
     * dayName keeps only the last true day, so it is shown only when exactly one is set. Monday
     * alone gives Monday's name, Monday and Friday give "2 days", none gives "0 days", and all
     * seven give the weekday string.
     */
    private fun initData() {
        days = 0
        var dayName = ""
        if (shDays.getBoolean("monday", false)) {
            days++
            dayName = getString(R.string.monday)
        }
        if (shDays.getBoolean("tuesday", false)) {
            days++
            dayName = getString(R.string.tuesday)
        }
        if (shDays.getBoolean("wednesday", false)) {
            days++
            dayName = getString(R.string.wednesday)
        }
        if (shDays.getBoolean("thursday", false)) {
            days++
            dayName = getString(R.string.thursday)
        }
        if (shDays.getBoolean("friday", false)) {
            days++
            dayName = getString(R.string.friday)
        }
        if (shDays.getBoolean("saturday", false)) {
            days++
            dayName = getString(R.string.saturday)
        }
        if (shDays.getBoolean("sunday", false)) {
            days++
            dayName = getString(R.string.sunday)
        }
        // Runs before initListener attaches the change listener, so restoring the switch state
        // schedules nothing.
        binding.swEnableAlarm.setSwitchState(shDays.getBoolean("alarm", false))
        when (days) {
            1 -> {
                binding.txtDays.text = dayName
            }
            7 -> {
                binding.txtDays.text = getString(R.string.weekday)
            }
            else -> {
                binding.txtDays.text = "$days days"
            }
        }
    }

    private fun initListener() {
        safeClick(binding.imgBack) {
            (requireActivity() as MainV2Activity).onBackStack()
        }
        binding.swEnableAlarm.setSwitchStateChangeListener(object : OnSwitchStateChangeListener {
            override fun onSwitchStateChange(isOn: Boolean) {
                if (isOn) turnOnAlarm()
                else turnOffAlarm()
            }
        })

        safeClick(binding.txtTime) {
            if (!isAdded) return@safeClick
            // The picker opens at the current clock time, not at the stored selection.
            val calendar = Calendar.getInstance()
            val hourOfDay = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]
            val mTimePicker = TimePickerDialog(requireContext(), R.style.DialogTheme,
                { _, hourOfDay, minute ->
                    RadioUtils.selected_hours = hourOfDay
                    RadioUtils.selected_minute = minute
                    binding.txtTime.text = String.format(
                        "%02d : %02d", RadioUtils.selected_hours,
                        RadioUtils.selected_minute
                    )
                    // Reschedules only while the switch is on; turnOnAlarm replaces the earlier
                    // alarm.
                    if (binding.swEnableAlarm.isSwitchOn) turnOnAlarm()
                },
                hourOfDay, minute, true
            ) //Yes 24 hour time
            mTimePicker.show()
            // Buttons are fetched after show() because an AlertDialog builds them only when shown.
            mTimePicker.getButton(TimePickerDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#009688"))
            mTimePicker.getButton(TimePickerDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#009688"))

        }

        safeClick(binding.txtDays) {
            openChooseDay()
        }

        safeClick(binding.txtRadios) {
            openChooseRadio()
        }
    }

    /**
     * Builds a PendingIntent with the same target and request code as turnOnAlarm, so it matches
     * the scheduled one, since extras play no part in matching. commit() writes synchronously.
     */
    fun turnOffAlarm() {
        edShDays?.apply {
            putBoolean("alarm", false)
            putString("time", "")
            commit()
        }
        val intent = Intent(requireActivity(), MyBroadcastReceiver::class.java)
        val pendingIntent =
            PendingIntent.getBroadcast(
                requireActivity(),
                234324243,
                intent,
                FlagUtil.getFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )
        val alarmManager =
            requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Cancelling the PendingIntent as well as the alarm also voids any copy still held
        // elsewhere.
        pendingIntent.cancel()
        alarmManager.cancel(pendingIntent)
    }

    fun turnOnAlarm() {
        // Clears the old schedule and preferences before writing new ones, so only one alarm
        // exists under this request code.
        turnOffAlarm()
        edShDays?.apply {
            putBoolean("alarm", true)
            // Stored as "HH:mm" with no spaces, unlike the "HH : mm" text shown in txtTime.
            putString(
                "time", String.format(
                    "%02d:%02d", RadioUtils.selected_hours,
                    RadioUtils.selected_minute
                )
            )
            commit()
        }
        // calendar is called to get current time in hour and minute
        val calendar = Calendar.getInstance()
        // Example: at 14:30 with 09:00 selected, today 09:00 is already past, so the first ring
        // moves to tomorrow 09:00. Selecting exactly 14:30 also moves it, because seconds are
        // zeroed and the time is then not after now.
        calendar[Calendar.HOUR_OF_DAY] = RadioUtils.selected_hours
        calendar[Calendar.MINUTE] = RadioUtils.selected_minute
        calendar[Calendar.SECOND] = 0

        // the intent targets MyBroadcastReceiver, which inherits
        // BroadcastReceiver
        val intent = Intent(requireActivity(), MyBroadcastReceiver::class.java)
        intent.putExtra("itemPosition", itemPosition)

        // we call broadcast using pendingIntent
        val pendingIntent =
            PendingIntent.getBroadcast(requireActivity(), 234324243, intent,FlagUtil.getFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        val alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // A time already gone by today first rings tomorrow; MyBroadcastReceiver skips the days
        // that are not chosen.
        if (calendar.timeInMillis <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        // Repeats every 24 hours from the first trigger; on newer Android versions setRepeating
        // delivery is inexact.
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP, calendar.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        )
        Toast.makeText(
            requireContext(), "Alarm set at " + String.format(
                "%02d:%02d", RadioUtils.selected_hours,
                RadioUtils.selected_minute
            ), Toast.LENGTH_LONG
        ).show()
    }

    override fun onResume() {
        (requireActivity() as MainV2Activity).showToolbar(false)
        super.onResume()
        // Restores clicks in case a cancelled cool-down left the flag false.
        isAvailableClick = true
    }

    private fun openChooseDay() {
        // Replaces this fragment in navHost; when the user returns, the view is recreated and
        // onViewCreated reads the preferences again.
        replaceFragment(requireActivity() as MainV2Activity,R.id.navHost,RecallAlarmFragment(),true)
    }

    private fun openChooseRadio() {
        replaceFragment(requireActivity() as MainV2Activity,R.id.navHost,ChooseRadioAlarmFragment(),true)
    }
}
