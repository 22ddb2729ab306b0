/*
 * Adapts KusUIConversation items into conversation rows for a KusItemView-based list. The list's
 * diffing treats two items with the same id as one row, and rebinds that row only when the items
 * are no longer equal. New rows come from the view holder's from factory and are bound with the
 * listener and lifecycle owner held here.
 */
package com.kustomer.ui.ui.chathistory

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.kustomer.ui.ResourceIds
import com.kustomer.ui.adapters.KusItemView
import com.kustomer.ui.model.KusUIConversation

internal class KusConversationItemView(
    private val conversationItemListener: KusConversationItemViewHolder.ConversationItemListener,
    private val lifecycleOwner: LifecycleOwner,
) : KusItemView<KusUIConversation, KusConversationItemViewHolder>(KusUIConversation::class.java) {
    /**
     * A layout resource id is reused as the number that identifies this kind of row.
     */
    override val feedItemType: Int
        get() = ResourceIds.layout.kus_item_other_chat_message

    override fun areItemsTheSame(
        oldItem: KusUIConversation,
        newItem: KusUIConversation,
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: KusUIConversation,
        newItem: KusUIConversation,
    ): Boolean {
        // Any difference reported by equals on KusUIConversation, such as a changed unread count,
        // causes the row to be rebound.
        return oldItem == newItem
    }

    override fun bindViewHolder(
        model: KusUIConversation,
        viewHolder: KusConversationItemViewHolder,
    ) {
        viewHolder.bind(model, conversationItemListener, lifecycleOwner)
    }

    override fun createViewHolder(parent: ViewGroup): KusConversationItemViewHolder {
        return KusConversationItemViewHolder.from(parent)
    }
}
