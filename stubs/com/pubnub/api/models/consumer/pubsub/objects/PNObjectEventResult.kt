// Stand-in for the PubNub SDK's objects event (com.pubnub:pubnub-kotlin, not served).
package com.pubnub.api.models.consumer.pubsub.objects

data class PNObjectEventResult(val channel: String)
