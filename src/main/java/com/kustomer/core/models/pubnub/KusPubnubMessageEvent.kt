package com.kustomer.core.models.pubnub

import com.squareup.moshi.JsonClass

/** The event kind of a realtime message, under either of its two keys. */
@JsonClass(generateAdapter = true)
data class KusPubnubMessageEvent(
    val name: KusPubnubMessageEventType?,
    val eventType: KusPubnubMessageEventType?,
)
