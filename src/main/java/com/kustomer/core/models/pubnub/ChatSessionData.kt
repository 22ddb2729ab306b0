/*
 * Holds one chat session record: an id, untyped attributes and relationships, each possibly null.
 */
package com.kustomer.core.models.pubnub

import com.kustomer.core.models.KusRelationships
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatSessionData(
    val id: String?,
    val attributes: Any?,
    val relationships: KusRelationships?
)
