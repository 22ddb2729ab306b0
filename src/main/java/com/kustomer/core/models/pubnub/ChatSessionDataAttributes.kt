/*
 * Wraps the optional lockedAt entry found in a session's attributes.
 */
package com.kustomer.core.models.pubnub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatSessionDataAttributes(
    val lockedAt: ChatSessionDataLockedAt?
)
