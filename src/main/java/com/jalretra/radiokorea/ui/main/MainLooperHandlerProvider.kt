/*
 * Each call builds a new Handler on the main thread's looper.
 */
package com.jalretra.radiokorea.ui.main

import android.os.Handler
import android.os.Looper

internal object MainLooperHandlerProvider : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
