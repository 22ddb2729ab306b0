/*
 * Carries one optional op string, the payload of a lockedAt entry.
 */
package com.kustomer.core.models.pubnub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatSessionDataLockedAt(
    val op: String?
)
