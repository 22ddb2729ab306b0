/*
 * Adapter entry for satisfaction-survey items in the chat feed. It claims KusUIChatSatisfaction
 * models and reports the satisfaction form layout as its feed type. It hands all binding to
 * KusChatSatisfactionItemViewHolder, together with the listener given at construction.
 */
package com.kustomer.ui.ui.chat.itemview

import android.view.ViewGroup
import com.kustomer.ui.ResourceIds
import com.kustomer.ui.adapters.KusItemView
import com.kustomer.ui.model.KusUIChatSatisfaction
import com.kustomer.ui.model.SatisfactionRatingItemListener

internal class KusChatSatisfactionItemView(
    private val clickListener: SatisfactionRatingItemListener
) : KusItemView<KusUIChatSatisfaction, KusChatSatisfactionItemViewHolder>(
    KusUIChatSatisfaction::class.java
) {
    override val feedItemType: Int get() {
        return ResourceIds.layout.kus_item_chat_satisfaction_form
    }

    override fun areContentsTheSame(
        oldItem: KusUIChatSatisfaction,
        newItem: KusUIChatSatisfaction
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: KusUIChatSatisfaction,
        newItem: KusUIChatSatisfaction
    ): Boolean {
        // Rows match on id alone, while areContentsTheSame compares whole models. A survey that
        // changes but keeps its id is therefore rebound in place rather than treated as a new row.
        return oldItem.id == newItem.id
    }

    override fun bindViewHolder(
        model: KusUIChatSatisfaction,
        viewHolder: KusChatSatisfactionItemViewHolder
    ) {
        viewHolder.bind(model, clickListener)
    }

    override fun createViewHolder(parent: ViewGroup): KusChatSatisfactionItemViewHolder {
        return KusChatSatisfactionItemViewHolder.from(parent)
    }
}
