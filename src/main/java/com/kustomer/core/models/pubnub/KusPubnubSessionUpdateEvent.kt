/*
 * Session update event: the JSON key id is read into conversationId, alongside optional data.
 */
package com.kustomer.core.models.pubnub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusPubnubSessionUpdateEvent(
    @Json(name = "id")
    val conversationId: String?,
    val data: KusPubnubSessionUpdateEventData?,
)
