/*
 * Binds radio items into rows with the radio's name and rounded image, and highlights one chosen
 * row. selectedRadio stores the chosen position and refreshes only the old and new rows, which
 * bindData then restyles; setIsDialog picks which theme color the highlight uses.
 */
package com.jalretra.radiokorea.adapters

import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.base.BaseAdapterRecyclerView
import com.jalretra.radiokorea.databinding.ItemRecentlyBinding
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.utils.ex.gone
import com.jalretra.radiokorea.utils.ex.show
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

class RecentlyAdapter : BaseAdapterRecyclerView<RadioModel, ItemRecentlyBinding>() {

    /**
     * Built once on first use and shared by every row, so each bind reuses the same 8dp
     * rounded-corner transform.
     */
    private val roundedTransformation: Transformation by lazy {
        RoundedTransformationBuilder()
            .cornerRadiusDp(8f)
            .oval(false)
            .build()
    }

    /**
     * -1 means no row is chosen; bindData compares this with the row position, not with a radio
     * id.
     */
    var positionChoose: Int = -1
    private var isDialog = false

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemRecentlyBinding {
        return ItemRecentlyBinding.inflate(inflater, parent, false)
    }

    override fun bindData(binding: ItemRecentlyBinding, item: RadioModel, position: Int) {
        val context = binding.root.context
        binding.txtTitle.isSelected = true
        binding.txtTitle.text = item.radio_name
        // If starting the Picasso load throws, the row falls back to the default radio icon.
        try {
            Picasso.get()
                .load(item.radio_image)
                .placeholder(R.drawable.ic_radio_default_v1)
                .transform(roundedTransformation)
                .into(binding.imgImage)
        } catch (ignore: Exception) {
            binding.imgImage.setImageResource(R.drawable.ic_radio_default_v1)
        }
        try {
            if (position == positionChoose) {
                // Resolved from the row context's theme; getColor(0, 0) yields 0, a fully
                // transparent color, when the attribute has no value.
                val typeValue: TypedArray = if (isDialog) {
                    context.obtainStyledAttributes(intArrayOf(R.attr.colorItemRadioChooseDialog))
                } else {
                    context.obtainStyledAttributes(intArrayOf(R.attr.colorItemRadioChoose))
                }
                val color = typeValue.getColor(0, 0)
                typeValue.recycle()
                binding.cardAll.setCardBackgroundColor(color)
                binding.txtTitle.alpha = 1f
                binding.imgChoose.show()
            } else {
                binding.cardAll.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.transparent
                    )
                )
                binding.txtTitle.alpha = 0.3f
                binding.imgChoose.gone()
            }
        } catch (e: Exception) {
            binding.cardAll.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
            binding.txtTitle.alpha = 0.3f
        }
    }

    /**
     * Example: with row 2 chosen, selectedRadio(5) stores 5 and notifies rows 2 and 5, so 2
     * rebinds plain and 5 highlighted; passing -1 refreshes only the old row. Out-of-range
     * positions are stored but not notified.
     */
    fun selectedRadio(position: Int) {
        val currentChoose = positionChoose
        positionChoose = position
        if (currentChoose != -1 && currentChoose in 0 until dataList.size) {
            notifyItemChanged(currentChoose)
        }
        if (position != -1 && position in 0 until dataList.size) {
            notifyItemChanged(position)
        }
    }

    /**
     * Gives the radio_id of that row as text, or an empty string when the position is outside the
     * list.
     */
    fun getRadioIdChoose(position: Int): String {
        return if (position in 0 until dataList.size) {
            dataList[position].radio_id.toString()
        } else ""
    }

    /**
     * Rows already bound keep their highlight color until they rebind.
     */
    fun setIsDialog(isDialog: Boolean) {
        this.isDialog = isDialog
    }
}
