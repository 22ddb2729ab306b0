// Stand-in for the PubNub SDK's message action (com.pubnub:pubnub-kotlin, not served): a typed mark on a stored message.
package com.pubnub.api.models.consumer.message_actions

data class PNMessageAction(val type: String, val value: String, val messageTimetoken: Long)
