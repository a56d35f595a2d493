/*
 * Reopens the alarm-and-sleep dialog with its default argument, then hides the timer picker.
 */
package com.jalretra.radiokorea.ui.main

internal class SleepTimerCancelAction(
    private val activity: MainV2Activity,
) : () -> Unit {
    override fun invoke() {
        activity.showDialogAlarmAndSleep()
        activity.dialogChooseTimer.hide()
    }
}
