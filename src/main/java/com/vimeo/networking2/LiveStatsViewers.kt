package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Viewer counts of a live stream; every property defaults to null.
 */
@JsonClass(generateAdapter = true)
data class LiveStatsViewers(
    @Json(name = "current") val current: Long? = null,
    @Json(name = "peak") val peak: Long? = null
)
