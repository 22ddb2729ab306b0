/*
 * Marks new messages read for a conversation result, passing the name of its first
 * CONVERSATION-type channel and the paused-or-destroyed flag.
 */
package com.kustomer.ui.ui.chat

import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusChannelType
import com.kustomer.core.models.chat.KusConversation

internal suspend fun KusChatViewModel.runMarkRead(
    currentConversation: KusResult<KusConversation>,
    fragmentDestroyedOrPaused: Boolean,
) {
    var cid: String?
    currentConversation as KusResult.Success<KusConversation>
    // Callers must pass a Success result because the cast above throws otherwise. The channel name
    // is null when there is no channel info or no matching channel.
    cid =
        currentConversation.dataOrNull?.channelInfo?.data?.channels?.let { channels ->
            channels.firstOrNull { it.type == KusChannelType.CONVERSATION.value }?.name
        }
    chatMessageRepository.markNewMessagesRead(
        currentConversation.data.id,
        cid,
        fragmentDestroyedOrPaused,
    )
}
