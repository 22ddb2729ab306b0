/*
 * Holds the open conversation in one StateFlow and its history rows in another, and mirrors every
 * history change to a LiveData as a success result. Switching to a conversation with a different
 * id wipes the history and resets the paging state. Incoming messages, satisfaction forms, merges
 * and updates are applied only when they name the open conversation. All history writes go through
 * publish, and most of them sort the messages by time and keep other rows after them. Each typing
 * indicator is posted and then a timer task is scheduled ten seconds later, with any earlier timer
 * cancelled.
 */
package com.kustomer.ui.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.kustomer.core.models.KusInitialMessage
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusChatMessage
import com.kustomer.core.models.chat.KusChatMessageDirection
import com.kustomer.core.models.chat.KusConversation
import com.kustomer.core.models.chat.KusKbLastDeflectionData
import com.kustomer.core.models.chat.KusMessageAction
import com.kustomer.core.models.chat.KusSatisfaction
import com.kustomer.core.models.chat.KusSatisfactionNetworkPostBody
import com.kustomer.core.models.chat.KusTypingIndicator
import com.kustomer.core.models.chat.KusUploadAttachment
import com.kustomer.core.models.chat.KusUser
import com.kustomer.core.providers.KusChatProvider
import com.kustomer.ui.model.KusSplitChatMessage
import java.util.Timer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Keeps the open conversation and its history. History is loaded page by page (see
 * [fetchChatMessagesPaged]): the newest realtime pages first, then older pages from the API.
 */
internal class KusUiChatMessageRepositoryImpl(
    internal val chatProvider: KusChatProvider,
) : KusUiChatMessageRepository {

    /** Where the paging chain stands for the open conversation. */
    internal enum class PagingStep { PUBNUB_INITIAL, PUBNUB, HISTORICAL, DONE_FETCHING }

    /**
     * Returns to PUBNUB_INITIAL on every history reset, so a newly opened conversation pages from
     * the start again.
     */
    internal var pagingStep: PagingStep = PagingStep.PUBNUB_INITIAL

    /** Set once a loaded page reaches the conversation's first message. */
    internal var containsFirstMessage: Boolean = false

    /** The loaded history, or the error of the last failed page. */
    internal val _chatMessagesList = MutableLiveData<KusResult<List<Any>>>()

    /**
     * Written with postValue, so it can be set from timer threads; observers see only the latest
     * value.
     */
    internal val _agentTypingIndicator = MutableLiveData<KusTypingIndicator>()

    /**
     * Null means no conversation is open. The public flow filters that state out, so collectors
     * just wait.
     */
    private val currentConversation = MutableStateFlow<KusResult<KusConversation>?>(null)
    /**
     * A mix of KusSplitChatMessage, KusSatisfaction and any other items a page returned.
     */
    private val history = MutableStateFlow<List<Any>>(emptyList())
    private var typingTimer: Timer? = null

    override fun getCurrentConversationFlow(): Flow<KusResult<KusConversation>> = currentConversation.filterNotNull()

    /**
     * Rows with no conversation id pass for every conversation, and row types other than messages
     * and forms always pass. For example, a message row of conversation a is hidden when the flow
     * is asked for b.
     */
    override fun getChatHistoryFlow(conversationId: String): Flow<List<Any>> = history.map { rows ->
        rows.filter { row ->
            when (row) {
                is KusSplitChatMessage -> row.message.conversationId == null || row.message.conversationId == conversationId
                is KusSatisfaction -> row.conversationId == null || row.conversationId == conversationId
                else -> true
            }
        }
    }

    override fun observeAgentTyping(): LiveData<KusTypingIndicator> = _agentTypingIndicator

    override suspend fun setCurrentConversationFromId(conversationId: String) = loadCurrentConversation(conversationId)

    /** A server conversation id: not blank, and not the "new_N" key a new conversation opens under. */
    override fun isValidConversationId(conversationId: String?): Boolean =
        !conversationId.isNullOrBlank() && !conversationId.startsWith("new_")

    /**
     * The history resets only when the id changes, and that includes a move to or from a result
     * with no data. For example, replacing a success for c1 with an error gives a null id, which
     * differs from c1, so the history is cleared.
     */
    internal fun updateCurrentConversation(result: KusResult<KusConversation>) {
        val previousId = currentConversation.value?.dataOrNull?.id
        currentConversation.value = result
        if (result.dataOrNull?.id != previousId) {
            resetHistory()
        }
    }

    override suspend fun fetchChatMessages(conversationId: String, isRefreshing: Boolean) =
        fetchChatMessagesPaged(isRefreshing, conversationId)

    override suspend fun getConversation(conversationId: String): KusResult<KusConversation> =
        chatProvider.getConversation(conversationId)

    override suspend fun getConversationById(conversationId: String?): KusResult<KusConversation> {
        // Falls back to the open conversation. When there is none, it returns an error without a
        // network call.
        val id = conversationId ?: currentConversation.value?.dataOrNull?.id
            ?: return KusResult.Error(IllegalStateException("No conversation is open"))
        // Only a successful fetch becomes the open conversation; a failure leaves the current one
        // in place.
        return chatProvider.fetchConversation(id).also { if (it is KusResult.Success) updateCurrentConversation(it) }
    }

    /**
     * A failed request yields an empty list rather than an error.
     */
    override suspend fun getInitialMessages(assistantId: String?): List<KusSplitChatMessage> =
        chatProvider.getInitialMessages(assistantId).dataOrNull.orEmpty().flatMap { KusSplitChatMessage.split(it) }

    override suspend fun createConversation(
        title: String?,
        attributes: Map<String, Any>?,
        initialMessages: List<KusInitialMessage>?,
        assistantId: String?,
        messages: List<String>,
        attachments: List<KusUploadAttachment>?,
        messageAction: KusMessageAction?,
        lastDeflectionData: KusKbLastDeflectionData?,
    ): KusResult<Pair<KusConversation, List<KusChatMessage>>> {
        // Of the initial messages, only their bodies are sent as the agent's opening lines, and
        // null attachments are sent as none.
        val result = chatProvider.createConversation(
            title = title,
            messages = messages,
            attachments = attachments.orEmpty(),
            messageAction = messageAction,
            lastDeflectionData = lastDeflectionData,
            attributes = attributes,
            initialAgentMessages = initialMessages?.map { it.body },
            assistantId = assistantId,
        )
        // Making the new conversation the open one clears the old history whenever its id differs
        // from the previous one.
        if (result is KusResult.Success) updateCurrentConversation(KusResult.Success(result.data.first))
        return result
    }

    override suspend fun sendMessageWithAttachment(
        message: String?,
        attachments: List<KusUploadAttachment>?,
        conversationId: String,
        deflectionData: KusKbLastDeflectionData?,
        messageAction: KusMessageAction?,
    ): KusResult<KusChatMessage> {
        // A null message is sent as an empty body. When no action is given, the body serves as
        // both of the default action's values.
        val body = message.orEmpty()
        val result = chatProvider.sendMessageWithAttachments(
            body = body,
            messageAction = messageAction ?: KusMessageAction(body, body),
            attachments = attachments.orEmpty(),
            conversationId = conversationId,
            lastDeflectionData = deflectionData,
        )
        // Fills in a missing conversation id so that the history filter attributes the row to this
        // conversation. The row is added only if the conversation is open, but the result is
        // returned either way.
        if (result is KusResult.Success) addOrIgnoreChatMessage(conversationId, result.data.also { it.conversationId = it.conversationId ?: conversationId })
        return result
    }

    /**
     * Only the rating is submitted; the answers list is always empty here.
     */
    override suspend fun submitSatisfactionRating(satisfactionId: String, rating: Int, conversationId: String): KusResult<KusSatisfaction> =
        chatProvider.submitSatisfactionForm(satisfactionId, KusSatisfactionNetworkPostBody(answers = emptyList(), rating = rating), conversationId)

    override suspend fun markNewMessagesRead(conversationId: String, channelName: String?, fragmentDestroyedOrPaused: Boolean) {
        val conversation = currentConversation.value?.dataOrNull ?: return
        // Nothing happens for a conversation that is not open. While the screen is active, it
        // marks only when the unread count is positive; when the screen is paused or destroyed, it
        // marks regardless of the count.
        if (conversation.id != conversationId || (!fragmentDestroyedOrPaused && conversation.unreadMessageCount <= 0)) return
        // The ids are deduplicated because one message with text and two attachments becomes three
        // rows that share one message id.
        val agentMessageIds = history.value.filterIsInstance<KusSplitChatMessage>()
            .filter { it.message.direction == KusChatMessageDirection.AGENT }
            .map { it.message.id }
            .distinct()
        if (agentMessageIds.isNotEmpty()) chatProvider.markRead(conversationId, agentMessageIds)
    }

    /**
     * Page rows: each message split into its text and attachment rows; other items as they come.
     * An empty page means the history's start is reached.
     */
    internal fun processMessages(response: KusResult.Success<List<Any>>): List<Any> {
        // An empty page sets the flag; nothing in this method ever clears it.
        if (response.data.isEmpty()) containsFirstMessage = true
        return response.data.flatMap { item ->
            if (item is KusChatMessage) KusSplitChatMessage.split(item) else listOf(item)
        }
    }

    /**
     * Discards the current rows and publishes the given ones, sorted.
     */
    internal fun replaceChatMessages(rows: List<Any>) = publish(sorted(rows))

    internal fun prependChatMessages(rows: List<Any>) {
        // Deduplicates by row key, so a row that is already loaded is kept and the copy from the
        // page is dropped.
        val known = history.value.map(::rowKey).toSet()
        publish(sorted(rows.filter { rowKey(it) !in known } + history.value))
    }

    /**
     * Since messages are sorted ahead of other rows, this is the first message in sort order that
     * has a timetoken.
     */
    internal fun getFirstMsgPubnubTimeToken(): Long? =
        history.value.firstNotNullOfOrNull { (it as? KusSplitChatMessage)?.message?.pubnubTimetoken }

    internal fun getFirstMsgCreatedAt(): Long? =
        history.value.firstNotNullOfOrNull { (it as? KusSplitChatMessage)?.createdAt }

    /**
     * Ignores other conversations. A message already present by id is not added again, but the
     * call still returns true.
     */
    override suspend fun addOrIgnoreChatMessage(conversationId: String, chatMessage: KusChatMessage): Boolean {
        if (currentConversation.value?.dataOrNull?.id != conversationId) return false
        val known = history.value.any { it is KusSplitChatMessage && it.message.id == chatMessage.id }
        if (!known) publish(sorted(history.value + KusSplitChatMessage.split(chatMessage)))
        return true
    }

    /**
     * The open conversation is replaced directly rather than through updateCurrentConversation, so
     * the history is not reset here; a refreshing fetch reloads it for the target instead.
     */
    override suspend fun onConversationMerged(source: KusConversation, target: KusConversation) {
        if (currentConversation.value?.dataOrNull?.id == source.id) {
            currentConversation.value = KusResult.Success(target)
            fetchChatMessages(target.id, isRefreshing = true)
        }
    }

    /**
     * The id is unchanged, so the history and paging state are kept.
     */
    override suspend fun updateIfCurrentConversation(conversation: KusConversation) {
        if (currentConversation.value?.dataOrNull?.id == conversation.id) {
            currentConversation.value = KusResult.Success(conversation)
        }
    }

    /** Shows the indicator, and clears it again if no newer one arrives in time. */
    @Synchronized
    override fun updateAgentTyping(conversationId: String, typingIndicator: KusTypingIndicator) {
        // Indicators for any conversation other than the open one are dropped.
        if (currentConversation.value?.dataOrNull?.id != conversationId) return
        _agentTypingIndicator.postValue(typingIndicator)
        // The previous timer is cancelled so that only the latest indicator's timeout runs. Each
        // call starts a fresh Timer.
        typingTimer?.cancel()
        typingTimer = Timer().apply {
            schedule(KusUiChatMessageRepositoryImplResetAgentTypingTimerTask(typingIndicator, this@KusUiChatMessageRepositoryImpl), TYPING_TIMEOUT_MS)
        }
    }

    override suspend fun onSatisfactionReceived(conversationId: String, satisfaction: KusSatisfaction): Boolean {
        if (currentConversation.value?.dataOrNull?.id != conversationId) return false
        // Replaces a form with the same id and appends the new one at the end, without sorting.
        publish(history.value.filterNot { it is KusSatisfaction && it.id == satisfaction.id } + satisfaction)
        return true
    }

    /**
     * Returns null when the settings request fails; a missing settings id becomes an empty user
     * id.
     */
    override suspend fun getOrgAsUser(): KusUser? =
        chatProvider.getChatSettings().dataOrNull?.let { KusUser(id = it.id.orEmpty(), displayName = it.teamName, avatarUrl = it.teamIconUrl) }

    override fun onCustomerDeleted() = clear()

    @Synchronized
    override fun clear() {
        // Synchronized together with updateAgentTyping, so a timer cannot be scheduled while this
        // clear is running.
        typingTimer?.cancel()
        typingTimer = null
        // The conversation is set to null before the reset, so collectors of the filtered flow
        // simply see no new value.
        currentConversation.value = null
        resetHistory()
    }

    private fun resetHistory() {
        pagingStep = PagingStep.PUBNUB_INITIAL
        containsFirstMessage = false
        publish(emptyList())
    }

    /**
     * The StateFlow changes at once, while the LiveData copy is posted to the main thread and may
     * arrive later.
     */
    private fun publish(rows: List<Any>) {
        history.value = rows
        _chatMessagesList.postValue(KusResult.Success(rows))
    }

    private fun sorted(rows: List<Any>): List<Any> {
        // Messages come first, in the comparator's order. Forms and other rows follow in the order
        // they already had.
        val messages = rows.filterIsInstance<KusSplitChatMessage>().sortedWith(ChatMessageTimeComparator())
        return messages + rows.filterNot { it is KusSplitChatMessage }
    }

    /**
     * The prefix keeps a form id from ever matching a message row with the same id.
     */
    private fun rowKey(row: Any): String = when (row) {
        is KusSplitChatMessage -> row.id
        is KusSatisfaction -> "csat_${row.id}"
        else -> row.toString()
    }

    private companion object {
        /**
         * Ten seconds after each indicator, its reset task runs unless a newer indicator has
         * cancelled it.
         */
        const val TYPING_TIMEOUT_MS = 10_000L
    }
}
