/*
 * Turns a chat-message fetch result and a connectivity flag into a one-shot error event for the
 * chat UI. Only a failed result can yield an error: authorization exceptions map to AUTH_ERROR,
 * host-lookup failures map to no error, and every other failure maps to OTHER_ERROR.
 */
package com.kustomer.ui.ui.chat

import com.kustomer.core.exception.KusAuthorizationException
import com.kustomer.core.models.KusResult
import com.kustomer.core.utils.log.KusLog
import com.kustomer.ui.model.KusEvent
import com.kustomer.ui.model.KusUIChatMessageError

internal object ErrorFetchingMessagesEventLambda : (KusResult<List<Any>>, Boolean) -> KusEvent<KusUIChatMessageError?> {
    override fun invoke(
        chatMessagesResult: KusResult<List<Any>>,
        connectivityState: Boolean,
    ): KusEvent<KusUIChatMessageError?> {
        // When offline, the event always holds null and the result is never inspected.
        if (!connectivityState) return KusEvent(null)
        var chatMessageError: KusUIChatMessageError? = null
        when (chatMessagesResult) {
            is KusResult.Error -> {
                KusLog.kusLogDebug("chatMessageResult exception: ${chatMessagesResult.exception.message}")
                chatMessageError =
                    when {
                        // This check comes before the authorization case, so an authorization
                        // exception whose message mentions UnknownHostException still yields null.
                        chatMessagesResult.exception.message?.contains("UnknownHostException") == true -> null
                        chatMessagesResult.exception is KusAuthorizationException ->
                            KusUIChatMessageError.AUTH_ERROR
                        else -> KusUIChatMessageError.OTHER_ERROR
                    }
            }
            else -> chatMessageError = null
        }
        return KusEvent(chatMessageError)
    }
}
