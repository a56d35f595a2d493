/*
 * Binds podcast cards with a title, artwork loaded through Picasso with 8dp rounded corners, and a
 * highlight on the card whose position equals RadioUtils.posTopIsPlaying.
 */
package com.jalretra.radiokorea.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.base.BaseAdapterRecyclerView
import com.jalretra.radiokorea.databinding.ItemPodcastBinding
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.utils.data.RadioUtils
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Picasso

class PodcastAdapter : BaseAdapterRecyclerView<RadioModel, ItemPodcastBinding>() {
    /**
     * Built on first use and reused for every row this adapter binds.
     */
    private val roundedTransformation by lazy {
        RoundedTransformationBuilder().cornerRadiusDp(8f).oval(false).build()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ItemPodcastBinding {
        return ItemPodcastBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindData(binding: ItemPodcastBinding, item: RadioModel, position: Int) {
        val context = binding.root.context
        // Selecting the title lets it scroll when its TextView uses marquee ellipsizing.
        binding.txtTitle.isSelected = true
        binding.txtTitle.text = item.radio_name

        // If building the Picasso request throws, the default radio icon is set directly.
        try {
            Picasso.get().load(item.radio_image)
                .placeholder(R.drawable.ic_radio_default_v1)
                .transform(roundedTransformation)
                .into(binding.imgImage)
        } catch (e: Exception) {
            binding.imgImage
                .setImageResource(R.drawable.ic_radio_default_v1)
        }

        // Selection is by adapter position: row 3 is highlighted when RadioUtils.posTopIsPlaying
        // is 3, whatever item it holds.
        if (position == RadioUtils.posTopIsPlaying) {
            // The highlight color is read from the theme attribute colorItemRadioChoose, falling
            // back to 0 when it is unset; recycle() releases the TypedArray.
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
    }
}
