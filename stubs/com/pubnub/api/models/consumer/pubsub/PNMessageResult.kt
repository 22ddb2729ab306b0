// Stand-in for the PubNub SDK's subscribe events (com.pubnub:pubnub-kotlin, not served): each carries its JSON payload.
package com.pubnub.api.models.consumer.pubsub

import com.google.gson.JsonElement

data class PNMessageResult(val channel: String, val publisher: String?, val message: JsonElement, val timetoken: Long?)

data class PNSignalResult(val channel: String, val publisher: String?, val message: JsonElement, val timetoken: Long?)

data class PNPresenceEventResult(val channel: String)
