// Stand-in for the PubNub SDK's history results (com.pubnub:pubnub-kotlin, not served): stored messages with their JSON payloads,
// and counts of stored messages per channel.
package com.pubnub.api.models.consumer.history

import com.google.gson.JsonElement
import com.pubnub.api.models.consumer.message_actions.PNMessageAction

data class PNHistoryResult(val messages: List<PNHistoryItemResult>)

data class PNHistoryItemResult(val entry: JsonElement, val timetoken: Long?)

/** [actions] holds the message's actions by their type; null when they were not asked for. */
data class PNFetchMessageItem(
    val message: JsonElement,
    val timetoken: Long?,
    val actions: Map<String, List<PNMessageAction>>? = null,
)

data class PNFetchMessagesResult(val channels: Map<String, List<PNFetchMessageItem>>)

data class PNMessageCountResult(val channels: Map<String, Long>)
