package com.jalretra.radiokorea.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jalretra.radiokorea.utils.ex.clickSafe

/**
 * Adapter backed by a mutable list; a list passed to the constructor is used directly, not copied,
 * so changes here affect the caller's list.
 */
abstract class BaseAdapterRecyclerView<T, VB : ViewBinding>(
    list: MutableList<T>? = null,
) : RecyclerView.Adapter<BaseViewHolder<VB>>() {

    private var binding: VB? = null

    /**
     * data source
     */
    var dataList: MutableList<T> = list ?: mutableListOf()
        internal set

    private var onClickItem: ((T?, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<VB> {
        binding = inflateBinding(LayoutInflater.from(parent.context), parent)
        return BaseViewHolder(requireNotNull(this.binding)).also {
            bindViewClick(it, viewType)
        }
    }

    protected abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    /**
     * click event listener for data
     */
    fun setOnClickItem(clickListener: ((T?, Int) -> Unit)? = null) {
        this.onClickItem = clickListener
    }

    /**
     * bind view click
     * [viewHolder], [viewType]
     */
    open fun bindViewClick(viewHolder: BaseViewHolder<VB>, viewType: Int) {
        viewHolder.itemView.clickSafe {
            // Position is read at click time because holders are reused; NO_POSITION while layout
            // updates are pending drops the click.
            val position = viewHolder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // getOrNull passes a null item rather than throwing if the list shrank.
                onClickItem?.invoke(dataList.getOrNull(position), position)
            }
        }
    }

    /**
     * bind data to view
     */
    override fun onBindViewHolder(holder: BaseViewHolder<VB>, position: Int) =
        bindData(holder.binding, dataList[position], position)

    /**
     * support payload update
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder<VB>, position: Int, payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            // non payload update, refresh all view
            onBindViewHolder(holder, position)
        } else {
            // payload refresh
            bindData(holder.binding, dataList[position], position)
        }
    }

    protected abstract fun bindData(binding: VB, item: T, position: Int)

    /**
     * The number of all items
     */
    override fun getItemCount(): Int = dataList.size


    /**
     * Replace data at a specific index
     * [index] position in list item
     * [data] data of item
     */
    open fun setData(index: Int, data: T) {
        // Indexes at or past the end are ignored and nothing is notified.
        if (index >= dataList.size) return
        dataList[index] = data
        notifyItemChanged(index)
    }

    /**
     * delete data at a specific index
     * [position] position in list item
     */
    open fun removeAt(position: Int) {
        if (position >= dataList.size) return
        dataList.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * delete data
     * [data] data item
     */
    open fun remove(data: T) {
        val index = dataList.indexOf(data)
        if (index == -1) return
        // Only the first equal item is removed, through removeAt so the removal is notified.
        removeAt(index)
    }

    /**
     * clear all data
     */
    open fun clearData() {
        dataList.clear()
        notifyDataSetChanged()
    }

    /**
     * init data list
     * [data] data for list
     */
    open fun setDataList(data: Collection<T>) {
        this.dataList.clear()
        this.dataList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * append data to list
     * [data] data for list
     */
    open fun addDataList(data: Collection<T>) {
        val start = dataList.size
        this.dataList.addAll(data)
        // start is taken before addAll, so appending 3 items to 5 notifies the range (5, 3).
        notifyItemRangeInserted(start, data.size)

    }

}
