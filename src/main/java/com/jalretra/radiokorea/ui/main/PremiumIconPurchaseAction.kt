/*
 * A premium-icon callback that, when invoked, runs consume on the activity it was built with.
 */
package com.jalretra.radiokorea.ui.main

internal class PremiumIconPurchaseAction(
    private val activity: MainV2Activity
) : () -> Unit {
    override fun invoke() {
        // Delegates to the activity's consume with no extra work or state.
        activity.consume()
    }
}
