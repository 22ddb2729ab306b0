package com.kustomer.ui.repository

import com.kustomer.core.models.KusResult
import com.kustomer.core.utils.log.KusLog
import com.kustomer.ui.repository.KusUiChatMessageRepositoryImpl.PagingStep

/**
 * Fetch a single page of messages based on the [pagingStep] and set it to the [_chatMessagesList]
 *
 * After each Pubnub page, fetchChatMessages is called again to set off fetching the next page
 */
internal suspend fun KusUiChatMessageRepositoryImpl.fetchChatMessagesPaged(
    isRefreshing: Boolean,
    conversationId: String,
) {
    // A refresh restarts the chain from the newest Pubnub page whatever step was reached, so what
    // is loaded gets replaced rather than extended.
    if (isRefreshing) {
        pagingStep = PagingStep.PUBNUB_INITIAL
    }

    when (pagingStep) {
        // fetch first page of messages from Pubnub
        // this replaces the current contents of the _chatMessagesList
        PagingStep.PUBNUB_INITIAL -> {
            // Cleared before fetching so a flag left over from an earlier chain cannot end this
            // one early; it is read again after processMessages below.
            containsFirstMessage = false
            KusLog.kusLogDebug("KusUiChatMessageRepository fetching recent messages")
            when (val response = chatProvider.fetchChatMessages(
                conversationId = conversationId,
                page = 1,
                pageSize = 100,
            )) {
                is KusResult.Success -> {
                    val pagedMessages = processMessages(response)
                    replaceChatMessages(pagedMessages)

                    KusLog.kusLogDebug("KusUiChatMessageRepository fetched ${pagedMessages.size} messages during $pagingStep")

                    // A full page of 100 means Pubnub may hold more. A shorter page sends paging
                    // to the API for older messages. Reaching the first message ends the chain.
                    pagingStep = when {
                        containsFirstMessage -> PagingStep.DONE_FETCHING
                        (response.dataOrNull as? List<*>)?.size == 100 -> PagingStep.PUBNUB
                        else -> PagingStep.HISTORICAL
                    }
                    fetchChatMessages(conversationId = conversationId) // recursive call to execute the next page step
                }
                is KusResult.Error -> {
                    // On failure pagingStep is left unchanged, so the next call retries this same
                    // step.
                    _chatMessagesList.postValue(response)
                }
                KusResult.Loading -> Unit
            }
        }
        // fetch some more messages from Pubnub
        PagingStep.PUBNUB -> {

            // use the time token of the first message to fetch the next (older) page of messages
            val firstMsgPubnubTimeToken = getFirstMsgPubnubTimeToken()

            // With no time token to page from, Pubnub cannot go further back, so paging moves
            // straight to the API.
            if (firstMsgPubnubTimeToken == null) {
                pagingStep = PagingStep.HISTORICAL
                fetchChatMessages(conversationId = conversationId) // recursive call to execute the next page step
                return
            }

            KusLog.kusLogDebug("KusUiChatMessageRepository fetching recent messages with startTimeToken $firstMsgPubnubTimeToken")
            when (val response = chatProvider.fetchChatMessages(
                conversationId = conversationId,
                page = 1,
                pageSize = 100,
                startTimeToken = firstMsgPubnubTimeToken
            )) {
                is KusResult.Success -> {
                    val pagedMessages = processMessages(response)
                    // Older pages go in front of the loaded messages, unlike the initial page,
                    // which replaces them.
                    prependChatMessages(pagedMessages)

                    KusLog.kusLogDebug("KusUiChatMessageRepository fetched ${pagedMessages.size} messages during $pagingStep")

                    pagingStep = when {
                        containsFirstMessage -> PagingStep.DONE_FETCHING
                        (response.dataOrNull as? List<*>)?.size == 100 -> PagingStep.PUBNUB
                        else -> PagingStep.HISTORICAL
                    }
                    fetchChatMessages(conversationId = conversationId) // recursive call to execute the next page step
                }
                is KusResult.Error -> { _chatMessagesList.postValue(response) }
                KusResult.Loading -> Unit
            }
        }
        // fetch messages from the API with a before timestamp
        // once fewer messages than requested are retrieved or the first message is reached,
        // continue to [PagingStep.DONE_FETCHING]
        PagingStep.HISTORICAL -> {
            KusLog.kusLogDebug("KusUiChatMessageRepository fetching historical messages")
            // use the before timestamp cursor to fetch the next (older) page of messages
            val firstMsgCreatedAt = getFirstMsgCreatedAt()

            when (val response = chatProvider.getChatMessagesBeforeTimestamp(
                conversationId = conversationId,
                timeStamp = firstMsgCreatedAt,
                pageSize = 100,
            )) {
                is KusResult.Success -> {
                    val pagedMessages = processMessages(response)
                    prependChatMessages(pagedMessages)

                    KusLog.kusLogDebug("KusUiChatMessageRepository fetched ${pagedMessages.size} messages during $pagingStep")

                    pagingStep = when {
                        // This step does not call fetchChatMessages again, so each further
                        // historical page waits for the next outside call.
                        !containsFirstMessage && response.data.size >= 100 -> PagingStep.HISTORICAL
                        else -> PagingStep.DONE_FETCHING
                    }
                }
                is KusResult.Error -> _chatMessagesList.postValue(response)
                KusResult.Loading -> Unit
            }
        }
        // this ends the chain of fetchers for the time being
        PagingStep.DONE_FETCHING -> KusLog.kusLogDebug("Done fetching messages for conversation")
        else -> Unit
    }
}
