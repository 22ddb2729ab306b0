/*
 * Builds the opening messages of a new conversation and appends them to the chat UI data. They
 * come from the assistant's initial messages or, when no assistant id resolves, from an
 * agent-direction default message. A customer-direction default message is then added locally,
 * posted, and clears any quick-reply template. The new messages are merged after any existing chat
 * messages, or placed in a fresh ChatUiData when none exists.
 */
package com.kustomer.ui.ui.chat

import com.kustomer.core.models.KusInitialMessage
import com.kustomer.core.models.chat.KusChatMessageDirection
import com.kustomer.core.utils.log.KusLog
import com.kustomer.ui.model.KusUIChatMessage
import com.kustomer.ui.model.KusUiChatMessageType
import com.kustomer.ui.model.KusUiTemplate
import java.util.Calendar

internal suspend fun KusChatViewModel.runInitNewConversation(
    assistantId: String?,
    defaultMessage: KusInitialMessage?,
) {
    var templateMessage: KusUiTemplate? = null
    val newData: MutableList<KusUIChatMessage> = arrayListOf()
    var id = assistantId
    if (id == null) {
        // Only a null id triggers this lookup. If the settings result has no data, id stays null
        // and the code falls through to the default-message branch.
        id = chatProvider.getChatSettings().dataOrNull?.assistantId()
    }
    // Each initial message is converted together with the one after it, and the last one is paired
    // with null.
    if (id != null) {
        // grab the initial messages
        val initialMessages = chatMessageRepository.getInitialMessages(id)
        // convert to UI messages
        val uiChatMessages =
            initialMessages.mapIndexed { i, it ->
                convertToChatMessage(
                    it,
                    initialMessages.getOrNull(i + 1),
                )
            }
        // With no initial messages, nothing is added and templateMessage stays null.
        if (uiChatMessages.isNotEmpty()) {
            // collect the UI data
            newData.addAll(uiChatMessages)
            // get quick reply template data
            templateMessage = extractQuickReply(initialMessages)
        }
    } else if (defaultMessage?.direction == KusChatMessageDirection.AGENT) {
        val orgUser = chatMessageRepository.getOrgAsUser()
        // A local agent message with id "0" and the current time is shown as sent by the
        // organization user.
        val uiChatMessage =
            KusUIChatMessage.OtherChatMessage(
                "0",
                defaultMessage.body,
                Calendar.getInstance().timeInMillis,
                null,
                orgUser,
                KusUiChatMessageType.TEXT,
            )
        newData.add(uiChatMessage)
    }
    // if there is a customer default message then post it
    if (defaultMessage?.direction == KusChatMessageDirection.CUSTOMER) {
        val uiChatMessage =
            KusUIChatMessage.SelfChatMessage(
                "0",
                defaultMessage.body,
                Calendar.getInstance().timeInMillis,
                null,
                KusUiChatMessageType.TEXT,
            )
        newData.add(uiChatMessage)
        // A posting failure is only logged, and the local self message is still shown.
        try {
            postMessageWithAttachments(defaultMessage.body)
        } catch (e: Exception) {
            KusLog.kusLogDebug("Error creating new conversation with customer default message ${e.localizedMessage}")
        }
        // A customer default message always clears any quick-reply template taken from the
        // assistant messages.
        templateMessage = null
    }

    val combinedData = _chatUiData.value?.chatMessages?.toMutableList() ?: mutableListOf()
    combinedData.addAll(newData)
    // templateActions is replaced rather than merged, so a null here clears a template shown
    // earlier.
    val finalUiData =
        _chatUiData.value?.copy(
            chatMessages = combinedData,
            templateActions = templateMessage,
        ) ?: ChatUiData(
            chatMessages = newData,
            templateActions = templateMessage,
        )
    _chatUiData.value = finalUiData
}
