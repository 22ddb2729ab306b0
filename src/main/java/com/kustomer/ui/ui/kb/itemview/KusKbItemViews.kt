/*
 * Provides the knowledge-base list rows for KusAdapter: article, category and category-description
 * item views. All three bind into one KusKbTextViewHolder that shows a single TextView. Each item
 * view passes its own layout id to that shared holder, so each of those layouts must contain
 * kus_kb_item_text. Article and category rows forward taps to their listeners; the description row
 * only displays text.
 */
package com.kustomer.ui.ui.kb.itemview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kustomer.core.models.kb.KusKbArticle
import com.kustomer.core.models.kb.KusKbCategory
import com.kustomer.ui.R
import com.kustomer.ui.adapters.KusItemView

/**
 * A fun interface, so callers can pass a lambda for the tap.
 */
internal fun interface KbArticleItemListener {
    fun onClick(article: KusKbArticle)
}

/**
 * Same shape as the article listener, for category taps.
 */
internal fun interface KbCategoryItemListener {
    fun onClick(category: KusKbCategory)
}

/** The text shown above a category's sub-categories and articles. */
internal data class KusKbCategoryDescription(val description: String)

/** A row with one line of text, the view every knowledge-base row uses. */
internal class KusKbTextViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The view is found by the same id in whichever layout the holder was inflated from.
     */
    val text: TextView = itemView.findViewById(R.id.kus_kb_item_text)

    companion object {
        // The layout is a parameter so one holder class serves rows with different layouts.
        fun from(parent: ViewGroup, layout: Int): KusKbTextViewHolder =
            KusKbTextViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }
}

/** An article row; a tap opens the article. */
internal class KusKbArticleItemView(private val listener: KbArticleItemListener) :
    KusItemView<KusKbArticle, KusKbTextViewHolder>(KusKbArticle::class.java) {
    /**
     * The layout id also serves as the adapter's view type for article rows.
     */
    override val feedItemType: Int
        get() = R.layout.kus_item_kb_article

    override fun createViewHolder(parent: ViewGroup) = KusKbTextViewHolder.from(parent, feedItemType)

    override fun bindViewHolder(model: KusKbArticle, viewHolder: KusKbTextViewHolder) {
        viewHolder.text.text = model.title
        // The listener is set on every bind, so a recycled row opens its current article, not an
        // earlier one.
        viewHolder.itemView.setOnClickListener { listener.onClick(model) }
    }

    /**
     * Rows are matched by article id and redrawn when equals reports a change.
     */
    override fun areItemsTheSame(oldItem: KusKbArticle, newItem: KusKbArticle) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: KusKbArticle, newItem: KusKbArticle) = oldItem == newItem
}

/** A sub-category row; a tap opens the category. */
internal class KusKbCategoryItemView(private val listener: KbCategoryItemListener) :
    KusItemView<KusKbCategory, KusKbTextViewHolder>(KusKbCategory::class.java) {
    override val feedItemType: Int
        get() = R.layout.kus_item_kb_category

    override fun createViewHolder(parent: ViewGroup) = KusKbTextViewHolder.from(parent, feedItemType)

    override fun bindViewHolder(model: KusKbCategory, viewHolder: KusKbTextViewHolder) {
        viewHolder.text.text = model.title
        // Rebound on every bind for the same recycling reason as article rows.
        viewHolder.itemView.setOnClickListener { listener.onClick(model) }
    }

    /**
     * Rows are matched by category id.
     */
    override fun areItemsTheSame(oldItem: KusKbCategory, newItem: KusKbCategory) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: KusKbCategory, newItem: KusKbCategory) = oldItem == newItem
}

/** The category description header. */
internal class KusKbCategoryDescriptionItemView :
    KusItemView<KusKbCategoryDescription, KusKbTextViewHolder>(KusKbCategoryDescription::class.java) {
    override val feedItemType: Int
        get() = R.layout.kus_item_kb_category_description

    override fun createViewHolder(parent: ViewGroup) = KusKbTextViewHolder.from(parent, feedItemType)

    override fun bindViewHolder(model: KusKbCategoryDescription, viewHolder: KusKbTextViewHolder) {
        viewHolder.text.text = model.description
    }

    /**
     * Any two descriptions count as the same item, so new text is diffed as an in-place change
     * rather than a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: KusKbCategoryDescription, newItem: KusKbCategoryDescription) = true

    override fun areContentsTheSame(oldItem: KusKbCategoryDescription, newItem: KusKbCategoryDescription) =
        oldItem == newItem
}
