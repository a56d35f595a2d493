/*
 * Runs a sleep timer screen: the user picks a duration, the fragment schedules an exact RTC_WAKEUP
 * alarm that broadcasts to SleepTimeReceiver, and it shows a countdown to the stored end time.
 * SharedPref holds the shared state (on flag, end time in milliseconds, request code), and the
 * countdown re-reads it every second. Switching on, or confirming a time while on, goes through
 * checkBeforeSetTimer, which may detour through the permission dialog and system settings before
 * setTimer. Switching off calls resetTimer, which cancels the alarm under the stored request code.
 * timeHour and timeMin hold the chosen duration and are zeroed whenever the timer is cleared or
 * runs out.
 */
package com.jalretra.radiokorea.ui.setting.sleep

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.AlarmManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalretra.radiokorea.MyApplication
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.custom.OnSwitchStateChangeListener
import com.jalretra.radiokorea.databinding.FragmentSleepTimerBinding
import com.jalretra.radiokorea.dialog.DialogAlarmPermission
import com.jalretra.radiokorea.dialog.DialogChooseTimer
import com.jalretra.radiokorea.services.SleepTimeReceiver
import com.jalretra.radiokorea.ui.main.MainV2Activity
import com.jalretra.radiokorea.utils.FlagUtil
import com.jalretra.radiokorea.utils.SharedPref
import com.jalretra.radiokorea.utils.ex.isSdkS
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

class SleepTimerFragment : Fragment() {
    private lateinit var binding: FragmentSleepTimerBinding
    /**
     * timeHour and timeMin are a duration, not a clock time; setTimer adds them to the current
     * time, and both being zero blocks scheduling.
     */
    private var timeHour = 0
    private var timeMin = 0

    private val sharedPref: SharedPref by lazy { SharedPref(requireContext()) }
    private val dialogChooseTimer: DialogChooseTimer by lazy { DialogChooseTimer(requireContext()) }
    private val dialogAlarmPermission: DialogAlarmPermission by lazy { DialogAlarmPermission(requireContext()) }
    /**
     * Runs on the main looper so countdown ticks can touch the views directly.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    // Re-checks the exact alarm permission after returning from the system settings screen
    private val requestOpenSettingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        launchCoroutineIO {
            // CHECK_INTER_SHOW is set to true just before leaving for the settings screen and is
            // cleared here half a second after coming back.
            delay(500)
            MyApplication.CHECK_INTER_SHOW = false
        }
        // The result code is ignored; the permission is queried again instead, since that is what
        // decides whether scheduling can go ahead.
        if (isSdkS()) {
            val alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (alarmManager.canScheduleExactAlarms()) {
                setTimer()
            } else if (isAdded) {
                // isAdded guards the binding in case the fragment left while the settings screen
                // was open.
                binding.swEnableSleep.setSwitchState(false)
            }
        } else {
            setTimer()
        }

    }

    /**
     * Shared by every safeClick view, so one tap blocks all of them for timeDelayClick()
     * milliseconds.
     */
    private var isAvailableClick = true
    private fun delayClick() {
        // The coroutine is tied to the view lifecycle; if the view goes away mid-delay the flag
        // stays false, which is why onDestroyView and onResume set it back to true.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            isAvailableClick = false
            delay(timeDelayClick())
            isAvailableClick = true
        }
    }

    /**
     * The action runs first and the gate closes afterwards, so a second tap inside the delay is
     * dropped.
     */
    private fun View.safeClick(action: () -> Unit) {
        this.setOnClickListener {
            if (isAvailableClick) {
                action()
                delayClick()
            }
        }
    }

    override fun onDestroyView() {
        isAvailableClick = true
        // The countdown stops with its view; initData starts it again with the next one.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSleepTimerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPref.setCheckSleepTime()
        initView()
        initData()
        initListener()

        // Bound to viewLifecycleOwner, so the back handler is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (requireContext() as MainV2Activity).onBackStack()
                }
            })
    }


    private fun initView() {
        binding.txtTitle.isSelected = true
    }

    private fun initData() {
        // initData runs before initListener registers the switch listener, so restoring the switch
        // here cannot start checkBeforeSetTimer.
        binding.swEnableSleep.setSwitchState(sharedPref.isSleepTimeOn)
        if (sharedPref.isSleepTimeOn) {
            // Resumes the countdown from the stored end time; if that time has already passed,
            // updateTimer takes its expired branch and clears the screen.
            updateTimer(binding.txtTime, sharedPref.sleepTime)
        } else {
            timeHour = 0
            timeMin = 0
            // An idle timer shows hours and minutes only, while a running one shows hours, minutes
            // and seconds.
            binding.txtTime.text = String.format("%02d : %02d", 0, 0)
        }
    }

    private fun initListener() {
        binding.imgBack.safeClick {
            (requireActivity() as MainV2Activity).onBackStack()
        }

        binding.txtTime.safeClick {
            // The dialog opens on the current duration, which is 0 and 0 after a reset or expiry.
            dialogChooseTimer.show(timeHour, timeMin)
        }

        // While the switch is on, a confirmed non-zero time reschedules the alarm right away.
        // While it is off, the time is only kept for the next switch-on. A zero time is rejected
        // only when the switch is on, and then the dialog stays open.
        dialogChooseTimer.setOnClickOk { hour, minutes ->
            if (binding.swEnableSleep.isSwitchOn()) {
                if (hour == 0 && minutes == 0) {
                    Toast.makeText(requireContext(), getString(R.string.you_have_to_choose_the_time), Toast.LENGTH_SHORT).show()
                } else {
                    timeHour = hour
                    timeMin = minutes
                    binding.txtTime.text = String.format("%02d : %02d", timeHour, timeMin)
                    dialogChooseTimer.hide()
                    checkBeforeSetTimer()
                }
            } else {
                timeHour = hour
                timeMin = minutes
                binding.txtTime.text = String.format("%02d : %02d", timeHour, timeMin)
                dialogChooseTimer.hide()
            }
        }

        binding.swEnableSleep.setSwitchStateChangeListener(object : OnSwitchStateChangeListener {
            override fun onSwitchStateChange(isOn: Boolean) {
                if (isOn) {
                    // If no time was chosen, checkBeforeSetTimer shows a toast and turns the
                    // switch back off.
                    checkBeforeSetTimer()
                } else {
                    resetTimer()
                }
            }
        })
    }

    /**
     * Rebuilds a PendingIntent with the same receiver and the stored sleepID as request code,
     * matching the one setTimer created, so the cancel reaches that alarm.
     */
    fun resetTimer() {
        val intent = Intent(requireActivity(), SleepTimeReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            requireActivity(),
            sharedPref.sleepID,
            intent,
            FlagUtil.getFlag(PendingIntent.FLAG_ONE_SHOT)
        )
        val alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        pendingIntent.cancel()
        alarmManager.cancel(pendingIntent)
        // Clearing the on flag also stops any countdown tick that is still waiting, because each
        // tick checks isSleepTimeOn before rescheduling itself.
        sharedPref.setSleepTime(false, 0, 0)
        binding.txtTime.text = String.format("%02d : %02d", 0, 0)
        timeHour = 0
        timeMin = 0
    }

    fun checkBeforeSetTimer() {
        // Also reached from dialog callbacks, which can fire after the fragment has been detached.
        if (!isAdded) return
        if (timeHour == 0 && timeMin == 0) {
            Toast.makeText(
                requireContext(),
                getString(R.string.you_have_to_choose_the_time),
                Toast.LENGTH_SHORT
            ).show()
            binding.swEnableSleep.setSwitchState(false)
            return
        }

        if (isSdkS()) {
            val alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (alarmManager.canScheduleExactAlarms()) {
                setTimer()
            } else {
                // The first callback sends the user to the exact-alarm settings page for this
                // package, with the result handled by requestOpenSettingLauncher; the second turns
                // the switch off.
                dialogAlarmPermission.show(
                    {
                        if (isAdded && isSdkS()) {
                            MyApplication.CHECK_INTER_SHOW = true
                            val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                            val uri = Uri.fromParts("package", requireContext().packageName, null)
                            intent.data = uri
                            requestOpenSettingLauncher.launch(intent)
                        }
                    },
                    {
                        if (isAdded) binding.swEnableSleep.setSwitchState(false)
                    }
                )
            }

        } else {
            setTimer()
        }

    }

    private fun setTimer() {
        // Example: 1 h 30 min gives 1×3600×1000 = 3,600,000 plus 30×60×1000 = 1,800,000, so
        // 5,400,000 ms is added to now to get an absolute wall-clock end time.
        val timeMS =
            timeHour * 3600 * 1000.toLong() + timeMin * 60 * 1000.toLong() + System.currentTimeMillis()
        // A running timer's alarm is cancelled first, so only the new end time fires.
        if (sharedPref.isSleepTimeOn) resetTimer()
        // A request code from 0 to 99, stored with the end time so resetTimer can rebuild a
        // matching PendingIntent later.
        val random = Random().nextInt(100)
        sharedPref.setSleepTime(true, timeMS, random)

        val intent = Intent(requireActivity(), SleepTimeReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            requireActivity(),
            random,
            intent,
            FlagUtil.getFlag(PendingIntent.FLAG_ONE_SHOT)
        )
        val alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP takes the absolute wall-clock time computed above, and the alarm may fire
        // while the device is idle.
        AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, timeMS,pendingIntent)

        // The countdown reads the end time back from SharedPref, the same source its later ticks
        // use.
        updateTimer(binding.txtTime, sharedPref.sleepTime)
        binding.swEnableSleep.setSwitchState(true)
    }

    private fun updateTimer(textView: TextView, time: Long) {
        // Example: 5,400,000 ms left gives 1 hour, 90 % 60 = 30 minutes and 5,400 % 60 = 0
        // seconds, shown as "01 : 30 : 00".
        val remainingTime = time - System.currentTimeMillis()
        if (remainingTime > 0) {
            val hmsTimeFormatter = String.format(
                "%02d : %02d : %02d",
                TimeUnit.MILLISECONDS.toHours(remainingTime),
                TimeUnit.MILLISECONDS.toMinutes(remainingTime) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(remainingTime) % TimeUnit.MINUTES.toSeconds(1)
            )
            textView.text = hmsTimeFormatter
            // The next tick re-reads the stored end time and stops once the timer is turned off.
            // A tick already waiting is dropped, so one countdown runs at a time.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                if (sharedPref.isSleepTimeOn) {
                    updateTimer(textView, sharedPref.sleepTime)
                }
            }, 1000)
        } else {
            // The end time has passed: the switch turns off, the display goes back to zero and the
            // chosen duration is cleared.
            sharedPref.setCheckSleepTime()
            binding.swEnableSleep.setSwitchState(false)
            binding.txtTime.text = String.format("%02d : %02d", 0, 0)
            timeHour = 0
            timeMin = 0
        }
    }

    override fun onResume() {
        (requireActivity() as MainV2Activity).showToolbar(false)
        isAvailableClick = true
        super.onResume()
    }

    private fun launchCoroutine(
        dispatcher: CoroutineContext,
        blockCoroutine: suspend CoroutineScope.() -> Unit
    ) {
        try {
            // viewLifecycleOwner throws when there is no view, so the launch is skipped then. The
            // try only catches failures while launching; exceptions raised later inside the block
            // are not caught here.
            if (view != null)
                viewLifecycleOwner.lifecycleScope.launch(dispatcher, block = blockCoroutine)
        } catch (e: Exception) {
            Log.e("appdev",  "launchCoroutine-exception: ${e.stackTraceToString()}")
        }
    }

    fun launchCoroutineMain(blockCoroutine: suspend CoroutineScope.() -> Unit) {
        launchCoroutine(Dispatchers.Main, blockCoroutine)
    }

    fun launchCoroutineIO(blockCoroutine: suspend CoroutineScope.() -> Unit) {
        launchCoroutine(Dispatchers.IO, blockCoroutine)
    }

    /**
     * The gate length in milliseconds used by delayClick.
     */
    private fun timeDelayClick() = 250L
}
