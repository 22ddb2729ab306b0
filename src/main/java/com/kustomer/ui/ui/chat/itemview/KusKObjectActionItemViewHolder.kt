/*
 * Shows one KObject action card: a markdown title, an optional markdown description and an
 * optional image loaded with Glide. A tap anywhere on the card is reported to the quick-reply
 * listener. bind does all the work, and the shared glideImageListener puts the placeholder back
 * when an image load fails. Instances come only from from, which inflates the card layout detached
 * from its parent.
 */
package com.kustomer.ui.ui.chat.itemview

import io.noties.markwon.Markwon
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.kustomer.ui.ResourceIds
import com.kustomer.ui.databinding.KusItemKobjectActionBinding
import com.kustomer.ui.model.QuickReplyClickListener
import com.kustomer.core.models.chat.KusKObjectAction
import com.kustomer.ui.utils.extensions.ellipsizeSpannableTextView
import com.kustomer.ui.utils.extensions.remove
import com.kustomer.ui.utils.extensions.show

internal class KusKObjectActionItemViewHolder private constructor
    (val binding: KusItemKobjectActionBinding) : RecyclerView.ViewHolder(binding.root) {

    // Returning false from both callbacks lets Glide carry on with its normal handling. On failure
    // the placeholder resource is set directly on actionImage first.
    private val glideImageListener = object : RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            binding.actionImage.setImageResource(ResourceIds.drawable.ic_kus_image_placeholder)
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ) = false
    }

    fun bind(
        data: KusKObjectAction,
        clickListener: QuickReplyClickListener
    ) {
        // A new Markwon instance is built on every bind. The soft-break plugin turns single line
        // breaks in the text into visible new lines.
        val markdown = Markwon.builder(itemView.context)
            .usePlugin(SoftBreakAddsNewLinePlugin.create())
            .build()

        binding.actionTitle.ellipsizeSpannableTextView()
        markdown.setMarkdown(binding.actionTitle, data.titleText.trim())

        // Empty or missing details remove the description view. Otherwise the view is shown again,
        // because a recycled holder may have removed it for an earlier action.
        if (data.detailsText.isNullOrEmpty()) {
            binding.actionDescription.remove()
        } else {
            binding.actionDescription.ellipsizeSpannableTextView()
            markdown.setMarkdown(binding.actionDescription, data.detailsText?.trim() ?: "")
            binding.actionDescription.show()
        }

        // The image follows the same rule. A blank URL removes the view; otherwise Glide loads it
        // center-cropped, with the placeholder shown while it loads.
        if (data.imageUrl.isNullOrEmpty()) {
            binding.actionImage.remove()
        } else {
            binding.actionImage.show()
            Glide.with(binding.actionImage)
                .load(data.imageUrl)
                .placeholder(ResourceIds.drawable.ic_kus_image_placeholder)
                .apply(RequestOptions().centerCrop())
                .listener(glideImageListener)
                .into(binding.actionImage)
        }

        binding.root.setOnClickListener {
            clickListener.kObjectActionSelected(data)
        }
    }

    companion object {
        fun from(parent: ViewGroup): KusKObjectActionItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = KusItemKobjectActionBinding.inflate(inflater, parent, false)
            return KusKObjectActionItemViewHolder(binding)
        }
    }
}
