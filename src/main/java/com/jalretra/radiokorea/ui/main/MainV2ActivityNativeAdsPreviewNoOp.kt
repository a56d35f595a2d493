/*
 * Function object whose invocation does nothing, for any slot that needs a () -> Unit.
 */
package com.jalretra.radiokorea.ui.main

internal object MainV2ActivityNativeAdsPreviewNoOp : () -> Unit {
    override fun invoke() {
        /* no-op */
    }
}
