/*
 * Describes one channel membership to set, identified by a ChannelId, with optional custom data
 * and status.
 */
package com.pubnub.api.models.server.objects_api

data class MembershipInput(
    val channel: ChannelId,
    val custom: Any? = null,
    val status: String? = null
)
