/*
 * Shows radio stations as rows with a scrolling title, a rounded logo loaded through Picasso, a
 * favorite toggle, and a highlight on the station that is playing. bindData works out the playing
 * station from RadioPlayUtils and saves that row in positionChoose. setSelected uses the saved row
 * to refresh only the old and new highlighted rows. The favorite toggle writes through
 * DatabaseUtils and sends the station id on PlayUtils.radioChangeFavorite, and updateFavorite
 * refreshes one row after a favorite changes elsewhere.
 */
package com.jalretra.radiokorea.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.ads.TrackingUtils
import com.jalretra.radiokorea.base.BaseAdapterRecyclerView
import com.jalretra.radiokorea.database.DatabaseUtils
import com.jalretra.radiokorea.databinding.ItemRadioBinding
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.utils.data.PlayUtils
import com.jalretra.radiokorea.utils.data.RadioPlayUtils
import com.jalretra.radiokorea.utils.ex.clickSafe
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

class RadioAdapter : BaseAdapterRecyclerView<RadioModel, ItemRadioBinding>() {
    /**
     * Row index of the highlighted station, or -1 when none is known; it is only set while
     * binding, so it reflects rows that have actually been bound.
     */
    var positionChoose = -1
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ItemRadioBinding {
        return ItemRadioBinding.inflate(inflater, parent, false)
    }

    override fun bindData(binding: ItemRadioBinding, item: RadioModel, position: Int) {
        val ctx = binding.root.context
        binding.txtTitle.isSelected = true
        binding.txtTitle.text = item.radio_name
        try {
            Picasso.get().load(item.radio_image)
                .placeholder(R.drawable.ic_radio_default_v1).transform(roundedTransformation)
                .into(binding.imgImage)
        } catch (e: Exception) {
            // If starting the Picasso load throws, the default radio icon is shown instead.
            binding.imgImage.setImageResource(R.drawable.ic_radio_default_v1)
        }
        if (DatabaseUtils.isFavorite(item)) {
            binding.imgFavorite.setImageResource(R.drawable.image_favorite_true)
        } else {
            binding.imgFavorite.setImageResource(R.drawable.image_favorite_false)
        }
        binding.imgFavorite.clickSafe {
            TrackingUtils.trackingEventScreen("CLICK_THEM_YEU_THICH")
            // Membership is read again from the database at click time, not taken from the icon
            // set at bind time, so the toggle direction matches stored state.
            val favoriteRow = DatabaseUtils.getFavoriteRow(item)
            // Sent on every toggle, whether the station is added or removed.
            PlayUtils.radioChangeFavorite.value = item.radio_id
            if (favoriteRow.isEmpty()) {
                DatabaseUtils.addToFavorite(item)
                Toast.makeText(ctx, R.string.favorite_added, Toast.LENGTH_SHORT)
                    .show()
                binding.imgFavorite.setImageResource(R.drawable.image_favorite_true)
            } else {
                DatabaseUtils.removeFavorite(item)
                Toast.makeText(ctx, R.string.favorite_removed, Toast.LENGTH_SHORT)
                    .show()
                binding.imgFavorite.setImageResource(R.drawable.image_favorite_false)
            }
        }
        try {
            // An empty play list or an out-of-range position throws here, and the catch below
            // clears the highlight.
            if (RadioPlayUtils.listRadioPlay[RadioPlayUtils.position].radio_id == item.radio_id) {
                positionChoose = position
                val typedArray =
                    ctx.obtainStyledAttributes(intArrayOf(R.attr.colorItemRadioChoose))
                // Falls back to 0 when the theme does not define the attribute.
                val color = typedArray.getColor(0, 0)
                typedArray.recycle()
                binding.cardAll.setCardBackgroundColor(color)
            } else {
                binding.cardAll.setCardBackgroundColor(
                    ContextCompat.getColor(
                        ctx,
                        R.color.transparent
                    )
                )
            }
        } catch (_: Exception) {
            binding.cardAll.setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.transparent))
        }
    }

    /**
     * Example: positionChoose 2 and the new id at index 5 means rows 2 and 5 are refreshed, and
     * binding row 5 sets positionChoose to 5. If the id is absent, the old row is refreshed and
     * positionChoose resets to -1.
     */
    fun setSelected(radioId: String) {
        val index = dataList.indexOfFirst { it.radio_id.equals(radioId) }
        // Skips the refresh when the station is already highlighted, including when both values
        // are -1.
        if (index == positionChoose) return
        if (positionChoose in 0 until dataList.size) {
            notifyItemChanged(positionChoose)
        }
        if (index in 0 until dataList.size) {
            notifyItemChanged(index)
        } else {
            positionChoose = -1
        }
    }

    fun updateFavorite(radioId: String) {
        val index = dataList.indexOfFirst { it.radio_id.equals(radioId) }
        // Rebinding the row makes the favorite icon re-read DatabaseUtils; an id not in the list
        // does nothing.
        if (index >= 0) notifyItemChanged(index)
    }

    /**
     * One transformation with 8dp corners, built on first use and shared by every row.
     */
    private val roundedTransformation: Transformation by lazy {
        RoundedTransformationBuilder().cornerRadiusDp(8F).oval(false).build()
    }
}
