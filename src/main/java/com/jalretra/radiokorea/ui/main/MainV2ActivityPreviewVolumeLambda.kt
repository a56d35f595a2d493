/*
 * Switches the preview panel between its transport buttons and a volume slider. Opening hides the
 * timer, play, previous and next buttons, shows the volume row, syncs the slider to the
 * music-stream volume and schedules runShowAgainBtnPreview for five seconds later. Invoking again
 * while the row is visible cancels that timer and runs the restore at once.
 */
package com.jalretra.radiokorea.ui.main

import android.media.AudioManager

import com.jalretra.radiokorea.databinding.LayoutPreviewBinding
import com.jalretra.radiokorea.utils.ex.hide
import com.jalretra.radiokorea.utils.ex.isShow
import com.jalretra.radiokorea.utils.ex.show

internal class MainV2ActivityPreviewVolumeLambda(
    private val binding: LayoutPreviewBinding,
    private val activity: MainV2Activity
) : () -> Unit {
    override fun invoke() {
        if (binding.llChangeVolume.isShow()) {
            // Removing first stops the scheduled restore from running a second time later.
            activity.handlerPreview.removeCallbacks(activity.runShowAgainBtnPreview)
            activity.runShowAgainBtnPreview.run()
        } else {
            binding.imgTimerPreview.hide()
            binding.imgPlayPreview.hide()
            binding.imgPreviousPreview.hide()
            binding.imgNextPreview.hide()
            binding.llChangeVolume.show()
            val current = activity.audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
            // With a null audioManager the slider keeps its previous value.
            if (current != null)
                binding.seekBarVolume.progress = current
            activity.handlerPreview.postDelayed(activity.runShowAgainBtnPreview, 5000)
        }
    }
}
