/*
 * A callback that holds one activity and, when invoked, leaves its bottom tab hidden and drive
 * mode shown.
 */
package com.jalretra.radiokorea.ui.main

internal class OpenDriveModeAction(
    private val activity: MainV2Activity
) : () -> Unit {
    override fun invoke() {
        // Hides the bottom tab first, then switches the activity into drive mode.
        activity.showBottomTab(false)
        activity.showDriveMode()
    }
}
