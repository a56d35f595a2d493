/*
 * Renders podcast episodes with their name and formatted publish date, and marks the row that
 * matches the current play-queue entry. bindData compares each row with
 * RadioPlayUtils.listRadioPlay at RadioPlayUtils.position, records the matching row in
 * positionChoose, and picks the play or pause icon from RadioPlayUtils.is_playing. setSelected and
 * setPlayOrPause read positionChoose to rebind only the rows whose look must change.
 */
package com.jalretra.radiokorea.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.base.BaseAdapterRecyclerView
import com.jalretra.radiokorea.databinding.ItemDetailPodcastBinding
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.utils.data.CalendarUtils
import com.jalretra.radiokorea.utils.data.RadioPlayUtils
import com.jalretra.radiokorea.utils.data.RadioUtils

class DetailPodcastAdapter : BaseAdapterRecyclerView<RadioModel, ItemDetailPodcastBinding>() {

    /**
     * Adapter position of the row last bound as the queue entry, or -1; set by bindData on a match
     * and reset to -1 by setSelected when no row matches.
     */
    private var positionChoose = -1
    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ItemDetailPodcastBinding {
        return ItemDetailPodcastBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindData(binding: ItemDetailPodcastBinding, item: RadioModel, position: Int) {
        val context = binding.root.context
        binding.txtContent.text = item.radio_name
        binding.txtDate.text = CalendarUtils.getTimeFormatDay(binding.root.context, item.mPublishDate * 1000)

        if (item.id == RadioUtils.idPodCastIsPlaying) {
            val typedValue = context.obtainStyledAttributes(intArrayOf(R.attr.colorItemRadioChoose))
            val backgroundColor = typedValue.getColor(0, 0)
            typedValue.recycle()
            binding.cardAll.setCardBackgroundColor(backgroundColor)
        } else {
            binding.cardAll.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
        }

        // Indexing the queue throws when RadioPlayUtils.position is outside listRadioPlay, for
        // example with an empty queue, and the catch then shows the row unselected with a play
        // icon.
        try {
            val radioModel = RadioPlayUtils.listRadioPlay[RadioPlayUtils.position]

            // Rows match by radio_id, not by position, so the entry is found even if this list is
            // ordered differently from the queue.
            if (radioModel.radio_id == item.radio_id) {
                positionChoose = position
                val typedValue = context.obtainStyledAttributes(intArrayOf(R.attr.colorItemRadioChoose))
                val backgroundColor = typedValue.getColor(0, 0)
                typedValue.recycle()
                binding.cardAll.setCardBackgroundColor(backgroundColor)

                val isPlaying = RadioPlayUtils.is_playing

                if (isPlaying) {
                    binding.imgPlay
                        .setImageResource(R.drawable.ic_pause_v1)
                } else {
                    binding.imgPlay
                        .setImageResource(R.drawable.ic_play_v1)
                }

            } else {
                binding.cardAll.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.transparent
                    )
                )
                binding.imgPlay
                    .setImageResource(R.drawable.ic_play_v1)
            }
        } catch (ex: Exception) {
            binding.cardAll.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
            binding.imgPlay
                .setImageResource(R.drawable.ic_play_v1)
        }
    }

    fun setSelected(radioId: String) {
        // indexOfFirst gives -1 when no row has radioId; with duplicate ids only the first row
        // counts.
        val index = dataList.indexOfFirst { it.radio_id.equals(radioId) }

        // Also returns when both are -1, meaning nothing matched before or now.
        if (index == positionChoose) return

        // Rebinding the old row lets bindData clear its highlight; the bounds check covers a
        // positionChoose left over from a longer list.
        if (dataList.size > positionChoose && positionChoose >= 0) {
            notifyItemChanged(positionChoose)
        }

        // The new row sets positionChoose itself while rebinding, e.g. moving from row 2 to row 5
        // refreshes both and leaves positionChoose at 5.
        if (index >= 0 && index < dataList.size) {
            notifyItemChanged(index)
        } else {
            positionChoose = -1
        }
    }

    /**
     * Swaps the chosen row's icon between ic_pause_v1 and ic_play_v1 to follow
     * RadioPlayUtils.is_playing.
     */
    fun setPlayOrPause() {
        if (dataList.size > positionChoose && positionChoose >= 0) {
            notifyItemChanged(positionChoose)
        }
    }
}
