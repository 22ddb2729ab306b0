// Stand-in for the PubNub SDK's subscribe listener (com.pubnub:pubnub-kotlin, not served).
package com.pubnub.api.callbacks

import com.pubnub.api.PubNub
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.pubnub.api.models.consumer.pubsub.objects.PNObjectEventResult

/**
 * There is no file-event callback here; the SDK's listener also has file() for file events.
 */
abstract class SubscribeCallback {
    open fun status(pubnub: PubNub, pnStatus: PNStatus) {}

    open fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {}

    open fun presence(pubnub: PubNub, pnPresenceEventResult: PNPresenceEventResult) {}

    open fun signal(pubnub: PubNub, pnSignalResult: PNSignalResult) {}

    open fun messageAction(pubnub: PubNub, pnMessageActionResult: PNMessageActionResult) {}

    open fun objects(pubnub: PubNub, objectEvent: PNObjectEventResult) {}
}
