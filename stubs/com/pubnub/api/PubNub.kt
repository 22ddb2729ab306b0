// Stand-in for the PubNub SDK (com.pubnub:pubnub-kotlin, not served).
package com.pubnub.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNPushType
import com.pubnub.api.models.consumer.history.PNFetchMessageItem
import com.pubnub.api.models.consumer.history.PNFetchMessagesResult
import com.pubnub.api.models.consumer.history.PNHistoryItemResult
import com.pubnub.api.models.consumer.history.PNHistoryResult
import com.pubnub.api.models.consumer.history.PNMessageCountResult
import com.pubnub.api.models.consumer.message_actions.PNMessageAction
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.pubnub.api.v2.PNConfiguration
import com.pubnub.api.v2.callbacks.Result
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.function.Consumer

// No PubNub server here: the clients of one process share the in-memory [Network] below. Publish and signal reach
// the listeners of every client subscribed to the channel at once; history, fetch and counts read what was published
// in this process. Requests answer when [Endpoint.async] is called.
class PubNub private constructor(val configuration: PNConfiguration) {
    private val listeners = CopyOnWriteArrayList<SubscribeCallback>()
    private val channels: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private var token: String? = null

    private val userId: String get() = configuration.userId.value

    fun setToken(token: String) {
        this.token = token
    }

    fun addListener(listener: SubscribeCallback) {
        listeners += listener
    }

    fun subscribe(channels: List<String>) {
        this.channels += channels
        Network.clients += this
    }

    fun unsubscribe(channels: List<String>) {
        this.channels -= channels.toSet()
    }

    fun unsubscribeAll() {
        channels.clear()
    }

    fun destroy() {
        unsubscribeAll()
        listeners.clear()
        Network.clients -= this
    }

    /** Stores [message] (as JSON) in the channel's history and hands it to the channel's subscribers; answers its timetoken. */
    fun publish(channel: String, message: Any): Endpoint<Long> = Endpoint {
        val stored = Network.store(channel, Gson().toJsonTree(message))
        val event = PNMessageResult(channel, userId, stored.message, stored.timetoken)
        Network.subscribersOf(channel).forEach { client -> client.listeners.forEach { it.message(client, event) } }
        stored.timetoken
    }

    /** Hands [message] to the channel's subscribers without storing it; answers its timetoken. */
    fun signal(channel: String, message: Any): Endpoint<Long> = Endpoint {
        val timetoken = Network.nextTimetoken()
        val event = PNSignalResult(channel, userId, Gson().toJsonTree(message), timetoken)
        Network.subscribersOf(channel).forEach { client -> client.listeners.forEach { it.signal(client, event) } }
        timetoken
    }

    /** The channel's stored messages older than [start] (all when null), oldest first. */
    fun history(channel: String, start: Long?, includeTimetoken: Boolean): Endpoint<PNHistoryResult> = Endpoint {
        PNHistoryResult(
            Network.messagesOf(channel)
                .filter { start == null || it.timetoken < start }
                .map { PNHistoryItemResult(it.message, it.timetoken.takeIf { includeTimetoken }) },
        )
    }

    fun fetchMessages(channels: List<String>, includeMessageActions: Boolean): Endpoint<PNFetchMessagesResult> =
        Endpoint {
            PNFetchMessagesResult(
                channels.associateWith { channel ->
                    Network.messagesOf(channel).map { stored ->
                        val actions = synchronized(stored.actions) { stored.actions.mapValues { it.value.toList() } }
                        PNFetchMessageItem(stored.message, stored.timetoken, actions.takeIf { includeMessageActions })
                    }
                },
            )
        }

    /** Attaches [messageAction] to the stored message of its timetoken and tells the channel's subscribers. */
    fun addMessageAction(channel: String, messageAction: PNMessageAction): Endpoint<PNMessageAction> = Endpoint {
        val stored = Network.messagesOf(channel).firstOrNull { it.timetoken == messageAction.messageTimetoken }
            ?: throw PubNubException("No message at ${messageAction.messageTimetoken} on $channel", statusCode = 400)
        synchronized(stored.actions) { stored.actions.getOrPut(messageAction.type) { mutableListOf() } += messageAction }
        val event = PNMessageActionResult("added", channel)
        Network.subscribersOf(channel).forEach { client -> client.listeners.forEach { it.messageAction(client, event) } }
        messageAction
    }

    /** Per channel, the stored messages newer than the timetoken at the same index of [channelsTimetoken]. */
    fun messageCounts(channels: List<String>, channelsTimetoken: List<Long>): Endpoint<PNMessageCountResult> =
        Endpoint {
            PNMessageCountResult(
                channels.withIndex().associate { (i, channel) ->
                    val since = channelsTimetoken.getOrElse(i) { channelsTimetoken.lastOrNull() ?: 0L }
                    channel to Network.messagesOf(channel).count { it.timetoken > since }.toLong()
                },
            )
        }

    fun addPushNotificationsOnChannels(pushType: PNPushType, channels: List<String>, deviceId: String): Endpoint<Unit> =
        Endpoint { Network.pushChannels.getOrPut(pushType to deviceId) { mutableSetOf() }.addAll(channels) }

    fun removeAllPushNotificationsFromDeviceWithPushToken(pushType: PNPushType, deviceId: String): Endpoint<Unit> =
        Endpoint { Network.pushChannels.remove(pushType to deviceId) }

    companion object {
        fun create(configuration: PNConfiguration): PubNub = PubNub(configuration)
    }

    /** The process-wide state that stands in for the PubNub network. */
    private object Network {
        class Stored(val message: JsonElement, val timetoken: Long, val actions: MutableMap<String, MutableList<PNMessageAction>>)

        val clients = CopyOnWriteArrayList<PubNub>()
        val pushChannels = ConcurrentHashMap<Pair<PNPushType, String>, MutableSet<String>>()
        private val history = HashMap<String, MutableList<Stored>>()
        private var lastTimetoken = 0L

        /** Timetokens count 100-nanosecond steps, as the callers' timetokens do, and always grow. */
        @Synchronized
        fun nextTimetoken(): Long = maxOf(System.currentTimeMillis() * 10_000, lastTimetoken + 1).also { lastTimetoken = it }

        @Synchronized
        fun store(channel: String, message: JsonElement): Stored =
            Stored(message, nextTimetoken(), HashMap()).also { history.getOrPut(channel) { mutableListOf() } += it }

        @Synchronized
        fun messagesOf(channel: String): List<Stored> = history[channel].orEmpty().toList()

        fun subscribersOf(channel: String): List<PubNub> = clients.filter { channel in it.channels }
    }
}

/** A request that runs when [async] is called and hands its outcome to the callback. */
class Endpoint<Output> internal constructor(private val call: () -> Output) {
    fun async(callback: Consumer<Result<Output>>) {
        val result = try {
            Result.success(call())
        } catch (e: PubNubException) {
            Result.failure(e)
        }
        callback.accept(result)
    }
}

class PubNubException(
    val errorMessage: String?,
    val pubnubError: PubNubError? = null,
    val statusCode: Int = 0,
) : Exception(errorMessage)

enum class PubNubError { INVALID_ACCESS_TOKEN }
