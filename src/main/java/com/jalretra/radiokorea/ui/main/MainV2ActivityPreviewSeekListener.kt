/*
 * Connects the preview seek bar to the shared player. A user drag seeks to the same fraction of
 * the track's duration. Reaching the bar's maximum asks the activity to toggle play position.
 * While the bar is touched, pending activity.run posts are removed and the play icon is shown; on
 * release they are reposted after one second, and the pause icon returns only if the service
 * reports playback.
 */
package com.jalretra.radiokorea.ui.main

import android.widget.SeekBar

import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.databinding.LayoutPreviewBinding
import com.jalretra.radiokorea.services.PlayerRadioService
import com.jalretra.radiokorea.utils.data.RadioPlayUtils

class MainV2ActivityPreviewSeekListener(
    private val binding: LayoutPreviewBinding,
    private val activity: MainV2Activity
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Multiplying in Long before dividing keeps the fraction from truncating to zero:
            // duration 200000, progress 25 and max 100 give 50000. A null player yields 0 and
            // skips the seek.
            val position: Long = ((RadioPlayUtils.simpleExoPlayer?.duration ?: 0L) * progress / seekBar.max)
            if (RadioPlayUtils.simpleExoPlayer != null)
                RadioPlayUtils.simpleExoPlayer!!.seekTo(position)
        }
        // Runs for user and programmatic changes alike, so the bar reaching max from either source
        // calls processTogglePlayPosition(true).
        if (binding.seekBarPodCast.progress == binding.seekBarPodCast.max)
            activity.processTogglePlayPosition(true)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        binding.lottieProgress.pauseAnimation()
        binding.imgPlayPreview.setImageResource(R.drawable.ic_play_v2)
        // Cancels queued activity.run posts so none fire while the user drags.
        activity.handler.removeCallbacks(activity.run)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val isPlaying: Boolean = PlayerRadioService.getInstance().isPlaying()
        if (isPlaying) {
            binding.lottieProgress.playAnimation()
            binding.imgPlayPreview.setImageResource(R.drawable.ic_pause_v2)
        }
        // Reposted whether or not playback is active.
        activity.handler.postDelayed(activity.run, 1000)
    }
}
