package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The action and resource type that a video was returned for; every property defaults to null.
 */
@JsonClass(generateAdapter = true)
data class VideoContext(
    @Json(name = "action") val videoAction: String? = null,
    @Json(name = "resource_type") val resourceType: String? = null
)
