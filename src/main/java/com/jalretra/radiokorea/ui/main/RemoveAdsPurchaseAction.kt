/*
 * A remove-ads callback that keeps one activity and calls its consume when invoked.
 */
package com.jalretra.radiokorea.ui.main

internal class RemoveAdsPurchaseAction(
    private val activity: MainV2Activity
) : () -> Unit {
    /**
     * Forwards straight to the activity's consume and keeps no state itself.
     */
    override fun invoke() {
        activity.consume()
    }
}
