/*
 * Defines two KusAdapter rows. The first is a trailing text row that reuses the knowledge-base
 * text holder. The second is an offline banner row built with view binding. The banner model
 * carries no data, so all banner instances are equal and the diff treats any two of them as one
 * unchanged item.
 */
package com.kustomer.ui.ui.customviews

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kustomer.ui.R
import com.kustomer.ui.adapters.KusItemView
import com.kustomer.ui.databinding.KusViewOfflineBannerBinding
import com.kustomer.ui.ui.kb.itemview.KusKbTextViewHolder

/** A plain line of text at the end of a list. */
internal data class KusTextItem(val text: String)

/**
 * Its layout must contain the kus_kb_item_text view that KusKbTextViewHolder looks up.
 */
internal class KusTextItemView : KusItemView<KusTextItem, KusKbTextViewHolder>(KusTextItem::class.java) {
    override val feedItemType: Int
        get() = R.layout.kus_item_text

    override fun createViewHolder(parent: ViewGroup) = KusKbTextViewHolder.from(parent, feedItemType)

    override fun bindViewHolder(model: KusTextItem, viewHolder: KusKbTextViewHolder) {
        viewHolder.text.text = model.text
    }

    /**
     * Rows are identified by their text, so changed text is diffed as a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: KusTextItem, newItem: KusTextItem) = oldItem.text == newItem.text

    override fun areContentsTheSame(oldItem: KusTextItem, newItem: KusTextItem) = oldItem == newItem
}

/** The "you are offline" banner at the top of the conversation list. */
internal class KusOfflineBannerItem {
    /**
     * Equality by type alone makes every banner equal to every other.
     */
    override fun equals(other: Any?) = other is KusOfflineBannerItem

    /**
     * Hashing by class keeps equal instances at equal hash codes.
     */
    override fun hashCode() = javaClass.hashCode()
}

internal class KusOfflineBannerViewHolder(val binding: KusViewOfflineBannerBinding) :
    RecyclerView.ViewHolder(binding.root)

internal class KusOfflineBannerView :
    KusItemView<KusOfflineBannerItem, KusOfflineBannerViewHolder>(KusOfflineBannerItem::class.java) {
    override val feedItemType: Int
        get() = R.layout.kus_view_offline_banner

    override fun createViewHolder(parent: ViewGroup) =
        KusOfflineBannerViewHolder(KusViewOfflineBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The banner's layout is fixed, so there is nothing to bind.
     */
    override fun bindViewHolder(model: KusOfflineBannerItem, viewHolder: KusOfflineBannerViewHolder) = Unit

    override fun areItemsTheSame(oldItem: KusOfflineBannerItem, newItem: KusOfflineBannerItem) = true

    override fun areContentsTheSame(oldItem: KusOfflineBannerItem, newItem: KusOfflineBannerItem) = true
}
