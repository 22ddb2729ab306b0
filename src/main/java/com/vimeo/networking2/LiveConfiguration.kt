package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Live configuration holding the chat and heartbeat settings.
 */
@JsonClass(generateAdapter = true)
data class LiveConfiguration(
    @param:Json(name = "chat") val chat: LiveChatConfiguration? = null,
    @param:Json(name = "heartbeat") val heartbeat: LiveHeartbeatConfiguration? = null
)
