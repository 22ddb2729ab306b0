/*
 * Receives PubNub callbacks for the chat SDK, decodes each message into an event, drops events
 * from another brand, and sends each remaining event to a handler that updates the repositories
 * and notifies the listener manager. All work runs as coroutines in one scope built on a
 * SupervisorJob, so one failed handler does not cancel the others. Inside onMessageReceived, a
 * mutex guards the read-modify-write of a conversation's unread count, preview and users. Signals
 * carrying typing statuses become typing indicators, and the other callback kinds are only logged.
 * Calling clear() cancels the scope, and no handler launched afterwards runs.
 */
package com.kustomer.core.network.services

import com.kustomer.core.KustomerCore
import com.kustomer.core.listeners.KusListenerManagerImpl
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.AttachmentPreview
import com.kustomer.core.models.chat.KusChatMessageDirection
import com.kustomer.core.models.chat.KusTypingIndicator
import com.kustomer.core.models.chat.KusTypingStatus
import com.kustomer.core.models.chat.TextPreview
import com.kustomer.core.models.pubnub.KusPubnubMessageEventType
import com.kustomer.core.models.pubnub.asChatMessage
import com.kustomer.core.models.pubnub.asConversation
import com.kustomer.core.models.pubnub.asKusConversationMergeData
import com.kustomer.core.models.pubnub.asSatisfaction
import com.kustomer.core.models.pubnub.asSessionUpdateEvent
import com.kustomer.core.models.pubnub.asTypingStatus
import com.kustomer.core.models.pubnub.getMessageBrandId
import com.kustomer.core.models.pubnub.getMessageEvent
import com.kustomer.core.repository.KusChatSettingRepository
import com.kustomer.core.repository.KusTrackingTokenRepository
import com.kustomer.core.repository.chat.KusChatMessageRepository
import com.kustomer.core.repository.chat.KusConversationRepository
import com.kustomer.core.repository.chat.KusUserRepository
import com.kustomer.core.utils.log.KusLog
import com.kustomer.core.utils.log.Tags
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.pubnub.api.models.consumer.pubsub.objects.PNObjectEventResult
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The scope defaults to the given dispatcher plus the supervisor job, so cancelling the scope in
 * clear() also completes that job.
 */
internal class KusPubnubListener(
    private val chatSettingsRepository: KusChatSettingRepository,
    private val chatMessageRepository: KusChatMessageRepository,
    private val conversationRepository: KusConversationRepository,
    private val userRepository: KusUserRepository,
    private val trackingTokenRepository: KusTrackingTokenRepository,
    private val pubnubApi: KusPubnubApi,
    private val listenerManager: KusListenerManagerImpl,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val job: CompletableJob = SupervisorJob(),
    private val scope: CoroutineScope = CoroutineScope(defaultDispatcher + job)
) : SubscribeCallback() {

    /**
     * Serialises the unread-count increment with the fetch, update and store of the conversation
     * in onMessageReceived. Two messages for one conversation therefore cannot overwrite each
     * other's preview or count. onSatisfactionEventReceived increments outside this lock.
     */
    private val conversationUpdateMutex = Mutex()

    /**
     * Returns false only when both the settings brand and the message brand are non-blank and
     * differ. For example, settings "b1" and message "b2" gives false, while a blank message brand
     * gives true. A failed settings lookup gives null settings and therefore true.
     */
    private suspend fun canProceedWithMsgBrand(pnMessageResult: PNMessageResult): Boolean {
        val settings = chatSettingsRepository.getChatSettings().dataOrNull

        if (settings?.showAllBrandsConversationHistory == true) {
            KusLog.kusLogDebug("${Tags.MSG_LISTENER} Message can be processed safely as 'showAllBrandsConversationHistory' is enabled in chat settings..")
            return true
        }

        val brandId = settings?.brandId()?.takeIf { it.isNotBlank() } ?: run {
            KusLog.kusLogDebug("${Tags.MSG_LISTENER} Message can be processed safely as the settings brand is unavailable..")
            return true
        }

        val messageBrandId = pnMessageResult.getMessageBrandId()?.takeIf { it.isNotBlank() } ?: run {
            KusLog.kusLogDebug("${Tags.MSG_LISTENER} Message can be processed safely as it doesn't contain any brand information in the payload..")
            return true
        }

        return brandId == messageBrandId
    }

    private fun onAssistantEnded(pnMessageResult: PNMessageResult) {
        KusLog.kusLogDebug("on assistant ended event received")
        // A payload that cannot be parsed into a conversation is ignored. Otherwise the
        // conversation is stored before listeners hear about it, so they read the updated
        // repository.
        pnMessageResult.asConversation()?.apply {
            scope.launch {
                val conversation = conversationRepository.transformConversation(this@apply)
                conversationRepository.addOrReplace(conversation)
                listenerManager.onAssistantEnded(conversation)
            }
        }
    }

    private fun onConversationDeleted(pnMessageResult: PNMessageResult) {
        KusLog.kusLogDebug("on conversation ended event received")
        pnMessageResult.asConversation()?.apply {
            scope.launch {
                // The conversation is flagged deleted before listeners see it. Listeners are
                // notified before the repository records the deletion.
                val conversation = conversationRepository.transformConversation(this@apply).apply {
                    this.deleted = true
                }
                listenerManager.onConversationDeleted(conversation)
                conversationRepository.markConversationDeleted(conversation)
            }
        }
    }

    private fun onConversationEnded(pnMessageResult: PNMessageResult) {
        KusLog.kusLogDebug("on conversation ended event received")
        // Returns before launching anything if the payload has no conversation. Listeners are
        // notified before the repository marks the conversation ended.
        val incomingConversation = pnMessageResult.asConversation() ?: return

        scope.launch {
            val conversation = conversationRepository.transformConversation(incomingConversation)
            listenerManager.onConversationEnded(conversation)
            conversationRepository.markConversationEnded(conversation)
        }
    }

    private fun onConversationMerged(pnMessageResult: PNMessageResult) {
        KusLog.kusLogDebug("on conversation merged event received")
        val mergeData = pnMessageResult.asKusConversationMergeData() ?: return

        // Both relationship ids are required, otherwise the event is dropped.
        val sourceId = mergeData.relationships?.source?.data?.id ?: return
        val targetId = mergeData.relationships?.target?.data?.id ?: return

        scope.launch {
            // If either conversation is not in the repository, the merge is dropped without
            // notice. mergedTo is set on the fetched source object only and is not written back
            // here.
            val sourceConvo = conversationRepository.getConversation(sourceId).dataOrNull ?: return@launch
            val targetConvo = conversationRepository.getConversation(targetId).dataOrNull ?: return@launch
            sourceConvo.mergedTo = targetId
            listenerManager.onConversationMerged(sourceConvo, targetConvo)
        }
    }

    private fun onCustomerDeleted() {
        scope.launch {
            listenerManager.onCustomerDeleted()

            // Listeners are told first. Any exception from reaching the core instance or logging
            // out is swallowed with a debug log.
            try {
                KustomerCore.instance.logOut()
            } catch (ex: Exception) {
                KusLog.kusLogDebug("Kustomer not initialized, no logout required")
            }
        }
    }

    /**
     * Stores the new customer id before re-initialising and resubscribing PubNub. Listeners are
     * notified only after resubscribing returns.
     */
    private fun onCustomerMerged(customerId: String) {
        scope.launch {
            trackingTokenRepository.setCustomerId(customerId)
            pubnubApi.initAndSubscribe()
            listenerManager.onCustomerMerged(customerId)
        }
    }

    /**
     * Runs on the default dispatcher inside the coroutine launched by message(). Unlike the other
     * handlers, it suspends rather than launching its own coroutine.
     */
    private suspend fun onMessageReceived(pnMessageResult: PNMessageResult) = withContext(defaultDispatcher) {
        val emptyBodyIfNotFound = "-"
        // The conversation id is the channel text before the first hyphen, e.g. "abc-123" gives
        // "abc". A channel without a hyphen is used whole.
        val conversationId = pnMessageResult.channel.split("-").first()

        val kusChatMessage = pnMessageResult.asChatMessage() ?: return@withContext
        val chatMessage = chatMessageRepository.transformMessage(
            conversationId,
            kusChatMessage
        )

        // If transforming the message fails, the message is dropped before any listener is
        // notified.
        if (chatMessage !is KusResult.Success) return@withContext

        listenerManager.onChatMessageReceived(conversationId, chatMessage.data)

        // Any attachment gives an attachment preview that carries only the direction. Otherwise
        // the body is used, or "-" when the body is null.
        val preview = if (chatMessage.data.attachments.isNullOrEmpty().not()) {
            AttachmentPreview(
                direction = chatMessage.data.direction
            )
        } else {
            TextPreview(chatMessage.data.body ?: emptyBodyIfNotFound)
        }

        listenerManager.onPreviewChanged(conversationId, preview)

        conversationUpdateMutex.withLock {
            // Only agent messages raise the unread count. For user messages the value stays null,
            // so the stored count below is left unchanged.
            val unreadCount = if (chatMessage.data.direction == KusChatMessageDirection.AGENT) {
                conversationRepository.incrementUnreadCountInMap(conversationId).also {
                    listenerManager.onUnreadCountChange(conversationId, it)
                }
            } else null

            // If the conversation is not in the repository, nothing is stored. An agent message's
            // unread increment has still already happened.
            when (val conversation = conversationRepository.getConversation(conversationId)) {
                is KusResult.Success -> {
                    val conversationData = conversation.data.apply {
                        unreadCount?.let { this.unreadMessageCount = it }
                        this.preview = preview
                        this.lastMessageAt = chatMessage.data.createdAt

                        listenerManager.onConversationLastMessageAtChanged(
                            conversationId,
                            chatMessage.data.createdAt
                        )

                        // The first message from a sender not yet in the conversation's users
                        // fires onAgentJoined once. The sender is then added to a copy of the set,
                        // which replaces the old set.
                        chatMessage.data.sentByUser?.also { user ->
                            val newUsers = this.users?.toMutableSet() ?: mutableSetOf()
                            if (newUsers.contains(user).not()) {
                                listenerManager.onAgentJoined(conversationId, user)
                                newUsers.add(user)
                                this.users = newUsers
                            }
                        }
                    }

                    // Writes the conversation back while still holding the mutex, so the next
                    // message reads these changes.
                    conversationRepository.addOrReplace(conversationData)
                }
                else -> {}
            }
        }

        // Delivery is acknowledged only for agent messages, after the conversation update and
        // outside the lock.
        if (KusChatMessageDirection.AGENT == chatMessage.data.direction) {
            chatMessageRepository.markAsDelivered(conversationId, listOf(chatMessage.data))
        }
    }

    /**
     * Every CSAT event raises the unread count, whatever its direction. The preview is the form
     * introduction, or "-" when it is missing.
     */
    private fun onSatisfactionEventReceived(pnMessageResult: PNMessageResult) {
        val conversationId = pnMessageResult.channel.split("-").first()
        val csatEvent = pnMessageResult.asSatisfaction() ?: return

        scope.launch {
            val unreadCount = conversationRepository.incrementUnreadCountInMap(conversationId)
            listenerManager.onUnreadCountChange(conversationId, unreadCount)
            listenerManager.onSatisfactionEventReceived(conversationId, csatEvent)
            val preview = csatEvent.form?.introduction ?: "-"
            listenerManager.onPreviewChanged(conversationId, TextPreview(preview))
        }
    }

    private fun onSessionUpdate(pnMessageResult: PNMessageResult) {
        val sessionUpdateEvent = pnMessageResult.asSessionUpdateEvent()

        if (sessionUpdateEvent == null) {
            KusLog.kusLogError("Failed to parse session update message!")
            return
        }

        // A lockedAt change whose op is "remove" reopens the conversation. Any other session
        // update is checked for a new customer id after a customer relationship change. Each path
        // requires a non-blank id.
        val lockRemoval = sessionUpdateEvent.data
            ?.changes?.attributes?.lockedAt?.op == "remove"

        if (lockRemoval) {
            val conversationId = sessionUpdateEvent.conversationId
            if (!conversationId.isNullOrBlank()) {
                reopenConversation(conversationId)
            }
        } else {
            val customerId = sessionUpdateEvent.data?.changes?.relationships?.customer?.after?.data?.id

            if (!customerId.isNullOrBlank()) {
                onCustomerMerged(customerId)
            }
        }
    }

    /**
     * Listeners hear of the reopened conversation only when the repository call succeeds. Failures
     * are ignored silently.
     */
    private fun reopenConversation(conversationId: String) {
        scope.launch {
            val kusResult = conversationRepository.reopenConversation(conversationId)

            when (kusResult) {
                is KusResult.Success -> {
                    listenerManager.onConversationUnended(kusResult.data)
                }
                else -> {}
            }

        }
    }

    /**
     * Once cancelled, the scope stays cancelled. Later callbacks still parse their payloads, but
     * their launched coroutines never run.
     */
    fun clear() {
        scope.cancel()
    }

    /**
     * The try block covers only parsing and launching. Exceptions thrown inside the launched
     * coroutine are not caught here. An unparsable event is logged as an error and nothing is
     * launched.
     */
    override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
        KusLog.kusLogDebug("Pubnub message callback : $pnMessageResult")

        try {
            pnMessageResult.getMessageEvent()?.apply {

                scope.launch(defaultDispatcher) {
                    // The brand check runs before dispatch, so no handler sees a message from
                    // another brand.
                    val canProceed = canProceedWithMsgBrand(pnMessageResult)

                    if (!canProceed) {
                        KusLog.kusLogInfo("${Tags.MSG_LISTENER} Message received from other brand, ignoring message..")
                        return@launch
                    }

                    // USER and AGENT message events share one handler. Every other handler returns
                    // after launching its own coroutine, while the message handler suspends this
                    // one until it completes.
                    when (name) {
                        KusPubnubMessageEventType.USER_MESSAGE_RECEIVED,
                        KusPubnubMessageEventType.AGENT_MESSAGE_RECEIVED -> onMessageReceived(pnMessageResult)
                        KusPubnubMessageEventType.CONVERSATION_ENDED -> onConversationEnded(pnMessageResult)
                        KusPubnubMessageEventType.CONVERSATION_DELETED -> onConversationDeleted(pnMessageResult)
                        KusPubnubMessageEventType.SESSION_UPDATE -> onSessionUpdate(pnMessageResult)
                        KusPubnubMessageEventType.CSAT -> onSatisfactionEventReceived(pnMessageResult)
                        KusPubnubMessageEventType.ASSISTANT_ENDED -> onAssistantEnded(pnMessageResult)
                        KusPubnubMessageEventType.CONVERSATION_MERGED -> onConversationMerged(pnMessageResult)
                        KusPubnubMessageEventType.CUSTOMER_DELETED -> onCustomerDeleted()
                        else -> KusLog.kusLogDebug("Unknown message event type : $name")
                    }
                }

            } ?: KusLog.kusLogError("Unable to parse message event")
        } catch (ex: Exception) {
            KusLog.kusLogError("Error while handling pubnub message event", ex)
        }
    }

    /**
     * Message actions are logged and otherwise ignored.
     */
    override fun messageAction(pubnub: PubNub, pnMessageActionResult: PNMessageActionResult) {
        KusLog.kusLogDebug("Pubnub messageAction callback : $pnMessageActionResult")
    }

    /**
     * Object events are logged and otherwise ignored.
     */
    override fun objects(pubnub: PubNub, objectEvent: PNObjectEventResult) {
        KusLog.kusLogDebug("Pubnub objects callback : $objectEvent")
    }

    /**
     * Presence events are logged and otherwise ignored.
     */
    override fun presence(pubnub: PubNub, pnPresenceEventResult: PNPresenceEventResult) {
        KusLog.kusLogDebug("Pubnub presence callback : $pnPresenceEventResult")
    }

    override fun signal(pubnub: PubNub, pnSignalResult: PNSignalResult) {
        try {
            val typingStatus = pnSignalResult.asTypingStatus()
            // Only these three typing statuses are forwarded. Any other status, including a null
            // result, is ignored.
            if (typingStatus == KusTypingStatus.USER_TYPING_STARTED
                || typingStatus == KusTypingStatus.USER_AI_ASSISTANT_TYPING_STARTED
                || typingStatus == KusTypingStatus.USER_TYPING_ENDED) {
                scope.launch(defaultDispatcher) {
                    // The conversation id is taken from the channel in the same way as for
                    // messages. A signal without a publisher is dropped.
                    val conversationId = pnSignalResult.channel.split("-").first()
                    val userId = pnSignalResult.publisher ?: return@launch
                    // If the user lookup fails, the indicator carries a null user but is still
                    // sent.
                    val user = userRepository.getUser(userId)
                    val kusTypingIndicator = KusTypingIndicator(
                        conversationId = conversationId,
                        userId = userId,
                        user = user.dataOrNull,
                        status = typingStatus
                    )
                    listenerManager.onAgentIsTyping(conversationId, kusTypingIndicator)
                }
            }
        } catch (ex: Exception) {
            KusLog.kusLogError("Error while handling pubnub signal event", ex)
        }
    }

    /**
     * Connection status changes are only logged; no reconnection handling happens here.
     */
    override fun status(pubnub: PubNub, pnStatus: PNStatus) {
        KusLog.kusLogDebug("Pubnub Status callback : ${pnStatus.category}")
    }
}
