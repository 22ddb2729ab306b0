// Stand-in for the PubNub SDK's history results (com.pubnub:pubnub-kotlin, not served): stored messages with their JSON payloads.
package com.pubnub.api.models.consumer.history

import com.google.gson.JsonElement

data class PNHistoryResult(val messages: List<PNHistoryItemResult>)

data class PNHistoryItemResult(val entry: JsonElement, val timetoken: Long?)

data class PNFetchMessageItem(val message: JsonElement, val timetoken: Long?)
