/*
 * Before and after snapshots of a chat session plus its changes, all nullable.
 */
package com.kustomer.core.models.pubnub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusPubnubSessionUpdateEventData(
    val after: ChatSessionData?,
    val before: ChatSessionData?,
    val changes: ChatSessionDataChanges?,
)
