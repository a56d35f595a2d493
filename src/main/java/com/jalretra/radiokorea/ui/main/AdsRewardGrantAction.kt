/*
 * Reward callback that saves drive-mode acceptance in preferences first, then runs the wrapped
 * action.
 */
package com.jalretra.radiokorea.ui.main

internal class AdsRewardGrantAction(
    private val activity: MainV2Activity,
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        activity.sharedPref.isAcceptFeatureDriveMode = true
        action()
    }
}
