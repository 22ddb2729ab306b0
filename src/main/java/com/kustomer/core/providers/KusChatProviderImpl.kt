/*
 * Implements the chat provider by delegating to repositories, the chat API and the realtime
 * service, and adds the logic that spans them. init and logIn set the startup order: chat settings
 * first, then the realtime connection, the unread count and the active conversation ids. logOut
 * and overrideBrand clear cached state before anything is fetched again. createConversation calls
 * sendMessageWithAttachments once per message, and that method uploads attachments and then routes
 * the message to the assistant repository or the plain chat repository. Results come back as
 * KusResult: most methods pass the repository result through, and some map it to a Boolean
 * success.
 */
package com.kustomer.core.providers

import androidx.lifecycle.LiveData
import com.kustomer.core.KustomerCore
import com.kustomer.core.exception.KusApplicationException
import com.kustomer.core.listeners.KusChatListener
import com.kustomer.core.listeners.KusListenerManagerImpl
import com.kustomer.core.models.KusChatAvailability
import com.kustomer.core.models.KusChatSetting
import com.kustomer.core.models.KusIdentifiedCustomer
import com.kustomer.core.models.KusIdentityPostBody
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.KusSchedule
import com.kustomer.core.models.KusTrackingToken
import com.kustomer.core.models.chat.KusActiveAssistant
import com.kustomer.core.models.chat.KusAssistant
import com.kustomer.core.models.chat.KusChannelType
import com.kustomer.core.models.chat.KusChatAttachment
import com.kustomer.core.models.chat.KusChatMessage
import com.kustomer.core.models.chat.KusChatMessageDirection
import com.kustomer.core.models.chat.KusConversation
import com.kustomer.core.models.chat.KusCustomerDescribeAttributes
import com.kustomer.core.models.chat.KusKbLastDeflectionData
import com.kustomer.core.models.chat.KusMessageAction
import com.kustomer.core.models.chat.KusSatisfaction
import com.kustomer.core.models.chat.KusSatisfactionNetworkPostBody
import com.kustomer.core.models.chat.KusTypingStatus
import com.kustomer.core.models.chat.KusUploadAttachment
import com.kustomer.core.models.pubnub.KusPresenceEvent
import com.kustomer.core.network.api.KusClientChatApi
import com.kustomer.core.network.services.KusPubnubApi
import com.kustomer.core.repository.KusChatSettingRepository
import com.kustomer.core.repository.KusTrackingTokenRepository
import com.kustomer.core.repository.chat.KusAssistantRepository
import com.kustomer.core.repository.chat.KusChatMessageRepository
import com.kustomer.core.repository.chat.KusConversationRepository
import com.kustomer.core.repository.chat.KusUserRepository
import com.kustomer.core.utils.log.KusLog

/**
 * The chat side of the SDK: settings, conversations, messages, assistants and the realtime
 * channel, each through its repository.
 */
internal class KusChatProviderImpl(
    private val service: KusClientChatApi,
    private val chatSettingRepository: KusChatSettingRepository,
    private val conversationRepository: KusConversationRepository,
    private val chatMessageRepository: KusChatMessageRepository,
    private val assistantRepository: KusAssistantRepository,
    private val userRepository: KusUserRepository,
    private val trackingTokenRepository: KusTrackingTokenRepository,
    private val pubnubService: KusPubnubApi,
    private val listenerManager: KusListenerManagerImpl,
) : KusChatProvider {

    /**
     * Gives the empty string when chat settings cannot be read.
     */
    private suspend fun brandId(): String = chatSettingRepository.getChatSettings().dataOrNull?.brandId().orEmpty()

    /**
     * Only a settings Error stops it. The realtime init result and the two fetches are not
     * checked, so success here does not mean the realtime connection is up.
     */
    override suspend fun init(): KusResult<Boolean> {
        val settings = chatSettingRepository.getChatSettings()
        // Returns the same Error instance, which fits the declared type because the error branch
        // carries no data.
        if (settings is KusResult.Error) return settings
        pubnubService.initAndSubscribe()
        conversationRepository.fetchUnreadCount()
        conversationRepository.fetchActiveConversationIds(brandId())
        return KusResult.Success(true)
    }

    /**
     * Saves a tracking token only when the identity response contains one. The cached
     * conversations and the realtime clients are dropped before init, so init subscribes the new
     * customer's channels.
     */
    override suspend fun logIn(jwtToken: String): KusResult<KusIdentifiedCustomer> =
        try {
            val customer = service.identity(KusIdentityPostBody(jwtToken))
            customer.token?.let {
                trackingTokenRepository.saveTrackingToken(
                    KusTrackingToken(token = it, customerId = customer.id, verified = customer.verified),
                )
            }
            conversationRepository.clear()
            pubnubService.resetPubnub()
            // The result of init is ignored, so login reports success even when init fails.
            init()
            KusResult.Success(customer)
        } catch (e: Exception) {
            KusLog.kusLogError("Error while logging in", e)
            KusResult.Error(e)
        }

    override suspend fun getChatSettings(): KusResult<KusChatSetting> = chatSettingRepository.getChatSettings()

    /**
     * An explicit assistantId takes precedence over the settings' active assistant. With neither,
     * the result is an empty success, not an error.
     */
    override suspend fun getInitialMessages(assistantId: String?): KusResult<List<KusChatMessage>> {
        val id = assistantId ?: chatSettingRepository.getChatSettings().dataOrNull?.activeAssistant
            ?: return KusResult.Success(emptyList())
        // Each initial message becomes an AGENT message timestamped on the device when it is
        // built, with no template or language.
        return when (val assistant = assistantRepository.getAssistant(id)) {
            is KusResult.Success -> KusResult.Success(
                assistant.data.initialMessages.orEmpty().map { body ->
                    KusChatMessage(
                        body = body,
                        direction = KusChatMessageDirection.AGENT,
                        directionType = null,
                        createdAt = System.currentTimeMillis(),
                        template = null,
                        lang = null,
                    )
                },
            )
            is KusResult.Error -> assistant
            KusResult.Loading -> KusResult.Loading
        }
    }

    override suspend fun getHistoricChatMessages(conversationId: String, page: Int, pageSize: Int): KusResult<List<Any>> =
        chatMessageRepository.fetchHistoricChatMessages(conversationId, page, pageSize)

    override suspend fun getTimeTokenMap(channelNames: List<String>): Map<String, Long> =
        pubnubService.getLastReadTimestamp(channelNames)

    override suspend fun getChatMessagesBeforeTimestamp(
        conversationId: String,
        timeStamp: Long?,
        pageSize: Int,
    ): KusResult<List<Any>> = chatMessageRepository.fetchChatMessagesBeforeTimestamp(conversationId, timeStamp, pageSize)

    override suspend fun fetchChatMessages(
        conversationId: String,
        page: Int,
        pageSize: Int,
        startTimeToken: Long?,
    ): KusResult<List<Any>> = chatMessageRepository.fetchChatMessages(conversationId, page, pageSize, startTimeToken)

    /**
     * Attachments are uploaded before anything is posted, so a failed upload returns its error
     * with no message sent.
     */
    override suspend fun sendMessageWithAttachments(
        body: String,
        messageAction: KusMessageAction,
        attachments: List<KusUploadAttachment>,
        conversationId: String,
        isFirstMessage: Boolean,
        lastDeflectionData: KusKbLastDeflectionData?,
        initialAgentMessages: List<String>?,
        assistantId: String?,
    ): KusResult<KusChatMessage> {
        val uploaded: List<KusChatAttachment> = when (val result = chatMessageRepository.uploadAttachments(attachments)) {
            is KusResult.Success -> result.data
            is KusResult.Error -> return result
            // Loading is treated as having no attachments.
            KusResult.Loading -> emptyList()
        }
        // A non-null assistantId sends the message through the assistant repository. Otherwise the
        // plain chat repository takes messageAction.value as payload, an empty deflection record
        // when none is given, and an empty initial message list when null.
        return if (assistantId != null) {
            assistantRepository.postAssistantMessage(
                body = body,
                messageAction = messageAction,
                conversationId = conversationId,
                assistantId = assistantId,
                isInitialMessage = isFirstMessage,
                lastDeflectionData = lastDeflectionData,
                attachments = uploaded,
            )
        } else {
            chatMessageRepository.sendMessageWithAttachment(
                message = body,
                payload = messageAction.value,
                lastDeflectionData = lastDeflectionData ?: KusKbLastDeflectionData(),
                attachments = uploaded,
                conversationId = conversationId,
                initialMessages = initialAgentMessages.orEmpty(),
            )
        }
    }

    /**
     * Creates the conversation and then sends the messages in order, returning the conversation
     * with the messages that were sent.
     */
    override suspend fun createConversation(
        title: String?,
        messages: List<String>,
        attachments: List<KusUploadAttachment>,
        messageAction: KusMessageAction?,
        lastDeflectionData: KusKbLastDeflectionData?,
        attributes: Map<String, Any>?,
        initialAgentMessages: List<String>?,
        assistantId: String?,
    ): KusResult<Pair<KusConversation, List<KusChatMessage>>> {
        // With no title, the first message is used, or the empty string when there are no
        // messages.
        val created = conversationRepository.createConversation(
            title = title ?: messages.firstOrNull().orEmpty(),
            assistant = assistantId,
            brandId = brandId(),
            attributes = attributes.orEmpty(),
        )
        val conversation = when (created) {
            is KusResult.Success -> created.data
            is KusResult.Error -> return created
            KusResult.Loading -> return KusResult.Loading
        }
        // Listeners hear about the conversation before any message is sent, so a later send error
        // leaves a conversation that is created and announced.
        listenerManager.onConversationCreated(conversation)
        val sent = mutableListOf<KusChatMessage>()
        // Attachments go only with the last message, and only index 0 counts as the first message.
        // Example: with three messages, index 0 is first and index 2 carries the attachments. With
        // no messages, the result is the conversation with an empty list.
        messages.forEachIndexed { index, body ->
            val result = sendMessageWithAttachments(
                body = body,
                messageAction = messageAction ?: KusMessageAction(displayText = body, value = ""),
                attachments = if (index == messages.lastIndex) attachments else emptyList(),
                conversationId = conversation.id,
                isFirstMessage = index == 0,
                lastDeflectionData = lastDeflectionData,
                initialAgentMessages = initialAgentMessages,
                assistantId = assistantId,
            )
            when (result) {
                is KusResult.Success -> sent.add(result.data)
                is KusResult.Error -> return result
                KusResult.Loading -> Unit
            }
        }
        return KusResult.Success(conversation to sent)
    }

    /**
     * Success carries only true. The repository's data is dropped.
     */
    override suspend fun describeConversation(conversationId: String, customAttributes: Map<String, Any>): KusResult<Boolean> =
        when (val result = conversationRepository.describeConversation(conversationId, customAttributes)) {
            is KusResult.Success -> KusResult.Success(true)
            is KusResult.Error -> result
            KusResult.Loading -> KusResult.Loading
        }

    override suspend fun describeCustomer(describeAttributes: KusCustomerDescribeAttributes): KusResult<Boolean> =
        try {
            service.describeCustomer(describeAttributes)
            KusResult.Success(true)
        } catch (e: Exception) {
            KusLog.kusLogError("Error while describing the customer", e)
            KusResult.Error(e)
        }

    override suspend fun sendArticlesClicked(conversationId: String, articleDeflection: KusKbLastDeflectionData): KusResult<Boolean> =
        assistantRepository.putAssistantKbDeflections(conversationId, articleDeflection)

    override suspend fun sendTypingStatus(conversationId: String, typingStatus: KusTypingStatus): KusResult<Boolean> =
        chatMessageRepository.sendTypingStatus(conversationId, typingStatus)

    /**
     * When chat is disabled in the settings, returns KUS_DISABLED regardless of the availability
     * value.
     */
    override suspend fun isChatAvailable(): KusResult<KusChatAvailability> =
        when (val settings = chatSettingRepository.getChatSettings()) {
            is KusResult.Success -> KusResult.Success(
                if (settings.data.enabled) settings.data.availability else KusChatAvailability.KUS_DISABLED,
            )
            is KusResult.Error -> settings
            KusResult.Loading -> KusResult.Loading
        }

    /**
     * Always reports success, because the realtime service returns nothing to check.
     */
    override suspend fun subscribeToTypingStatus(sharedChannel: String): KusResult<Boolean> {
        pubnubService.subscribeChannel(sharedChannel)
        return KusResult.Success(true)
    }

    override suspend fun unsubscribeFromTypingStatus(sharedChannel: String): KusResult<Boolean> {
        pubnubService.unsubscribeChannel(sharedChannel)
        return KusResult.Success(true)
    }

    /**
     * The read receipt goes only to the first channel of conversation type. It is skipped when the
     * conversation or its channel info cannot be read, and its result is ignored.
     */
    override suspend fun markRead(conversationId: String, messageIds: List<String>, satisfactionId: String) {
        conversationRepository.markRead(conversationId, messageIds, satisfactionId)
        conversationRepository.getConversation(conversationId).dataOrNull
            ?.channelInfo?.data?.channels?.firstOrNull { it.type == KusChannelType.CONVERSATION.value }
            ?.let { pubnubService.storeReadReceipt(it.name) }
    }

    override suspend fun fetchConversations(page: Int, pageSize: Int): KusResult<List<KusConversation>> =
        conversationRepository.fetchConversations(page, pageSize, brandId())

    override suspend fun fetchConversation(conversationId: String): KusResult<KusConversation> =
        conversationRepository.fetchConversation(conversationId)

    override suspend fun getConversation(conversationId: String): KusResult<KusConversation> =
        conversationRepository.getConversation(conversationId)

    override suspend fun endConversation(conversationId: String): KusResult<KusConversation> =
        conversationRepository.endConversation(conversationId)

    override suspend fun submitSatisfactionForm(
        conversationSatisfactionId: String,
        response: KusSatisfactionNetworkPostBody,
        conversationId: String,
    ): KusResult<KusSatisfaction> =
        conversationRepository.submitSatisfactionForm(conversationSatisfactionId, response, conversationId)

    /**
     * Clears every cached repository and then tears down the realtime clients, so the next init
     * starts with fresh settings and subscriptions.
     */
    override fun logOut() {
        trackingTokenRepository.clear()
        conversationRepository.clear()
        chatMessageRepository.clear()
        assistantRepository.clear()
        userRepository.clear()
        chatSettingRepository.clear()
        pubnubService.resetPubnub()
    }

    override fun removeAllListeners() = listenerManager.removeAllListeners()

    override fun addChatListener(listener: KusChatListener) = listenerManager.addListener(listener)

    override fun removeChatListener(listener: KusChatListener) = listenerManager.removeListener(listener)

    override fun observeUnreadCount(): LiveData<Int> = conversationRepository.observeUnreadCount()

    override fun observeActiveConversationIds(): LiveData<Set<String>> = conversationRepository.observeActiveConversationIds()

    /**
     * Settings and conversations are cleared so that the settings are fetched again. The brandId
     * argument is used only for the active conversation ids, which are fetched only when that
     * refetch succeeds.
     */
    override suspend fun overrideBrand(brandId: String): KusResult<KusChatSetting> {
        chatSettingRepository.clear()
        conversationRepository.clear()
        return chatSettingRepository.getChatSettings().also {
            if (it is KusResult.Success) conversationRepository.fetchActiveConversationIds(brandId)
        }
    }

    override suspend fun overrideAssistant(assistantId: String): KusResult<KusAssistant> =
        assistantRepository.getAssistant(assistantId)

    override suspend fun overrideBusinessSchedule(scheduleId: String): KusResult<KusSchedule> =
        chatSettingRepository.getBusinessSchedule(scheduleId)

    /**
     * Core options are updated before the assistant id is resolved, so they change even when this
     * method returns an error.
     */
    override suspend fun changeActiveAssistant(activeAssistant: KusActiveAssistant): KusResult<KusAssistant> {
        KustomerCore.instance.updateCoreOptions(activeAssistant)
        val assistantId = when (activeAssistant) {
            is KusActiveAssistant.WithId -> activeAssistant.assistantId
            KusActiveAssistant.OrgDefault -> chatSettingRepository.getChatSettings().dataOrNull?.activeAssistant
            // NoAssistant, or an org with no default assistant, resolves to null and gives the
            // error below.
            KusActiveAssistant.NoAssistant -> null
        } ?: return KusResult.Error(KusApplicationException("No assistant to change to"))
        return assistantRepository.getAssistant(assistantId)
    }

    override fun sendPresenceActivity(presence: KusPresenceEvent) = pubnubService.sendPresenceActivity(presence)
}
