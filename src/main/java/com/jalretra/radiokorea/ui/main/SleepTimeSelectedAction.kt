/*
 * Stores the picked hour and minute on the activity, reopens the alarm-and-sleep dialog with true,
 * then hides the timer picker.
 */
package com.jalretra.radiokorea.ui.main

internal class SleepTimeSelectedAction(
    private val activity: MainV2Activity,
) : (Int, Int) -> Unit {
    override fun invoke(hour: Int, minute: Int) {
        activity.timeSleepHour = hour
        activity.timeSleepMin = minute
        activity.showDialogAlarmAndSleep(true)
        activity.dialogChooseTimer.hide()
    }
}
