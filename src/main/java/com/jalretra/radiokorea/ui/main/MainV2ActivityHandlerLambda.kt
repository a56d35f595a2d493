/*
 * Supplies a new Handler bound to the main thread's Looper on every call.
 */
package com.jalretra.radiokorea.ui.main

import android.os.Handler
import android.os.Looper

internal object MainV2ActivityHandlerLambda : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
