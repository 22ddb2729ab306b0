/*
 * Adapter entry for KbArticleListChatMessage chat messages. It claims those models, reports the
 * article message layout as its feed type, and binds rows through
 * KusKbArticleChatMessageItemViewHolder with the click listener given at construction.
 */
package com.kustomer.ui.ui.chat.itemview

import android.view.ViewGroup
import com.kustomer.ui.ResourceIds
import com.kustomer.ui.adapters.KusItemView
import com.kustomer.ui.model.KusUIChatMessage

internal class KusKbArticleChatMessageItemView(
    private val clickListener: KbArticleClickListener
) : KusItemView<KusUIChatMessage.KbArticleListChatMessage,
        KusKbArticleChatMessageItemViewHolder>(KusUIChatMessage.KbArticleListChatMessage::class.java) {

    override val feedItemType: Int get() {
        return ResourceIds.layout.kus_item_kb_article_chat_message
    }

    override fun areContentsTheSame(
        oldItem: KusUIChatMessage.KbArticleListChatMessage,
        newItem: KusUIChatMessage.KbArticleListChatMessage
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: KusUIChatMessage.KbArticleListChatMessage,
        newItem: KusUIChatMessage.KbArticleListChatMessage
    ): Boolean {
        // Rows match by message id, while areContentsTheSame compares whole models. A message that
        // changes but keeps its id is rebound in place rather than replaced.
        return oldItem.id == newItem.id
    }

    override fun bindViewHolder(
        model: KusUIChatMessage.KbArticleListChatMessage,
        viewHolder: KusKbArticleChatMessageItemViewHolder
    ) {
        viewHolder.bind(model, clickListener)
    }

    override fun createViewHolder(parent: ViewGroup) =
        KusKbArticleChatMessageItemViewHolder.from(parent)
}
