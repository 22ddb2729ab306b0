package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Whether and since when the user follows a channel; every property defaults to null.
 */
@JsonClass(generateAdapter = true)
data class ChannelFollowInteraction(
    @Json(name = "added") val added: Boolean? = null,
    @Json(name = "added_time") val addedTime: Date? = null,
    @Json(name = "options") val options: List<String>? = null,
    @Json(name = "uri") val uri: String? = null,
    @Json(name = "type") val rawType: String? = null
)
