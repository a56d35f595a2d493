/*
 * A RecyclerView adapter shows a mixed list in which RadioModel entries become radio rows and Int
 * entries become small native-ad rows. Radio rows load a rounded image, show favorite state from
 * DatabaseUtils and toggle it on tap, and highlight the station at RadioPlayUtils.position.
 * positionChoose is shared state: bind writes it when it binds the playing station, and
 * setSelected reads it to refresh the old row. Taps go to the listener set by setOnClickItem, with
 * the ad slot left out of the reported index.
 */
package com.jalretra.radiokorea.adapters

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.ads.AdsUtil
import com.jalretra.radiokorea.ads.NativeAdsUtil
import com.jalretra.radiokorea.ads.TrackingUtils
import com.jalretra.radiokorea.database.DatabaseUtils
import com.jalretra.radiokorea.databinding.ItemRadioBinding
import com.jalretra.radiokorea.databinding.LayoutNativeAds2SmallBinding
import com.jalretra.radiokorea.enumz.ItemType
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.utils.data.PlayUtils
import com.jalretra.radiokorea.utils.data.RadioPlayUtils
import com.jalretra.radiokorea.utils.ex.clickSafe
import com.jalretra.radiokorea.utils.ex.gone
import com.jalretra.radiokorea.utils.ex.inflateLayout
import com.jalretra.radiokorea.utils.ex.show
import com.jalretra.radiokorea.utils.ex.showOrGone
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Picasso

class RadioAdapterV2(
    dataList: MutableList<Any>? = null, val isPreview: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * The constructor's list is kept by reference, not copied, so setDataList and addData change
     * that same list.
     */
    var dataList: MutableList<Any> = dataList ?: mutableListOf()
        internal set
    private var onClickItem: ((RadioModel, Int) -> Unit)? = null
    /**
     * Index of the highlighted row, or -1 for none; bind sets it when the playing radio is bound,
     * and setSelected resets it when the radio is not in the list.
     */
    var positionChoose = -1

    /**
     * Built on first use and shared by every row, so all images get the same 8dp corners.
     */
    private val roundedTransformation by lazy {
        RoundedTransformationBuilder()
            .cornerRadiusDp(8f)
            .oval(false)
            .build()
    }

    fun setOnClickItem(listener: (RadioModel, Int) -> Unit) {
        onClickItem = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemType.Item.id -> {
                RadioViewHolder(parent.context.inflateLayout(R.layout.item_radio, parent))
            }

            ItemType.Ads.id -> {
                AdsViewHolderV2(parent.context.inflateLayout(R.layout.layout_native_ads2_small, parent))
            }

            else -> {
                // Unknown view types fall back to a radio row.
                RadioViewHolder(parent.context.inflateLayout(R.layout.item_radio, parent))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RadioViewHolder -> holder.bind(dataList[position] as RadioModel, position)
            is AdsViewHolderV2 -> holder.bind()
            else -> {}
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The Int's value is never read; it only marks an ad slot, so [radio, 7, radio] gives
        // Item, Ads, Item.
        return if (dataList.isNotEmpty() && dataList[position] is Int) {
            ItemType.Ads.id
        } else {
            ItemType.Item.id
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(data: Collection<Any>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Insertion starts at the old size, so adding 5 items to 10 notifies positions 10 through 14.
     */
    fun addData(data: Collection<Any>) {
        val positionStart = dataList.size
        dataList.addAll(data)
        notifyItemRangeInserted(positionStart, data.size)
    }

    /**
     * positionChoose is not set to newPos here; rebinding row newPos sets it only if
     * RadioPlayUtils agrees. With positionChoose 2 and the radio at index 5, rows 2 and 5 are
     * refreshed.
     */
    fun setSelected(radioId: String) {
        // Int entries cast to null and never match, so the index counts ad slots but never lands
        // on one.
        val newPos = dataList.indexOfFirst { (it as? RadioModel)?.radio_id.equals(radioId) }
        val oldPos = positionChoose
        // This also returns when both are -1.
        if (newPos == oldPos) return

        if (dataList.size > oldPos && oldPos >= 0) {
            notifyItemChanged(oldPos)
        }
        if (newPos < 0 || newPos >= dataList.size) {
            positionChoose = -1
            //nothing to highlight when the playing radio is not in this list
        } else {
            notifyItemChanged(newPos)
        }
    }

    fun updateFavorite(radioId: String) {
        // The row's index counts the ad slot; a radio not in this list has no row to refresh.
        val position = dataList.indexOfFirst { (it as? RadioModel)?.radio_id.equals(radioId) }
        if (position >= 0) notifyItemChanged(position)
    }

    inner class RadioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        fun bind(item: RadioModel, position: Int) {
            val binding = ItemRadioBinding.bind(itemView)
            val context = binding.root.context
            // Only the last row hides its underline.
            binding.viewUnderLine.showOrGone(position != dataList.lastIndex)
            if (!isPreview) {
                binding.txtTitle.isSelected = true
            }

            binding.txtTitle.text = item.radio_name
            // The catch only covers errors raised while building the request; a failed download is
            // not caught here.
            try {
                Picasso.get()
                    .load(item.radio_image)
                    .placeholder(R.drawable.ic_radio_default_v1)
                    .transform(roundedTransformation)
                    .into(binding.imgImage)
            } catch (e: Exception) {
                binding.imgImage.setImageResource(R.drawable.ic_radio_default_v1)
            }

            if (DatabaseUtils.isFavorite(item)) {
                binding.imgFavorite.setImageResource(R.drawable.image_favorite_true)
            } else {
                binding.imgFavorite.setImageResource(R.drawable.image_favorite_false)
            }

            // Favorite state comes from getFavoriteRow at tap time, not from the icon shown. The
            // radio_id is posted to PlayUtils.radioChangeFavorite before the database write, and
            // the icon is changed in place without notifying the adapter.
            binding.imgFavorite.clickSafe {
                TrackingUtils.trackingEventScreen("CLICK_THEM_YEU_THICH")
                val result = DatabaseUtils.getFavoriteRow(item)
                PlayUtils.radioChangeFavorite.value = item.radio_id
                if (result.isEmpty()) {
                    DatabaseUtils.addToFavorite(item)
                    Toast.makeText(context, R.string.favorite_added, Toast.LENGTH_SHORT).show()
                    binding.imgFavorite.setImageResource(R.drawable.image_favorite_true)
                } else {
                    DatabaseUtils.removeFavorite(item)
                    Toast.makeText(context, R.string.favorite_removed, Toast.LENGTH_SHORT).show()
                    binding.imgFavorite.setImageResource(R.drawable.image_favorite_false)
                }
            }

            try {
                // An empty play list or an out-of-range RadioPlayUtils.position throws here, and
                // the catch gives the row a transparent background.
                if (RadioPlayUtils.listRadioPlay[RadioPlayUtils.position].radio_id == item.radio_id) {
                    positionChoose = position
                    // The highlight color comes from the theme attribute; 0 is used if the
                    // attribute is not resolved.
                    val typedArray = context.obtainStyledAttributes(intArrayOf(R.attr.colorItemRadioChoose))
                    val colorChoose = typedArray.getColor(0, 0)
                    typedArray.recycle()
                    binding.cardAll.setCardBackgroundColor(colorChoose)
                } else {
                    binding.cardAll.setCardBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                }
            } catch (e: Exception) {
                binding.cardAll.setCardBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            }


            // Only the first Int counts: with the ad at index 3, tapping index 5 reports 4, and
            // tapping index 2 reports 2.
            binding.root.setOnClickListener {
                // items after the ad slot are reported without counting the ad
                val positionAds = dataList.indexOfFirst { it is Int }
                when {
                    positionAds == -1 -> onClickItem?.invoke(item, position)
                    position > positionAds -> onClickItem?.invoke(item, position - 1)
                    else -> onClickItem?.invoke(item, position)
                }
            }
        }
    }

    inner class AdsViewHolderV2(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var binding: LayoutNativeAds2SmallBinding? = null

        fun bind() {
            binding = LayoutNativeAds2SmallBinding.bind(itemView)
            binding?.apply {
                initAndShowNativeAds()
            }
        }

        /**
         * The base layout is hidden and the background shown before any ad is filled in.
         */
        private fun LayoutNativeAds2SmallBinding.initAndShowNativeAds() {
            this.layoutBase.gone()
            this.background.show()
            this.root.apply {
                // Ads are cached in AdsUtil.mapNativeAd by adapter position, so a slot reuses its
                // ad when it is bound again.
                val position = bindingAdapterPosition
                val nativeAd = AdsUtil.mapNativeAd[position]
                if (nativeAd != null) {
                    NativeAdsUtil.populateNativeAdViewSmall(nativeAd, this, binding)
                } else {
                    NativeAdsUtil.loadNativeAds(
                        context,
                        { ad ->
                            // Cached for the slot that asked; shown only if the row still holds it.
                            AdsUtil.mapNativeAd[position] = ad
                            // The load finishes later. The ad is shown only if this holder is
                            // still bound to the slot that asked, so a recycled view is not filled
                            // with another slot's ad.
                            if (bindingAdapterPosition == position) {
                                NativeAdsUtil.populateNativeAdViewSmall(ad, this, binding)
                            }
                        },
                        {}
                    )
                }
            }
        }
    }
}
