package com.kustomer.ui.ui.chat

import com.kustomer.ui.model.KusUIChatMessage
import com.kustomer.ui.model.KusUIChatSatisfaction
import com.kustomer.ui.model.KusUITypingIndicator
import com.kustomer.ui.model.KusUiTemplate

/** Everything the chat screen draws; each source of the view model fills its own part. */
internal data class ChatUiData(
    val chatMessages: List<KusUIChatMessage>? = null,
    val localMessages: List<KusUIChatMessage.SelfChatMessage>? = null,
    val quickReply: KusUiTemplate? = null,
    val templateActions: KusUiTemplate? = null,
    val satisfaction: KusUIChatSatisfaction? = null,
    val typingIndicator: KusUITypingIndicator? = null,
    val conversationClosed: Boolean = false,
    val conversationDeleted: Boolean = false,
    val mergedTo: String? = null,
    val kustomerBranding: Boolean = false,
)
