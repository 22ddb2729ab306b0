/*
 * Fills one conversation row in the chat history list and routes taps on it to a listener. The
 * from factory inflates the row's binding, and bind is then called each time the row shows an
 * item. Binding sets the background, a timestamp or an ended label, the avatar and title, a
 * message preview and an unread badge, in that order. The ConversationItemListener receives the
 * bound conversation when either the row or its message text is tapped.
 */
package com.kustomer.ui.ui.chathistory

import io.noties.markwon.Markwon
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.kustomer.core.models.chat.AttachmentPreview
import com.kustomer.core.models.chat.KusChatMessageDirection
import com.kustomer.core.models.chat.TextPreview
import com.kustomer.ui.ResourceIds
import com.kustomer.ui.databinding.KusItemConversationBinding
import com.kustomer.ui.model.KusUIConversation
import com.kustomer.ui.utils.extensions.getColorFromAttr
import com.kustomer.ui.utils.extensions.remove
import com.kustomer.ui.utils.extensions.show
import java.util.Calendar

public class KusConversationItemViewHolder private constructor(val binding: KusItemConversationBinding) :
    RecyclerView.ViewHolder(binding.root) {
        public fun bind(
            data: KusUIConversation,
            clickListener: ConversationItemListener,
            lifecycleOwner: LifecycleOwner,
        ) {
            binding.root.setBackgroundColor(
                binding.root.context.getColorFromAttr(ResourceIds.attr.kusColorSurface)
            )

            // An ended conversation shows the ended label. A null lastMessageAt leaves the text
            // null. Less than 60000 ms since the last message shows "just now": a message 30 s ago
            // gives a difference of 30000, which is below 60000. Otherwise the precomputed
            // timeSinceLastMessage is shown.
            binding.tvTimestamp.text =
                if (data.hasEnded) {
                    binding.root.context.getString(ResourceIds.string.kus_ended)
                } else {
                    data.lastMessageAt?.let { lastMessageAt ->
                        if (Calendar.getInstance().timeInMillis - lastMessageAt < 60000) {
                            // less than one minute ago
                            itemView.resources.getString(ResourceIds.string.kus_just_now)
                        } else {
                            data.timeSinceLastMessage
                        }
                    }
                }

            // With a user, both avatar and title come from the user's display name. Without one,
            // initials are drawn from the conversation title.
            data.user?.let { user ->
                binding.conversationAvatarView.setAvatarView(user.displayName, user.avatarUrl)
                binding.tvConversationTitle.text = user.displayName
            } ?: run {
                binding.conversationAvatarView.setInitials(data.title.toString())
                binding.tvConversationTitle.text = data.title
            }

            // The branches on preview depend on data.preview being smart-castable, so it must stay
            // a stable property.
            when (data.preview) {
                is TextPreview -> {
                    // Blank text shows a dash. Other text is trimmed and rendered as markdown by a
                    // Markwon instance created on each bind.
                    if (data.preview.text.isBlank()) {
                        binding.tvConversationMessage.text = "-"
                    } else {
                        Markwon.create(itemView.context)
                            .setMarkdown(binding.tvConversationMessage, data.preview.text.trim())
                    }
                }

                is AttachmentPreview -> {
                    // For other directions the message text is not set here and keeps whatever the
                    // view held before.
                    if (data.preview.direction == KusChatMessageDirection.CUSTOMER) {
                        binding.tvConversationMessage.text =
                            binding.root.context.getString(ResourceIds.string.kus_you_sent_attachment)
                    }
                }

                else -> binding.tvConversationMessage.text = "-"
            }

            // A count of zero or below removes the badge entirely.
            if (data.unreadMessageCount > 0) {
                binding.unreadCountBubble.show()
                binding.unreadCountBubble.setCount(data.unreadMessageCount)
            } else {
                binding.unreadCountBubble.remove()
            }
            binding.root.setOnClickListener {
                clickListener.onClick(data)
            }
            // The message view gets its own listener, so that a tap on it also opens the
            // conversation.
            binding.tvConversationMessage.setOnClickListener {
                clickListener.onClick(data)
            }
        }

        public companion object {
            public fun from(parent: ViewGroup): KusConversationItemViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToParent is false because RecyclerView attaches the row itself.
                val binding = KusItemConversationBinding.inflate(layoutInflater, parent, false)
                return KusConversationItemViewHolder(binding)
            }
        }

    /**
     * Being a fun interface, it can be supplied as a lambda.
     */
    public fun interface ConversationItemListener {
        public fun onClick(chat: KusUIConversation)
    }
}
