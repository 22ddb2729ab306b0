/*
 * Adapter entry for KObject action cards in the chat feed. It claims KusKObjectAction models, uses
 * the action layout as its feed type and binds each card through KusKObjectActionItemViewHolder
 * with the quick-reply listener.
 */
package com.kustomer.ui.ui.chat.itemview

import android.view.ViewGroup
import com.kustomer.core.models.chat.KusKObjectAction
import com.kustomer.ui.ResourceIds
import com.kustomer.ui.adapters.KusItemView
import com.kustomer.ui.model.QuickReplyClickListener

internal class KusKObjectActionItemView(
    private val clickListener: QuickReplyClickListener
) : KusItemView<KusKObjectAction, KusKObjectActionItemViewHolder>(KusKObjectAction::class.java) {

    override val feedItemType: Int get() {
        return ResourceIds.layout.kus_item_kobject_action
    }

    override fun areContentsTheSame(oldItem: KusKObjectAction, newItem: KusKObjectAction): Boolean {
        return oldItem == newItem
    }

    /**
     * Items match by full equality, the same test areContentsTheSame uses. Any change to an action
     * therefore counts as a different item rather than an update of the same one.
     */
    override fun areItemsTheSame(oldItem: KusKObjectAction, newItem: KusKObjectAction): Boolean {
        return oldItem == newItem
    }

    override fun bindViewHolder(
        model: KusKObjectAction,
        viewHolder: KusKObjectActionItemViewHolder
    ) {
        viewHolder.bind(model, clickListener)
    }

    override fun createViewHolder(parent: ViewGroup): KusKObjectActionItemViewHolder {
        return KusKObjectActionItemViewHolder.from(parent)
    }
}
