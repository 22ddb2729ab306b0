/*
 * Pairs the attribute and relationship parts of a session change, both optional.
 */
package com.kustomer.core.models.pubnub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatSessionDataChanges(
    val attributes: ChatSessionDataAttributes?,
    val relationships: SessionUpdateRelationships?
)
