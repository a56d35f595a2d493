/*
 * Same steps as the cancel action: reopens the alarm-and-sleep dialog with its default argument,
 * then hides the picker.
 */
package com.jalretra.radiokorea.ui.main

internal class SleepTimerCloseAction(
    private val activity: MainV2Activity,
) : () -> Unit {
    override fun invoke() {
        activity.showDialogAlarmAndSleep()
        activity.dialogChooseTimer.hide()
    }
}
