/*
 * A callback that, when invoked, calls showDriveMode on the activity it was built with.
 */
package com.jalretra.radiokorea.ui.main

internal class PreviewOpenDriveModeAction(
    private val activity: MainV2Activity
) : () -> Unit {
    override fun invoke() {
        // Opens drive mode without hiding the bottom tab beforehand.
        activity.showDriveMode()
    }
}
