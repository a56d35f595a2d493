/*
 * Each screen name is logged at debug level under the fixed TrackingUtils tag.
 */
package com.jalretra.radiokorea.ads

import android.util.Log

/**
 * No analytics service is served here: each event is written to the log.
 */
object TrackingUtils {
    fun trackingEventScreen(name: String) {
        Log.d("TrackingUtils", "event: $name")
    }
}
