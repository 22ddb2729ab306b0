package com.kustomer.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One kind of row of a [KusAdapter]: the model class it shows, its view type, and how its view
 * holder is made, bound and compared.
 */
internal abstract class KusItemView<M : Any, VH : RecyclerView.ViewHolder>(val modelClass: Class<out M>) {

    abstract val feedItemType: Int

    abstract fun createViewHolder(parent: ViewGroup): VH

    abstract fun bindViewHolder(model: M, viewHolder: VH)

    abstract fun areItemsTheSame(oldItem: M, newItem: M): Boolean

    abstract fun areContentsTheSame(oldItem: M, newItem: M): Boolean

    @Suppress("UNCHECKED_CAST")
    internal fun bindAny(model: Any, viewHolder: RecyclerView.ViewHolder) = bindViewHolder(model as M, viewHolder as VH)

    @Suppress("UNCHECKED_CAST")
    internal fun itemsSame(oldItem: Any, newItem: Any) = areItemsTheSame(oldItem as M, newItem as M)

    @Suppress("UNCHECKED_CAST")
    internal fun contentsSame(oldItem: Any, newItem: Any) = areContentsTheSame(oldItem as M, newItem as M)
}
