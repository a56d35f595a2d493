/*
 * Does nothing when invoked, filling a required no-argument callback slot.
 */
package com.jalretra.radiokorea.ui.main

internal object AdsUnlockNoopAction : () -> Unit {
    override fun invoke() {
    }
}
