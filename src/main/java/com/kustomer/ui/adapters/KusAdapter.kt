/*
 * A RecyclerView ListAdapter for a list that mixes model types. For each item, the list of
 * `KusItemView`s is scanned in order, and the first view whose `modelClass` accepts the item is
 * used. That view supplies the view type, creates and binds the holder, and answers the diff
 * checks. Build the adapter through `createInstance` with views in priority order. A view for a
 * subclass must come before a view for its superclass, or the superclass view captures those
 * items.
 */
package com.kustomer.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter that shows mixed models: each item is drawn by the first [KusItemView] whose
 * model class it is an instance of.
 */
internal class KusAdapter private constructor(
    private val itemViews: List<KusItemView<*, *>>,
) : ListAdapter<Any?, RecyclerView.ViewHolder>(ItemDiff(itemViews)) {

    /**
     * Both diff checks hand off to the view that matches the old item.
     */
    private class ItemDiff(private val itemViews: List<KusItemView<*, *>>) : DiffUtil.ItemCallback<Any?>() {
        /**
         * Items of different classes are never the same item. This means `areContentsTheSame`,
         * which DiffUtil calls only after this returns true, always sees two items of one class.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            if (oldItem.javaClass != newItem.javaClass) return false
            return viewFor(itemViews, oldItem).itemsSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            viewFor(itemViews, oldItem).contentsSame(oldItem, newItem)
    }

    /**
     * A null item fails here with IllegalArgumentException. Two views with the same `feedItemType`
     * would both map to the first of them in `onCreateViewHolder`.
     */
    override fun getItemViewType(position: Int): Int = viewFor(itemViews, requireNotNull(getItem(position))).feedItemType

    /**
     * `first` throws NoSuchElementException if no view has this type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        itemViews.first { it.feedItemType == viewType }.createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = requireNotNull(getItem(position))
        viewFor(itemViews, item).bindAny(item, holder)
    }

    companion object {
        fun createInstance(vararg itemViews: KusItemView<*, *>): KusAdapter = KusAdapter(itemViews.toList())

        /**
         * Throws IllegalArgumentException when no view's `modelClass` accepts the item.
         */
        private fun viewFor(itemViews: List<KusItemView<*, *>>, item: Any): KusItemView<*, *> =
            itemViews.firstOrNull { it.modelClass.isInstance(item) }
                ?: throw IllegalArgumentException("No item view for ${item.javaClass.name}")
    }
}
