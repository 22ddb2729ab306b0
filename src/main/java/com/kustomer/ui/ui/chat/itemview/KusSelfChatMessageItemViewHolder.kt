/*
 * Binds the customer's own message row: the text, and a retry link. The link is visible only when
 * the message is in the FAILED state, and its tap hands the message to a ChatMessageItemListener.
 * Holders come only from from, which inflates the self-message layout.
 */
package com.kustomer.ui.ui.chat.itemview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kustomer.ui.R
import com.kustomer.ui.model.ChatMessageItemListener
import com.kustomer.ui.model.KusUIChatMessage
import com.kustomer.ui.model.KusUIChatMessageState

/** The customer's own bubble: its text or attachment name, and a retry link when sending failed. */
internal class KusSelfChatMessageItemViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val message: TextView = itemView.findViewById(R.id.tv_message)
    private val retry: TextView = itemView.findViewById(R.id.tv_retry)

    fun bind(model: KusUIChatMessage.SelfChatMessage, clickListener: ChatMessageItemListener) {
        // Text falls back to the attachment name, then to an empty string.
        message.text = model.message ?: model.attachment?.name.orEmpty()
        val failed = model.msgState == KusUIChatMessageState.FAILED
        retry.visibility = if (failed) View.VISIBLE else View.GONE
        // Non-failed messages get a null listener, so a recycled holder cannot retry a message
        // from an earlier bind.
        retry.setOnClickListener(if (failed) View.OnClickListener { clickListener.onRetryClicked(model) } else null)
    }

    companion object {
        fun from(parent: ViewGroup): KusSelfChatMessageItemViewHolder =
            KusSelfChatMessageItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.kus_item_self_chat_message, parent, false),
            )
    }
}
