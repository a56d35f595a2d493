/*
 * A callback bound to one activity that switches it to the StepTwo tab through clickButtonTab.
 */
package com.jalretra.radiokorea.ui.main

internal class OpenPodcastTabAction(
    private val activity: MainV2Activity
) : () -> Unit {
    override fun invoke() {
        // Always selects the StepTwo tab, whatever tab is currently active.
        activity.clickButtonTab(MainStep.StepTwo)
    }
}
