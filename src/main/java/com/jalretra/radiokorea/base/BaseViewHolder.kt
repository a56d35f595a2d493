/*
 * A generic ViewHolder that keeps a view binding and uses its root as the item view.
 */
package com.jalretra.radiokorea.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BaseViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
