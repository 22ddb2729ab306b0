/*
 * Keeps the customer's realtime connection. It builds a conversation client, which carries the
 * access token and the event listener, and a push client with no token. It subscribes the
 * conversation client to the channels of the customer's conversations and wraps message history,
 * message actions, signals and push registration as suspend calls. initAndSubscribe has to run
 * before any method that reads _pubnubConvo or _pushNotificationPubnub, since those getters throw
 * while no client exists. resetPubnub tears both clients down and empties the subscribed set.
 * Delivered and read state is stored as message actions on single messages, with type and value
 * both delivered or both read.
 */
package com.kustomer.core.network.services

import com.kustomer.core.models.KusChatSetting
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusChatMessage
import com.kustomer.core.models.chat.KusChannelType
import com.kustomer.core.models.chat.KusSatisfaction
import com.kustomer.core.models.chat.KusTypingStatus
import com.kustomer.core.models.pubnub.KusPresenceEvent
import com.kustomer.core.models.pubnub.asChatMessage
import com.kustomer.core.network.api.KusClientChatApi
import com.kustomer.core.network.api.KusPubnubKustomerApi
import com.kustomer.core.repository.KusChatSettingRepository
import com.kustomer.core.utils.helpers.KusSharedPreferences
import com.kustomer.core.utils.log.KusLog
import com.pubnub.api.Endpoint
import com.pubnub.api.PubNub
import com.pubnub.api.PubNubError
import com.pubnub.api.UserId
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNPushType
import com.pubnub.api.models.consumer.message_actions.PNMessageAction
import com.pubnub.api.v2.PNConfiguration
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The SDK's realtime channel: one client for the customer's conversations (messages, typing
 * signals, delivery and read receipts) and one for push registration. Keys and the access token
 * come from the chat settings and the chat API.
 */
internal class KusPubnubService(
    private val chatApi: KusClientChatApi,
    private val tokenApi: KusPubnubKustomerApi,
    private val chatSettingRepository: KusChatSettingRepository,
    private val prefs: KusSharedPreferences,
    private val listener: () -> SubscribeCallback,
    internal val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : KusPubnubApi {

    /**
     * Set back to 0 on each successful init.
     */
    internal var authRetries = 0
    internal val maxRetries = 3

    /**
     * Both clients are null before the first init and after resetPubnub.
     */
    private var convoClient: PubNub? = null
    private var pushClient: PubNub? = null
    /**
     * Channel names the conversation client has been told to subscribe. checkOrSubscribe skips
     * these names, so repeated calls subscribe each name once.
     */
    private val subscribed = mutableSetOf<String>()

    /** The client of the conversation channels; built on first use. */
    internal val _pubnubConvo: PubNub
        get() = convoClient ?: error("Realtime client is not initialised; call initAndSubscribe first")

    /** The client of push registration, on the org's shared keys. */
    internal val _pushNotificationPubnub: PubNub
        get() = pushClient ?: error("Realtime client is not initialised; call initAndSubscribe first")

    internal fun toType(error: PubNubError): PubNubError = error

    /** Runs the request and suspends until its result; errors go through [AwaitConsumer]. */
    @Suppress("UNCHECKED_CAST")
    internal suspend fun <T> Endpoint<T>.await(): T = suspendCancellableCoroutine<Any?> { cont ->
        (this as Endpoint<Any?>).async(AwaitConsumer(cont, this@KusPubnubService))
    } as T

    /**
     * Both clients use the keys from the chat settings and the customer id as user. The token is
     * set only when it is non-null, so the push client runs without one.
     */
    private fun client(settings: KusChatSetting, userId: String, token: String?): PubNub =
        PubNub.create(
            PNConfiguration.builder(UserId(userId), settings.sharedPubNubKeySet.subscribeKey) {
                publishKey = settings.sharedPubNubKeySet.publishKey
            }.build(),
        ).also { pubnub -> token?.let { pubnub.setToken(it) } }

    /**
     * Returns false and leaves the existing clients untouched when no chat settings are available.
     */
    override suspend fun initAndSubscribe(): Boolean {
        val settings = chatSettingRepository.getChatSettings().dataOrNull ?: return false
        return try {
            // The token and the customer id are fetched before the old clients are torn down, so
            // if either request fails, the previous clients stay in place.
            val keyset = tokenApi.getKeysetToken()
            val userId = chatApi.getCurrentCustomer().id
            // Tearing down first clears the subscribed set, so the new client subscribes every
            // channel again.
            resetPubnub()
            convoClient = client(settings, userId, keyset.token).also { it.addListener(listener()) }
            pushClient = client(settings, userId, null)
            authRetries = 0
            // convoClient is set by now, so checkOrSubscribe does not call back into init.
            checkOrSubscribe()
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            KusLog.kusLogError("Error while initialising realtime chat", e)
            false
        }
    }

    override suspend fun checkOrSubscribe() {
        // With no client, init runs first, and its own checkOrSubscribe already subscribes. The
        // pass below then finds every name in subscribed and does nothing.
        if (convoClient == null && !initAndSubscribe()) return
        // If listing fails, nothing is subscribed. Example: the listing returns a, b and c while a
        // is already subscribed, so only b and c are subscribed and added to the set.
        fetchAllChannelList().dataOrNull?.filterNot { it in subscribed }?.let { channels ->
            if (channels.isNotEmpty()) {
                _pubnubConvo.subscribe(channels = channels)
                subscribed.addAll(channels)
            }
        }
    }

    /**
     * The conversation client is unsubscribed before it is destroyed. The set is cleared so the
     * next init subscribes from scratch.
     */
    override fun resetPubnub() {
        convoClient?.let {
            it.unsubscribeAll()
            it.destroy()
        }
        pushClient?.destroy()
        convoClient = null
        pushClient = null
        subscribed.clear()
    }

    /**
     * The name is recorded even while no client exists. Any later init clears the set first.
     */
    override fun subscribeChannel(name: String) {
        convoClient?.subscribe(channels = listOf(name))
        subscribed.add(name)
    }

    override fun unsubscribeChannel(name: String) {
        convoClient?.unsubscribe(channels = listOf(name))
        subscribed.remove(name)
    }

    /**
     * Reads only the first page of up to PAGE_SIZE conversations. Without chat settings, brandId
     * is the empty string. Channel names are flattened across conversations and de-duplicated.
     */
    private suspend fun channels(active: Boolean): KusResult<List<String>> =
        try {
            val brandId = chatSettingRepository.getChatSettings().dataOrNull?.brandId().orEmpty()
            val conversations = if (active) {
                chatApi.getActiveConversations(page = 1, pageSize = PAGE_SIZE, brandId = brandId)
            } else {
                chatApi.getAllConversations(page = 1, pageSize = PAGE_SIZE, brandId = brandId)
            }
            KusResult.Success(conversations.flatMap { it.channelInfo.data.channels }.map { it.name }.distinct())
        } catch (e: Exception) {
            KusLog.kusLogError("Error while listing realtime channels", e)
            KusResult.Error(e)
        }

    override suspend fun fetchActiveChannelList(): KusResult<List<String>> = channels(active = true)

    override suspend fun fetchAllChannelList(): KusResult<List<String>> = channels(active = false)

    /**
     * Keeps the text after the last dot, so x.y.abc gives abc. A name with no dot comes back
     * whole.
     */
    override fun channelIdFromChannelName(channelName: String): String = channelName.substringAfterLast('.')

    /**
     * Pairs the conversation id with messages that carry no delivered action. A message whose
     * actions are null counts as undelivered, because the check only passes when the key is
     * present.
     */
    override suspend fun fetchMessagesWithoutDeliveryAction(channelName: String): Pair<String, List<KusChatMessage>> {
        val conversationId = channelIdFromChannelName(channelName)
        // With no client, returns an empty list instead of throwing.
        if (convoClient == null) return conversationId to emptyList()
        return try {
            val items = _pubnubConvo.fetchMessages(channels = listOf(channelName), includeMessageActions = true)
                .await().channels[channelName].orEmpty()
            conversationId to items
                .filter { item -> item.actions?.containsKey(DELIVERED) != true }
                .mapNotNull { it.asChatMessage() }
        } catch (e: Exception) {
            KusLog.kusLogError("Error while fetching undelivered messages of $channelName", e)
            conversationId to emptyList()
        }
    }

    /**
     * A missing client makes the getter throw, and the catch below logs that the same way as a
     * failed request. The error is not returned.
     */
    override suspend fun markAsDelivered(messageTimeToken: Long, channelName: String) {
        try {
            _pubnubConvo.addMessageAction(channelName, PNMessageAction(DELIVERED, DELIVERED, messageTimeToken)).await()
        } catch (e: Exception) {
            KusLog.kusLogError("Error while marking message delivered on $channelName", e)
        }
    }

    /**
     * First sends a read signal, then adds a read action on the newest message in the channel's
     * history. With no messages, only the signal is sent.
     */
    override suspend fun storeReadReceipt(channelName: String): KusResult<Boolean> =
        try {
            _pubnubConvo.signal(channel = channelName, message = READ).await()
            val latest = _pubnubConvo.fetchMessages(channels = listOf(channelName), includeMessageActions = true)
                .await().channels[channelName].orEmpty().mapNotNull { it.timetoken }.maxOrNull()
            latest?.let { _pubnubConvo.addMessageAction(channelName, PNMessageAction(READ, READ, it)).await() }
            KusResult.Success(true)
        } catch (e: Exception) {
            KusLog.kusLogError("Error while storing read receipt on $channelName", e)
            KusResult.Error(e)
        }

    /**
     * Publishes only the satisfaction id. A failure is logged and not reported to the caller.
     */
    override suspend fun addSatisfactionRating(satisfaction: KusSatisfaction, channelName: String) {
        try {
            _pubnubConvo.publish(channel = channelName, message = satisfaction.id).await()
        } catch (e: Exception) {
            KusLog.kusLogError("Error while publishing satisfaction on $channelName", e)
        }
    }

    /**
     * Passes the arguments, in the other order, to the other getChatHistory overload and drops
     * null entries from a successful list.
     */
    override suspend fun getChatHistory(channelName: String, startTimeToken: Long?): KusResult<List<Any>?> =
        when (val result = getChatHistory(startTimeToken, channelName)) {
            is KusResult.Success -> KusResult.Success(result.data.filterNotNull())
            is KusResult.Error -> result
            KusResult.Loading -> KusResult.Loading
        }

    /**
     * For each channel, gives the highest timetoken among messages with a read action. A null
     * timetoken counts as 0, and a channel with no read message maps to 0. Example: read at 5 and
     * unread at 9 gives 5. Channels missing from the response are missing from the map.
     */
    override suspend fun getLastReadTimestamp(channelNames: List<String>): Map<String, Long> =
        try {
            if (convoClient == null) emptyMap() else {
                _pubnubConvo.fetchMessages(channels = channelNames, includeMessageActions = true).await().channels
                    .mapValues { (_, items) ->
                        items.filter { it.actions?.containsKey(READ) == true }.maxOfOrNull { it.timetoken ?: 0L } ?: 0L
                    }
            }
        } catch (e: Exception) {
            KusLog.kusLogError("Error while reading last read times", e)
            emptyMap()
        }

    /**
     * The signal body is the enum constant's name.
     */
    override suspend fun sendTypingStatus(typingStatus: KusTypingStatus, channelName: String): KusResult<Boolean> =
        try {
            _pubnubConvo.signal(channel = channelName, message = typingStatus.name).await()
            KusResult.Success(true)
        } catch (e: Exception) {
            KusLog.kusLogError("Error while sending typing status on $channelName", e)
            KusResult.Error(e)
        }

    /**
     * If listing channels fails, registration still runs with an empty channel list. The token is
     * stored only after the request succeeds.
     */
    override suspend fun registerDeviceToken(deviceToken: String): KusResult<Boolean> {
        val channels = fetchAllChannelList().dataOrNull.orEmpty()
        return try {
            _pushNotificationPubnub.addPushNotificationsOnChannels(PNPushType.FCM, channels, deviceToken).await()
            prefs.setCurrentDeviceToken(deviceToken)
            KusResult.Success(true)
        } catch (e: Exception) {
            KusLog.kusLogError("Error while registering device token", e)
            KusResult.Error(e)
        }
    }

    /**
     * With no stored token, reports success without sending a request. The stored token is cleared
     * only when deregistration succeeds.
     */
    override suspend fun deregisterDeviceForPushNotifications(): KusResult<Boolean> {
        val token = prefs.getCurrentDeviceToken() ?: return KusResult.Success(true)
        return deregisterDeviceForPushNotifications(token).also {
            if (it is KusResult.Success) prefs.setCurrentDeviceToken(null)
        }
    }

    /**
     * Sends the presence title as a signal on every recorded channel, including ones added through
     * subscribeChannel. Results are ignored. With no client it does nothing.
     */
    override fun sendPresenceActivity(presence: KusPresenceEvent) {
        val client = convoClient ?: return
        subscribed.forEach { channel -> client.signal(channel = channel, message = presence.title).async { } }
    }

    /**
     * Counts only channels whose name contains the conversation channel type. Messages are counted
     * after each channel's last read timetoken, or after 0 when the channel has none, so a channel
     * with no read receipt counts its whole history. Keys come back as conversation ids.
     */
    override suspend fun fetchUnreadCountMap(): Map<String, Int> {
        val channels = fetchAllChannelList().dataOrNull.orEmpty()
            .filter { it.contains(KusChannelType.CONVERSATION.value) }
        val lastRead = getLastReadTimestamp(channels)
        // This check comes after getLastReadTimestamp, which already returns an empty map when
        // there is no client.
        if (convoClient == null || channels.isEmpty()) return emptyMap()
        return try {
            _pubnubConvo.messageCounts(channels, channels.map { lastRead[it] ?: 0L }).await().channels
                .entries.associate { (channel, count) -> channelIdFromChannelName(channel) to count.toInt() }
        } catch (e: Exception) {
            KusLog.kusLogError("Error while counting unread messages", e)
            emptyMap()
        }
    }

    /**
     * DELIVERED and READ each serve as both the type and the value of a message action. PAGE_SIZE
     * limits channel listing to the first 100 conversations.
     */
    private companion object {
        const val PAGE_SIZE = 100
        const val DELIVERED = "delivered"
        const val READ = "read"
    }
}
