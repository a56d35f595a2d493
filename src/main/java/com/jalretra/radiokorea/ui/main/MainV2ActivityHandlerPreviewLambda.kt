/*
 * Creates a fresh main-looper Handler on every call, with the same behavior as
 * MainV2ActivityHandlerLambda.
 */
package com.jalretra.radiokorea.ui.main

import android.os.Handler
import android.os.Looper

internal object MainV2ActivityHandlerPreviewLambda : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
