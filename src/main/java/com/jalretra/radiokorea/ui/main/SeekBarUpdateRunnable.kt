/*
 * Keeps the preview's seek bar and time label in step with the shared player, reading its position
 * and reposting itself on the activity's handler every second. It runs until a read throws or the
 * handler's callbacks are removed.
 */
package com.jalretra.radiokorea.ui.main

import com.jalretra.radiokorea.utils.data.RadioPlayUtils
import com.jalretra.radiokorea.utils.ex.formatDuration

class SeekBarUpdateRunnable(
    private val activity: MainV2Activity
) : Runnable {
    override fun run() {
        try {
            // The Long position in milliseconds is narrowed to Int for progress; e.g. 90500 ms
            // sets progress 90500, and the label below shows 01:30.
            activity.binding.layoutPreview.seekBarPodCast.progress = RadioPlayUtils.simpleExoPlayer!!.currentPosition.toInt()
            activity.binding.layoutPreview.txtTotalDuration.text = formatDuration(RadioPlayUtils.simpleExoPlayer!!.currentPosition)
            // Reschedules itself every second; a null player makes the !! throw, the catch prints
            // it and the loop stops.
            activity.seekHandler.postDelayed(this, 1000L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
