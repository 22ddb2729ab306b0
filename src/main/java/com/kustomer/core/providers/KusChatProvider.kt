/*
 * Declares the chat backend contract used by the SDK. Network-style work, such as settings,
 * messages, conversations, typing status and satisfaction forms, is exposed as suspend functions
 * whose outcome comes back wrapped in KusResult. Listener management, logout and presence sending
 * are plain synchronous calls. Unread count and active conversation ids are exposed as LiveData
 * streams that callers observe instead of polling.
 */
package com.kustomer.core.providers

import androidx.lifecycle.LiveData

import com.kustomer.core.listeners.KusChatListener
import com.kustomer.core.models.KusChatAvailability
import com.kustomer.core.models.KusChatSetting
import com.kustomer.core.models.KusIdentifiedCustomer
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.KusSchedule
import com.kustomer.core.models.chat.KusActiveAssistant
import com.kustomer.core.models.chat.KusAssistant
import com.kustomer.core.models.chat.KusChatMessage
import com.kustomer.core.models.chat.KusConversation
import com.kustomer.core.models.chat.KusCustomerDescribeAttributes
import com.kustomer.core.models.chat.KusKbLastDeflectionData
import com.kustomer.core.models.chat.KusMessageAction
import com.kustomer.core.models.chat.KusSatisfaction
import com.kustomer.core.models.chat.KusSatisfactionNetworkPostBody
import com.kustomer.core.models.chat.KusTypingStatus
import com.kustomer.core.models.chat.KusUploadAttachment
import com.kustomer.core.models.pubnub.KusPresenceEvent

interface KusChatProvider {
    suspend fun init(): KusResult<Boolean>
    suspend fun logIn(jwtToken: String): KusResult<KusIdentifiedCustomer>
    suspend fun getChatSettings(): KusResult<KusChatSetting>
    suspend fun getInitialMessages(assistantId: String? = null): KusResult<List<KusChatMessage>>
    /**
     * The list is typed as Any, so callers must check each element's type before using it as a
     * message.
     */
    suspend fun getHistoricChatMessages(
        conversationId: String,
        page: Int,
        pageSize: Int
    ): KusResult<List<Any>>

    /**
     * Returns a bare map rather than a KusResult, so no failure result is wrapped here; entries
     * are keyed by channel name.
     */
    suspend fun getTimeTokenMap(channelNames: List<String>): Map<String, Long>

    /**
     * The timestamp is nullable, so callers can request a page without giving a starting
     * timestamp.
     */
    suspend fun getChatMessagesBeforeTimestamp(
        conversationId: String,
        timeStamp: Long?,
        pageSize: Int
    ): KusResult<List<Any>>

    /**
     * Combines page-based paging with an optional start time token, which defaults to null when
     * not given.
     */
    suspend fun fetchChatMessages(
        conversationId: String,
        page: Int,
        pageSize: Int,
        startTimeToken: Long? = null
    ): KusResult<List<Any>>

    /**
     * Only body, action, attachments and conversation id are required; the defaults treat a
     * message as not the first one and leave deflection, agent messages and assistant unset.
     */
    suspend fun sendMessageWithAttachments(
        body: String,
        messageAction: KusMessageAction,
        attachments: List<KusUploadAttachment>,
        conversationId: String,
        isFirstMessage: Boolean = false,
        lastDeflectionData: KusKbLastDeflectionData? = null,
        initialAgentMessages: List<String>? = null,
        assistantId: String? = null,
    ): KusResult<KusChatMessage>

    /**
     * On success the result pairs the new conversation with the chat messages returned alongside
     * it.
     */
    suspend fun createConversation(
        title: String? = null,
        messages: List<String>,
        attachments: List<KusUploadAttachment>,
        messageAction: KusMessageAction? = null,
        lastDeflectionData: KusKbLastDeflectionData? = null,
        attributes: Map<String, Any>? = null,
        initialAgentMessages: List<String>? = null,
        assistantId: String? = null,
    ): KusResult<Pair<KusConversation, List<KusChatMessage>>>

    suspend fun describeConversation(
        conversationId: String,
        customAttributes: Map<String, Any>
    ): KusResult<Boolean>

    suspend fun describeCustomer(
        describeAttributes: KusCustomerDescribeAttributes
    ): KusResult<Boolean>

    suspend fun sendArticlesClicked(
        conversationId: String,
        articleDeflection: KusKbLastDeflectionData
    ): KusResult<Boolean>

    suspend fun sendTypingStatus(
        conversationId: String,
        typingStatus: KusTypingStatus
    ): KusResult<Boolean>

    suspend fun isChatAvailable(): KusResult<KusChatAvailability>
    suspend fun subscribeToTypingStatus(sharedChannel: String): KusResult<Boolean>
    suspend fun unsubscribeFromTypingStatus(sharedChannel: String): KusResult<Boolean>

    /**
     * Returns nothing, so callers get no success or failure signal from marking messages read.
     */
    suspend fun markRead(conversationId: String, messageIds: List<String>,
                         satisfactionId: String = "")

    suspend fun fetchConversations(page: Int, pageSize: Int): KusResult<List<KusConversation>>
    suspend fun fetchConversation(conversationId: String): KusResult<KusConversation>
    /**
     * Has the same signature as fetchConversation above; the two can differ only in how an
     * implementation obtains the conversation.
     */
    suspend fun getConversation(conversationId: String): KusResult<KusConversation>
    suspend fun endConversation(conversationId: String): KusResult<KusConversation>
    suspend fun submitSatisfactionForm(
        conversationSatisfactionId: String,
        response: KusSatisfactionNetworkPostBody,
        conversationId: String,
    ): KusResult<KusSatisfaction>

    /**
     * Unlike most calls here, these listener and logout functions are synchronous and return no
     * result.
     */
    fun logOut()
    fun removeAllListeners()
    fun addChatListener(listener: KusChatListener)
    fun removeChatListener(listener: KusChatListener)

    /**
     * The LiveData streams let the UI react to unread count and active conversation changes
     * without calling a suspend function.
     */
    fun observeUnreadCount(): LiveData<Int>
    fun observeActiveConversationIds(): LiveData<Set<String>>

    /**
     * Each override returns the entity it switches to, here the chat settings for the given brand.
     */
    suspend fun overrideBrand(brandId: String): KusResult<KusChatSetting>
    suspend fun overrideAssistant(assistantId: String): KusResult<KusAssistant>
    suspend fun overrideBusinessSchedule(scheduleId: String): KusResult<KusSchedule>

    suspend fun changeActiveAssistant(activeAssistant: KusActiveAssistant): KusResult<KusAssistant>

    /**
     * Fire-and-forget: it is not suspending and returns no result.
     */
    fun sendPresenceActivity(presence: KusPresenceEvent)
}
