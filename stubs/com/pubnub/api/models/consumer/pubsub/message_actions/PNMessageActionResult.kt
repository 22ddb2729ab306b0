// Stand-in for the PubNub SDK's message-action event (com.pubnub:pubnub-kotlin, not served).
package com.pubnub.api.models.consumer.pubsub.message_actions

data class PNMessageActionResult(val event: String, val channel: String)
