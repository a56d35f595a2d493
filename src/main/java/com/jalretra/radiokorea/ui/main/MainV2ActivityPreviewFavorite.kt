/*
 * After a short pause, refreshes the activity's favorite state for the current play-list entry,
 * and only prints any failure.
 */
package com.jalretra.radiokorea.ui.main

import com.jalretra.radiokorea.utils.data.RadioPlayUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun checkPreviewFavorite(activity: MainV2Activity) {
    // The 100 ms wait runs on the IO dispatcher; withContext then resumes on the caller's own
    // context.
    withContext(Dispatchers.IO) {
        delay(100)
    }

    // If position is outside listRadioPlay, the indexing throws and the exception is only printed.
    try {
        activity.checkFavorite( RadioPlayUtils.listRadioPlay[RadioPlayUtils.position])
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
