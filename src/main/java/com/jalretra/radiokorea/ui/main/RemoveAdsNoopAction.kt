/*
 * A remove-ads callback whose invoke returns at once without effect.
 */
package com.jalretra.radiokorea.ui.main

/**
 * Callback that does nothing; as an object, one instance serves every caller.
 */
internal object RemoveAdsNoopAction : () -> Unit {
    override fun invoke() {
        /* no-op */
    }
}
