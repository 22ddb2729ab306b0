/*
 * Connects self chat messages to the generic item-view adapter. It gives the layout id as the item
 * type, creates and binds the holder with the shared click listener, and compares items for list
 * updates.
 */
package com.kustomer.ui.ui.chat.itemview

import android.view.ViewGroup

import com.kustomer.ui.R
import com.kustomer.ui.adapters.KusItemView
import com.kustomer.ui.model.ChatMessageItemListener
import com.kustomer.ui.model.KusUIChatMessage

internal class KusSelfChatMessageItemView(private val clickListener: ChatMessageItemListener) :
    KusItemView<KusUIChatMessage.SelfChatMessage, KusSelfChatMessageItemViewHolder>(KusUIChatMessage.SelfChatMessage::class.java) {
    /**
     * Using the layout resource id as the type number keeps it distinct from item views that
     * inflate other layouts.
     */
    override val feedItemType: Int
        get() = R.layout.kus_item_self_chat_message

    override fun createViewHolder(parent: ViewGroup): KusSelfChatMessageItemViewHolder {
        return KusSelfChatMessageItemViewHolder.from(parent)
    }

    override fun bindViewHolder(
        model: KusUIChatMessage.SelfChatMessage,
        viewHolder: KusSelfChatMessageItemViewHolder
    ) {
        viewHolder.bind(model, clickListener)
    }

    override fun areItemsTheSame(
        oldItem: KusUIChatMessage.SelfChatMessage,
        newItem: KusUIChatMessage.SelfChatMessage
    ): Boolean {
        // Messages with the same id count as one entry, even if their text or state changed.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: KusUIChatMessage.SelfChatMessage,
        newItem: KusUIChatMessage.SelfChatMessage
    ): Boolean {
        // The content check uses the message type's equals, so a change to any compared field
        // causes a rebind.
        return oldItem == newItem
    }
}
