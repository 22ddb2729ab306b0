/*
 * Hands the conversation from a post result to the new-conversation callback registered under
 * safeArgsConversationId, if there is one.
 */
package com.kustomer.ui.ui.chat

import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusChatMessage
import com.kustomer.core.models.chat.KusConversation
import com.kustomer.ui.Kustomer

internal suspend fun KusChatViewModel.runPostMessageResult(
    result: KusResult<Pair<KusConversation, List<KusChatMessage>>>,
) {
    // forward the callback data
    val callback = Kustomer.openNewConversationMap[safeArgsConversationId]
    // With no callback registered, the argument is never evaluated. Otherwise the result must be a
    // Success, or the cast throws.
    callback?.invoke(
        KusResult.Success((result as KusResult.Success<Pair<KusConversation, List<KusChatMessage>>>).data.first),
    )
}
