package com.jalretra.radiokorea.ui.main

internal class MainV2ActivityListener8Consume(
    private val activity: MainV2Activity
) : () -> Unit {
    override fun invoke() {
        // Delegates to the activity's consume with no extra work or state.
        activity.consume()
    }
}
