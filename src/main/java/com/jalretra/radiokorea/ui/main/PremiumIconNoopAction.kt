/*
 * A single shared premium-icon callback that has no effect when invoked.
 */
package com.jalretra.radiokorea.ui.main

/**
 * Do-nothing callback; being an object, it carries no per-use state.
 */
internal object PremiumIconNoopAction : () -> Unit {
    override fun invoke() {
        /* no-op */
    }
}
