/*
 * Declares the channel operations the chat layer calls, most of them addressed by a channel name
 * string. Most members are suspend functions and must be called from a coroutine.
 * channelIdFromChannelName, resetPubnub, subscribeChannel, unsubscribeChannel and
 * sendPresenceActivity are plain calls. Some results come wrapped in KusResult, while others are
 * raw values, maps or Unit.
 */
package com.kustomer.core.network.services

import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusChatMessage
import com.kustomer.core.models.chat.KusSatisfaction
import com.kustomer.core.models.chat.KusTypingStatus
import com.kustomer.core.models.pubnub.KusPresenceEvent

interface KusPubnubApi {
    suspend fun fetchActiveChannelList(): KusResult<List<String>>
    suspend fun fetchMessagesWithoutDeliveryAction(channelName: String): Pair<String, List<KusChatMessage>>
    suspend fun markAsDelivered(messageTimeToken: Long, channelName: String)
    suspend fun storeReadReceipt(channelName: String): KusResult<Boolean>
    suspend fun addSatisfactionRating(satisfaction: KusSatisfaction, channelName: String)
    /**
     * Kotlin does not let overrides redeclare default values, so every implementation gets
     * startTimeToken = null when the caller omits it.
     */
    suspend fun getChatHistory(channelName: String, startTimeToken: Long? = null): KusResult<List<Any>?>
    /**
     * Takes several channel names in one call and returns a Map from String to Long.
     */
    suspend fun getLastReadTimestamp(channelNames: List<String>): Map<String, Long>
    fun channelIdFromChannelName(channelName: String): String
    suspend fun sendTypingStatus(typingStatus: KusTypingStatus, channelName: String): KusResult<Boolean>
    suspend fun registerDeviceToken(deviceToken: String): KusResult<Boolean>
    suspend fun deregisterDeviceForPushNotifications(): KusResult<Boolean>

    // reset pubnub connection
    fun resetPubnub()

    suspend fun checkOrSubscribe()

    // subscribe to a channel
    fun subscribeChannel(name: String)

    // unsubscribe from a channel
    fun unsubscribeChannel(name: String)

    fun sendPresenceActivity(presence: KusPresenceEvent)

    suspend fun initAndSubscribe(): Boolean
    suspend fun fetchAllChannelList(): KusResult<List<String>>
    suspend fun fetchUnreadCountMap(): Map<String, Int>
}
