/*
 * Shows a mixed list in which RadioModel entries become podcast cards and Int entries become small
 * native ad slots. getItemViewType picks the type from each entry's class, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder dispatches to that holder's bind. Ad slots
 * reuse ads cached in AdsUtil.mapNativeAd by adapter position and load one only when the slot has
 * none. Clicks on podcast cards reach the listener set with setOnClickItem.
 */
package com.jalretra.radiokorea.adapters

import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.ads.AdsUtil
import com.jalretra.radiokorea.ads.NativeAdsUtil
import com.jalretra.radiokorea.databinding.ItemPodcastBinding
import com.jalretra.radiokorea.databinding.LayoutNativeAds2SmallBinding
import com.jalretra.radiokorea.enumz.ItemType
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.utils.data.RadioUtils
import com.jalretra.radiokorea.utils.ex.gone
import com.jalretra.radiokorea.utils.ex.inflateLayout
import com.jalretra.radiokorea.utils.ex.show
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Picasso

class PodcastAdapterV2(
    dataList: MutableList<Any>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A list passed to the constructor is kept as the same object, not copied, so setDataList also
     * changes the caller's list; without one an empty list is created.
     */
    var dataList = dataList ?: mutableListOf()
        internal set
    /**
     * Stays null until setOnClickItem is called, so earlier clicks do nothing.
     */
    private var onClickItem: ((RadioModel, Int) -> Unit)? = null

    inner class PodcastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: RadioModel, position: Int) {
            // The holder keeps no binding, so the row's views are looked up again on each bind.
            val binding = ItemPodcastBinding.bind(itemView)
            val context = binding.root.context
            binding.txtTitle.isSelected = true
            binding.txtTitle.text = item.radio_name

            try {
                Picasso.get().load(item.radio_image)
                    .placeholder(R.drawable.ic_radio_default_v1)
                    .transform(roundedTransformation)
                    .into(binding.imgImage)
            } catch (e: Exception) {
                binding.imgImage
                    .setImageResource(R.drawable.ic_radio_default_v1)
            }

            // Highlight follows adapter position, as in PodcastAdapter, not the item's identity.
            if (position == RadioUtils.posTopIsPlaying) {
                val typedValue =
                    context.obtainStyledAttributes(intArrayOf(R.attr.colorItemRadioChoose))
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

            // The listener captures item and position as of this bind, so after an insert or
            // removal it reports the old position until the row rebinds.
            binding.root.setOnClickListener {
                onClickItem?.invoke(item, position)
            }
        }
    }

    fun setOnClickItem(listener: (item: RadioModel, position: Int) -> Unit) {
        onClickItem = listener
    }

    private val roundedTransformation by lazy {
        RoundedTransformationBuilder().cornerRadiusDp(8f).oval(false).build()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemType.Item.id -> {
                val itemView = parent.context.inflateLayout(R.layout.item_podcast, parent)
                PodcastViewHolder(itemView)
            }

            ItemType.Ads.id -> {
                val itemView = parent.context.inflateLayout(R.layout.layout_native_ads2_small, parent)
                AdsViewHolderV2(itemView)
            }
            else -> {
                val itemView = parent.context.inflateLayout(R.layout.item_podcast, parent)
                PodcastViewHolder(itemView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The RadioModel cast relies on getItemViewType sending only non-Int entries to
        // PodcastViewHolder.
        when (holder) {
            is PodcastViewHolder -> holder.bind(dataList[position] as RadioModel, position)
            is AdsViewHolderV2 -> holder.bind()
        }
    }

    inner class AdsViewHolderV2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: LayoutNativeAds2SmallBinding? = null

        fun bind() {
            binding = LayoutNativeAds2SmallBinding.bind(itemView)
            binding?.let {
                initAndShowNativeAds()
            }
        }

        private fun initAndShowNativeAds() {
            // Until an ad is populated the slot shows background and hides layoutBase; when
            // loading fails it stays this way.
            binding?.layoutBase?.gone()
            binding?.background?.show()

            binding?.root?.let { root ->
                val position = bindingAdapterPosition
                // Ads are cached per adapter position, so a slot that scrolls back into view
                // reuses its ad instead of loading another.
                val unifiedNativeAd = AdsUtil.mapNativeAd[position]

                unifiedNativeAd?.let {
                    NativeAdsUtil.populateNativeAdViewSmall(unifiedNativeAd, root, binding)
                } ?: run {
                    // Each bind of a slot with no cached ad starts a load; the captured position
                    // is both the cache key and the check that the row has not been recycled to
                    // another slot.
                    NativeAdsUtil.loadNativeAds(
                        context = root.context,
                        onLoaded = { ad ->
                            // Cached for the slot that asked; shown only if the row still holds it.
                            AdsUtil.mapNativeAd[position] = ad
                            if (bindingAdapterPosition == position) {
                                NativeAdsUtil.populateNativeAdViewSmall(ad, root, binding)
                            }
                        },
                        onFailed = { }
                    )
                }
            }
        }
    }

    override fun getItemCount() = dataList.size

    // Int entries in the list mark ad slots
    override fun getItemViewType(position: Int): Int {
        // Any entry that is not an Int, including a RadioModel, is typed as a podcast card.
        return if (dataList.isNotEmpty() && dataList[position] is Int)
            ItemType.Ads.id
        else ItemType.Item.id
    }

    fun setDataList(data: Collection<Any>) {
        this.dataList.clear()
        this.dataList.addAll(data)
        // Every row rebinds, while cached ads stay keyed by position, so an ad slot at a reused
        // position shows the ad cached there earlier.
        notifyDataSetChanged()
    }
}
