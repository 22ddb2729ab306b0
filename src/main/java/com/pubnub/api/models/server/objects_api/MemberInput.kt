/*
 * Describes one member to set, identified by a UUIDId, with optional custom data and type.
 */
package com.pubnub.api.models.server.objects_api

data class MemberInput(
    val uuid: UUIDId,
    val custom: Any? = null,
    val type: String? = null
)
