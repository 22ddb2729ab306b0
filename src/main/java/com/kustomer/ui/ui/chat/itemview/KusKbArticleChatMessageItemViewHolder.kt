/*
 * Builds the chat row that lists knowledge-base articles offered by the assistant. The inflated
 * root is used as a LinearLayout and gets one TextView per article. Each TextView sends its tap to
 * a KbArticleClickListener. Holders are made only through from, which inflates the row layout from
 * the parent's context.
 */
package com.kustomer.ui.ui.chat.itemview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kustomer.core.models.kb.KusKbArticle
import com.kustomer.ui.ResourceIds
import com.kustomer.ui.model.KusUIChatMessage

/** Taps on an article that the assistant offered in the chat. */
internal fun interface KbArticleClickListener {
    fun onArticleClicked(article: KusKbArticle)
}

/** The articles an assistant offered, one tappable title each. */
internal class KusKbArticleChatMessageItemViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The cast throws ClassCastException if the layout's root is not a LinearLayout.
     */
    private val container = itemView as LinearLayout

    fun bind(model: KusUIChatMessage.KbArticleListChatMessage, clickListener: KbArticleClickListener) {
        // A recycled holder still has the previous message's rows, so they are removed first;
        // otherwise titles would pile up across binds.
        container.removeAllViews()
        model.articles.forEach { article ->
            container.addView(
                TextView(itemView.context).apply {
                    text = article.title
                    setPadding(0, PADDING_PX, 0, PADDING_PX)
                    setOnClickListener { clickListener.onArticleClicked(article) }
                },
            )
        }
    }

    companion object {
        /**
         * Applied above and below each title as raw pixels, without density conversion.
         */
        private const val PADDING_PX = 16

        fun from(parent: ViewGroup): KusKbArticleChatMessageItemViewHolder =
            KusKbArticleChatMessageItemViewHolder(
                LayoutInflater.from(parent.context).inflate(ResourceIds.layout.kus_item_kb_article_chat_message, parent, false),
            )
    }
}
